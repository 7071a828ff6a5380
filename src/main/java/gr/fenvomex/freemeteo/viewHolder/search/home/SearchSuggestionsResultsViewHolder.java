/*
 * Shows one suggested location on the home search screen, drawing the county part of its formatted
 * name in a separate color and slightly smaller, using the range the model gives. It builds the
 * same styled text as the recently searched home row but inflates the suggestions row layout.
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

public class SearchSuggestionsResultsViewHolder extends SearchResultViewHolder {
    private TextView searchLocationName;

    public SearchSuggestionsResultsViewHolder(ViewGroup parent) {
        super((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_suggestions_result, parent, false));
        searchLocationName = itemView.findViewById(R.id.searchLocationName);
    }

    @Override
    public void bindViewHolder(SearchLocationResultViewModel model, int position) {
        // An empty or null name clears the row, so a reused holder does not keep its earlier text.
        String formattedName = model.getFormattedName();
        if (!StringUtils.isEmptyOrNull(formattedName)) {
            SpannableString spannableString = new SpannableString(formattedName);
            // Start and end must be valid indices into formattedName; both spans share this range,
            // so color and size change together.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.home_search_county_span_text_color)),
                    model.getCountySpanStart(),
                    model.getCountySpanEnd(),
                    0);
            // A 0.9 relative size makes 20sp text show the county at 18sp.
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
