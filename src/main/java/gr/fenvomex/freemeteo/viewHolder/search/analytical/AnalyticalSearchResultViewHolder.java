/*
 * Shows one analytical search result as a row of three texts, its name, county and country, read
 * from the bound model each time the row is bound.
 */
package gr.fenvomex.freemeteo.viewHolder.search.analytical;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;

public class AnalyticalSearchResultViewHolder extends AnalyticalSearchItemViewHolder {

    private TextView searchResultNameTextView;
    private TextView searchResultAreaTextView;
    private TextView searchResultCountryTextView;

    public AnalyticalSearchResultViewHolder(ViewGroup parent) {
        super((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_analytical_search_result_item, parent, false));

        searchResultNameTextView = itemView.findViewById(R.id.searchResultNameTextView);
        searchResultAreaTextView = itemView.findViewById(R.id.searchResultAreaTextView);
        searchResultCountryTextView = itemView.findViewById(R.id.searchResultCountryTextView);

        // The whole row is clickable and the holder itself handles the click, so a tap anywhere on
        // the row reaches the holder's listener.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindViewHolder(SearchLocationResultViewModel model, int position) {
        // Each bind overwrites all three texts, so a reused holder shows nothing from its earlier
        // item.
        searchResultNameTextView.setText(model.getName());
        searchResultAreaTextView.setText(model.getCounty());
        searchResultCountryTextView.setText(model.getCountry());
    }
}
