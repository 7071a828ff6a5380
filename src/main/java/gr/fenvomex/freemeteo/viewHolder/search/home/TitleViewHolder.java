/*
 * Header row for the home search list that always shows the same saved search title, whatever
 * model or position it is bound to.
 */
package gr.fenvomex.freemeteo.viewHolder.search.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.viewHolder.search.SearchResultViewHolder;

public class TitleViewHolder extends SearchResultViewHolder {
    private TextView titleTextView;

    public TitleViewHolder(ViewGroup parent) {
        super((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_recently_section, parent, false));
        titleTextView = itemView.findViewById(R.id.titleTextView);
    }

    @Override
    public void bindViewHolder(SearchLocationResultViewModel model, int position) {
        // The text is read from resources on each bind, so it follows the current configuration of
        // the row's context.
        titleTextView.setText(itemView.getContext().getString(R.string.home_search_screen_saved_search_title));
    }
}
