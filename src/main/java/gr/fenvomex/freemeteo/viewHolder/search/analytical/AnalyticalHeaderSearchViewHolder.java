/*
 * Builds the header row of the analytical search list: the searched name, a result count sentence
 * with the number and the name in italics, and three sorting buttons for name, county and country.
 * The name, the count and the starting sort come in through the constructor rather than from the
 * bound model, so bindViewHolder ignores its model and position. The constructor marks which
 * button reflects the current sort, and each bind rebuilds both texts from the stored name and
 * count.
 */
package gr.fenvomex.freemeteo.viewHolder.search.analytical;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.model.sorting.LocationSorting;
import gr.fenvomex.freemeteo.ui.textView.SortingButton;

public class AnalyticalHeaderSearchViewHolder extends AnalyticalSearchItemViewHolder {

    /**
     * indexOf returns -1 when a substring is missing, and setSpan skips any start that is not
     * above this value.
     */
    private static final int INVALID_SPAN_START_INDEX = -1;

    private TextView searchResultSelectedTextView;
    private TextView numberOfSearchResultsTextView;
    private SortingButton nameSortingButton;
    private SortingButton countySortingButton;
    private SortingButton countrySortingButton;

    private String searchResultName;
    private int searchResultCount;

    public AnalyticalHeaderSearchViewHolder(ViewGroup parent, String searchResultName, int searchResultCount, LocationSorting locationSorting) {
        super((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_analytical_search_result_header, parent, false));

        this.searchResultName = searchResultName;
        this.searchResultCount = searchResultCount;

        searchResultSelectedTextView = itemView.findViewById(R.id.searchResultSelectedTextView);
        numberOfSearchResultsTextView = itemView.findViewById(R.id.numberOfSearchResultsTextView);
        nameSortingButton = itemView.findViewById(R.id.nameSortingButton);
        countySortingButton = itemView.findViewById(R.id.countySortingButton);
        countrySortingButton = itemView.findViewById(R.id.countryFilteringCheckBox);

        // The holder itself is the shared click listener for all three sorting buttons.
        nameSortingButton.setOnClickListener(this);
        countySortingButton.setOnClickListener(this);
        countrySortingButton.setOnClickListener(this);

        // Runs after the buttons are looked up, since it calls methods on them.
        initSortingButtons(locationSorting);
    }

    @Override
    public void bindViewHolder(SearchLocationResultViewModel model, int position) {
        searchResultSelectedTextView.setText(searchResultName);

        String numberOfResults = String.valueOf(searchResultCount);

        // searchResultCount picks the plural form and is also passed, together with the name, as a
        // format argument to the chosen text.
        String resultTextString = itemView.getContext().getResources().getQuantityString(R.plurals.home_search_analytical_search_number_of_results, searchResultCount, searchResultCount, searchResultName);

        // Italics go on the first occurrence of the count digits: with count 12 and a text such as
        // "12 results for Paris", the span covers indices 0 to 2. If the digits are absent, start
        // is -1 and setSpan skips the span.
        int resultStartIndex = resultTextString.indexOf(numberOfResults);
        int resultEndIndex = resultTextString.indexOf(numberOfResults) + numberOfResults.length();
        SpannableString resultTextSpannableString = new SpannableString(resultTextString);

        setSpan(resultTextSpannableString, new StyleSpan(Typeface.ITALIC), resultStartIndex, resultEndIndex, 0);

        // The name is also styled at its first match only, and a name that does not appear in the
        // text gets no span.
        resultStartIndex = resultTextString.indexOf(searchResultName);
        resultEndIndex = resultTextString.indexOf(searchResultName) + searchResultName.length();
        setSpan(resultTextSpannableString, new StyleSpan(Typeface.ITALIC), resultStartIndex, resultEndIndex, 0);

        numberOfSearchResultsTextView.setText(resultTextSpannableString);
    }

    private void initSortingButtons(LocationSorting locationSorting) {
        // A null sorting, or one marked as no sorting, leaves all three buttons as the layout
        // inflated them.
        if (locationSorting != null && !locationSorting.isNoSorting()) {
            String property = locationSorting.getProperty();
            boolean isAscending = locationSorting.isAscending();
            // The chosen property's button shows the direction and the other two are reset to no
            // sorting; a property other than the three listed changes nothing.
            switch (property) {
                case "name":
                    nameSortingButton.setAscending(isAscending);
                    countySortingButton.setNoSorting();
                    countrySortingButton.setNoSorting();
                    break;
                case "county":
                    countySortingButton.setAscending(isAscending);
                    nameSortingButton.setNoSorting();
                    countrySortingButton.setNoSorting();
                    break;
                case "country":
                    countrySortingButton.setAscending(isAscending);
                    nameSortingButton.setNoSorting();
                    countySortingButton.setNoSorting();
                    break;
            }
        }
    }

    /**
     * Guards SpannableString.setSpan against a start of -1 from a failed indexOf, which it would
     * reject with an exception.
     */
    private void setSpan(SpannableString spannableString, Object span, int start, int end, int flag) {
        if (start > INVALID_SPAN_START_INDEX) {
            spannableString.setSpan(span, start, end, flag);
        }
    }
}
