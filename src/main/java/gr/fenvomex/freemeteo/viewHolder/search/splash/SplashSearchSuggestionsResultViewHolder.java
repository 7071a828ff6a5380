/*
 * Shows one suggested location in the splash search list as a single text, with the county part of
 * its formatted name colored using the start and end the model supplies, while the text size stays
 * uniform.
 */
package gr.fenvomex.freemeteo.viewHolder.search.splash;

import android.core.common.utils.common.string.StringUtils;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.viewHolder.search.SearchResultViewHolder;

public class SplashSearchSuggestionsResultViewHolder extends SearchResultViewHolder {

    private TextView searchLocationName;

    public SplashSearchSuggestionsResultViewHolder(ViewGroup parent) {
        super((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_splash_suggestions_result, parent, false));
        searchLocationName = itemView.findViewById(R.id.searchLocationName);
    }

    @Override
    public void bindViewHolder(SearchLocationResultViewModel model, int position) {
        String formattedName = model.getFormattedName();
        // Bind writes text only for a non-empty name and otherwise leaves the view as it was.
        if (!StringUtils.isEmptyOrNull(formattedName)) {
            SpannableString spannableString = new SpannableString(formattedName);
            // Both county indices come from the model and must be within formattedName, since
            // SpannableString rejects ranges outside it.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.home_search_county_span_text_color)),
                    model.getCountySpanStart(),
                    model.getCountySpanEnd(),
                    0);
            searchLocationName.setText(spannableString);
        }
    }
}
