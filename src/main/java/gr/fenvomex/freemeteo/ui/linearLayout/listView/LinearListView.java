/*
 * Shows every item of a BaseAdapter as a plain child of a LinearLayout, with no scrolling or view
 * recycling. setAdapter moves the observer registration onto the new adapter. Any change or
 * invalidation notice from that adapter drops all children and builds them again through
 * setupChildren.
 */
package gr.fenvomex.freemeteo.ui.linearLayout.listView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearListView extends LinearLayout
{
	// ============================================================================================
	// Members variables
	// ============================================================================================

	private BaseAdapter adapter;

	private DataSetObserver dataObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			setupChildren();
		}

		@Override
		public void onInvalidated()
		{
			setupChildren();
		}
	};

	// ============================================================================================
	// Class Constructors
	// ============================================================================================

	public LinearListView(Context context)
	{
		super(context);
	}

	public LinearListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LinearListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	// ============================================================================================
	// Methods
	// ============================================================================================

	public void setAdapter(BaseAdapter adapter)
	{
		// Unregistering first stops the old adapter from rebuilding this view. When the same
		// adapter is set again, it also avoids a second registration, which DataSetObservable
		// rejects with an exception.
		if(this.adapter != null)
			this.adapter.unregisterDataSetObserver(dataObserver);

		this.adapter = adapter;

		// Children are built here and rebuilt on each of the adapter's change notifications.
		if(this.adapter != null)
			this.adapter.registerDataSetObserver(dataObserver);

		setupChildren();
	}

	private void setupChildren()
	{
		removeAllViews();

		if(this.adapter==null)
			return;

		for (int i = 0; i < this.adapter.getCount(); i++)
		{
			// convertView is always null, so each item view is built anew on every rebuild.
			View v = adapter.getView(i, null, this);
			// Adding without a layout request per child relies on the request made by
			// removeAllViews above; -1 appends the views in adapter order.
			addViewInLayout(v, -1, v.getLayoutParams(), true);
		}
	}
}
