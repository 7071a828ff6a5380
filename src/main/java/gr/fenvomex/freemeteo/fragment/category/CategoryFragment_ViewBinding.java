/*
 * Attaches a CategoryFragment to its inflated layout. The constructor looks up the recycler view
 * and the degrees check box under the given root, stores them in the fragment's fields, and routes
 * debounced check box clicks to onDegreesSwitchClick. unbind later clears both fields and the
 * listener.
 */
package gr.fenvomex.freemeteo.fragment.category;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View view7f0a02ed;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryBurgerMenuRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.switchDegreesTypeCheckBox, "field 'switchDegreesTypeCheckBox' and method 'onDegreesSwitchClick'");
    target.switchDegreesTypeCheckBox = Utils.castView(view, R.id.switchDegreesTypeCheckBox, "field 'switchDegreesTypeCheckBox'", AppCompatCheckBox.class);
    view7f0a02ed = view;
    // The listener uses the captured constructor parameter target, not this.target, so it keeps
    // reaching the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDegreesSwitchClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind fails here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
    target.switchDegreesTypeCheckBox = null;

    view7f0a02ed.setOnClickListener(null);
    view7f0a02ed = null;
  }
}
