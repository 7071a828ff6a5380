/*
 * Butter Knife binding that looks up the required view with id neighbouringAreasLinerListView
 * under source, casts it to ExpandableLinearLayout and stores it in the target's field; unbind
 * clears that field and throws if called a second time.
 */
package gr.fenvomex.freemeteo.ui.linearLayout.expandable;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;

public class ExpandableLinearLayout_ViewBinding implements Unbinder {
	private ExpandableLinearLayout target;

	public ExpandableLinearLayout_ViewBinding(ExpandableLinearLayout target) {
		// The layout itself serves as the search root.
		this(target, target);
	}

	public ExpandableLinearLayout_ViewBinding(ExpandableLinearLayout target, View source) {
		this.target = target;

		target.gridLayoutList = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasLinerListView,
				"field 'gridLayoutList'", ExpandableLinearLayout.class);
	}

	@Override
	public void unbind() {
		ExpandableLinearLayout target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.gridLayoutList = null;
	}
}
