/*
 * Presents paged location search results as a header row at position 0 followed by one row per
 * result. getItemViewType chooses a header or result holder for each position. updateItems
 * replaces the name and results, while addItems appends a further page into the results already
 * held; both redraw everything. The header is given the search name, the total result count and
 * the sorting, holding the values present when it is created.
 */
package gr.fenvomex.freemeteo.adapter.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.model.search.SearchResultViewModel;
import gr.fenvomex.freemeteo.model.sorting.LocationSorting;
import gr.fenvomex.freemeteo.viewHolder.search.analytical.AnalyticalHeaderSearchViewHolder;
import gr.fenvomex.freemeteo.viewHolder.search.analytical.AnalyticalSearchItemViewHolder;
import gr.fenvomex.freemeteo.viewHolder.search.analytical.AnalyticalSearchResultViewHolder;

public class AnalyticalSearchLocationResultsAdapter
        extends RecyclerView.Adapter<AnalyticalSearchItemViewHolder> {

    private static final int HEADER_POSITION = 0;

    private static final int VIEW_TYPE_HEADER = 0;

    private static final int VIEW_TYPE_ITEM = 1;

    private SearchResultViewModel searchResults;

    private String searchResultName;

    private OnViewInItemClickListener onViewInItemClickListener;

    private LocationSorting locationSorting;

    @Override
    public AnalyticalSearchItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // The name, count and sorting are read once, when the header holder is created,
                // not when it is bound.
                return new AnalyticalHeaderSearchViewHolder(parent, searchResultName, getSearchResultsSize(), locationSorting);

            case VIEW_TYPE_ITEM:
                return new AnalyticalSearchResultViewHolder(parent);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final AnalyticalSearchItemViewHolder holder, int position) {
        // For the header row getItem returns null, so the header is bound with a null item.
        holder.bindViewHolder(getItem(position), position);

        if (onViewInItemClickListener != null) {
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the row's current place
                    // after data changes; a click on the header reports 0.
                    onViewInItemClickListener.onViewInItemClick(v, holder.getAdapterPosition());
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Counts the header plus each loaded result: three results give four rows, and a present
        // but empty list still gives one header row.
        return !hasData() ? 0 : searchResults.getSearchLocationResultViewModelList().size() + 1;
    }

    private boolean hasData() {
        return searchResults != null && searchResults.getSearchLocationResultViewModelList() != null;
    }

    public long getTotalPagesCount() {
        return !hasData() ? 0 : searchResults.getTotalPage();
    }

    public SearchLocationResultViewModel getItem(int position) {
        if (!hasData() || isHeader(position)) {
            return null;
        }

        // Index 0 is always the header, so it is subtracted from the position when requesting
        // an item.
        int actualItemPosition = position - 1;

        // Keeps an out-of-range position, such as one past the last result, from reaching the
        // list.
        if (actualItemPosition < 0 || actualItemPosition >= searchResults.getSearchLocationResultViewModelList().size()) {
            return null;
        }

        return searchResults.getSearchLocationResultViewModelList().get(actualItemPosition);
    }

    public void updateItems(String searchResultName, SearchResultViewModel searchResults) {
        this.searchResultName = searchResultName;

        this.searchResults = searchResults;

        notifyDataSetChanged();
    }

    public void addItems(String searchResultName, SearchResultViewModel searchResults) {
        // If either side is null there is nothing to merge into or from, so the call acts as
        // updateItems; a null page therefore clears the results.
        if (this.searchResults == null || searchResults == null) {
            updateItems(searchResultName, searchResults);
        } else {
            // Merges into the held object; searchResultName is not applied in this branch.
            this.searchResults.addResults(searchResults);

            notifyDataSetChanged();
        }
    }

    private boolean isHeader(int position) {
        return HEADER_POSITION == position;
    }

    public void setOnViewInItemClickListener(OnViewInItemClickListener onViewInItemClickListener) {
        this.onViewInItemClickListener = onViewInItemClickListener;
    }

    private int getSearchResultsSize() {
        // Uses the model's total count, not the number of rows loaded so far, cast to int.
        return searchResults == null ? 0 : (int) searchResults.getCount();
    }

    public void setLocationSorting(LocationSorting locationSorting) {
        this.locationSorting = locationSorting;
    }

    public int getTotalPageCount() {
        return searchResults != null ? (int) searchResults.getTotalPage() : 0;
    }
}
