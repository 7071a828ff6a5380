/*
 * Section header for the splash search list that shows the saved search title, with a separator
 * view that is hidden when the header is the list's first row.
 */
package gr.fenvomex.freemeteo.viewHolder.search.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.viewHolder.search.SearchResultViewHolder;

public class SplashTitleViewHolder extends SearchResultViewHolder {
    private TextView titleTextView;
    private View separator;

    public SplashTitleViewHolder(ViewGroup parent) {
        super((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_splash_recently_section, parent, false));
        titleTextView = itemView.findViewById(R.id.titleTextView);
        separator = itemView.findViewById(R.id.separator);
    }

    @Override
    public void bindViewHolder(SearchLocationResultViewModel model, int position) {
        titleTextView.setText(itemView.getContext().getString(R.string.home_search_screen_saved_search_title));
        // INVISIBLE hides the separator but keeps its space, so a header at position 0 keeps the
        // same height as one at position 3, where the separator shows.
        separator.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
