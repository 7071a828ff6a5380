/*
 * Fills a GridLayout with views from a BaseAdapter and rebuilds them whenever the adapter reports
 * a change or invalidation. setAdapter moves the one shared observer from the old adapter to the
 * new one; setting an adapter builds nothing until the adapter's first notification.
 */
package gr.fenvomex.freemeteo.ui.gridLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.gridlayout.widget.GridLayout;

public class GridListLayout extends GridLayout {

	private BaseAdapter adapter;

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			setupChildren();
		}

		@Override
		public void onInvalidated() {
			setupChildren();
		}
	};

	public GridListLayout(Context context) {
		super(context);
	}

	public GridListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Allows to set adapter containing data model
	 *
	 * @param adapter Adapter holding data model
	 */
	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
	}

	/**
	 * Removes all views and refill them with elements from adapter
	 */
	private void setupChildren() {
		removeAllViews();

		if (adapter == null) return;

		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView is passed, so the adapter gets no view to reuse and each rebuild asks
			// it for fresh views.
			View view = adapter.getView(i, null, this);
			// Index -1 appends, and passing true skips a layout request for each child added in
			// the loop.
			addViewInLayout(view, -1, view.getLayoutParams(), true);
		}
	}

}
