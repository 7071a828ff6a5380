package gr.fenvomex.freemeteo.ui.textView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import gr.fenvomex.freemeteo.R;

/**
 * Column title of the analytical search results that shows the sort direction of its column with
 * an arrow at its end: up for ascending, down for descending, and a neutral mark when the results
 * are not sorted by this column. The click is handled by whoever sets the click listener.
 */
public class SortingButton extends AppCompatTextView {

    public SortingButton(Context context) {
        super(context);
    }

    public SortingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAscending(boolean ascending) {
        setSelected(true);
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ascending ? R.drawable.search_sort_ascending : R.drawable.search_sort_descending, 0);
    }

    public void setNoSorting() {
        setSelected(false);
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.search_sort_none, 0);
    }
}
