/*
 * Shows one recently searched location on the home search screen as a single text, with the county
 * part of the formatted name drawn in its own color and at a smaller size. The model supplies both
 * the text and the start and end of the county range, and both spans use that same range.
 */
package gr.fenvomex.freemeteo.viewHolder.search.home;

import android.core.common.utils.common.string.StringUtils;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.viewHolder.search.SearchResultViewHolder;

public class SearchRecentlyResultsViewHolder extends SearchResultViewHolder {
    private TextView searchLocationName;

    public SearchRecentlyResultsViewHolder(ViewGroup parent) {
        super((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_recently_results, parent, false));
        searchLocationName = itemView.findViewById(R.id.searchLocationName);
    }

    @Override
    public void bindViewHolder(SearchLocationResultViewModel model, int position) {
        // An empty or null name clears the row, so a reused holder does not keep the text of its
        // earlier binding.
        String formattedName = model.getFormattedName();
        if (!StringUtils.isEmptyOrNull(formattedName)) {
            SpannableString spannableString = new SpannableString(formattedName);
            // The county range comes from the model and must lie within formattedName, since
            // SpannableString rejects ranges outside the text.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.home_search_county_span_text_color)),
                    model.getCountySpanStart(),
                    model.getCountySpanEnd(),
                    0);
            // Draws the county at 90% of the row's text size, so 16sp text shows the county at
            // 14.4sp.
            spannableString.setSpan(new RelativeSizeSpan(0.9f),
                    model.getCountySpanStart(),
                    model.getCountySpanEnd(),
                    0);
            searchLocationName.setText(spannableString);
        } else {
            searchLocationName.setText(null);
        }
    }


}
