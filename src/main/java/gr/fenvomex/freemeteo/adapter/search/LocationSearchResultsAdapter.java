/*
 * Shows location search results whose row types and holders come from a
 * SearchLocationsAdapterDelegate, with one extra row inserted where saved searches begin.
 * updateItems stores the results and the index of the first saved search, handing that index to
 * the delegate too. This lets getItemViewType, getItemCount and getItem agree on where the extra
 * row sits. getFirstSavedSearchResult computes that index from a results model and emits it on the
 * main thread.
 */
package gr.fenvomex.freemeteo.adapter.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.delegate.SearchLocationsAdapterDelegate;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.model.search.SearchResultViewModel;
import gr.fenvomex.freemeteo.viewHolder.search.SearchResultViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class LocationSearchResultsAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {

    /**
     * Index meaning the results hold no saved search; hasSavedSearchResults treats any larger
     * index as present.
     */
    private static final int NO_SAVED_SEARCH_RESULTS_POSITION = -1;

    private SearchLocationsAdapterDelegate adapterDelegate;

    private SearchResultViewModel searchResults;

    /**
     * Also given to the delegate by updateItems; it holds 0 before the first update, but isEmpty
     * keeps it unused while no results are set.
     */
    private int firstSavedSearchResultPosition;

    private OnViewInItemClickListener onViewInItemClickListener;

    public LocationSearchResultsAdapter(SearchLocationsAdapterDelegate adapterDelegate) {
        this.adapterDelegate = adapterDelegate;
    }

    @Override
    public int getItemViewType(int position) {
        SearchLocationResultViewModel item = getItem(position);
        // The delegate receives both the position and the item that getItem maps to it.
        return adapterDelegate.createViewType(position, item);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapterDelegate.createViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(final SearchResultViewHolder holder, int position) {
        holder.bindViewHolder(getItem(position), position);

        if (onViewInItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when clicked so it stays right after data changes; the
                    // listener is attached only if it was set before the row is bound.
                    onViewInItemClickListener.onViewInItemClick(v, holder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return 0;
        }

        if (hasSavedSearchResults()) {
            // One extra row for the saved results header.
            return searchResults.getSearchLocationResultViewModelList().size() + 1;
        }

        return searchResults.getSearchLocationResultViewModelList().size();
    }

    public long getTotalPageCount() {
        return searchResults == null ? 0 : searchResults.getTotalPage();
    }

    public boolean isEmpty() {
        return (searchResults == null
                || searchResults.getSearchLocationResultViewModelList() == null
                || searchResults.getSearchLocationResultViewModelList().isEmpty()) ? true : false;
    }

    /**
     * The index and the results are both stored before notifyDataSetChanged, so the redraw sees a
     * matching pair.
     */
    public void updateItems(int firstSavedSearchResultPosition, SearchResultViewModel searchResults) {
        this.firstSavedSearchResultPosition = firstSavedSearchResultPosition;
        adapterDelegate.setFirstSavedSearchResultPosition(firstSavedSearchResultPosition);

        this.searchResults = searchResults;

        notifyDataSetChanged();
    }

    public SearchLocationResultViewModel getItem(int position) {
        if (isEmpty()) {
            return null;
        }

        // With five results and the first saved at 3 there are six rows: positions 0 to 3 map to
        // indexes 0 to 3, position 4 to index 3 and position 5 to index 4.
        if (hasSavedSearchResults() && position > firstSavedSearchResultPosition) {
            // Minus 1 to account for the header.
            return searchResults.getSearchLocationResultViewModelList().get(position - 1);
        }

        return searchResults.getSearchLocationResultViewModelList().get(position);
    }

    public SearchResultViewModel getItems() {
        // Returns the held model itself, so changes made through it change the data the adapter
        // reads.
        return searchResults;
    }

    public void setOnViewInItemClickListener(OnViewInItemClickListener onViewInItemClickListener) {
        this.onViewInItemClickListener = onViewInItemClickListener;
    }

    /*
     * NO_SAVED_SEARCH_RESULTS_POSITION marks that the results contain no saved search.
     */
    private boolean hasSavedSearchResults() {
        return firstSavedSearchResultPosition > NO_SAVED_SEARCH_RESULTS_POSITION;
    }

    public Observable<Integer> getFirstSavedSearchResult(SearchResultViewModel searchResultViewModel) {
        // Returns null, not an empty Observable, when there is no list to scan.
        if (searchResultViewModel == null || searchResultViewModel.getSearchLocationResultViewModelList() == null) {
            return null;
        }

        // Indexes 0 to size-1 are zipped in order with the items, pairing each item with its
        // position; work subscribes on the io scheduler and results arrive on the main thread.
        return Observable.range(0, searchResultViewModel.getSearchLocationResultViewModelList().size())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .zipWith(
                        Observable.fromIterable(searchResultViewModel.getSearchLocationResultViewModelList()),
                        new BiFunction<Integer, SearchLocationResultViewModel, Pair<Integer, SearchLocationResultViewModel>>() {
                            @Override
                            public Pair<Integer, SearchLocationResultViewModel> apply(@NonNull Integer index,
                                                                                      @NonNull SearchLocationResultViewModel searchLocationResult) throws Exception {
                                return new Pair<>(index, searchLocationResult);
                            }
                        }
                )
                .filter(new Predicate<Pair<Integer, SearchLocationResultViewModel>>() {
                    @Override
                    public boolean test(@NonNull Pair<Integer, SearchLocationResultViewModel> integerSearchLocationResultPair) throws Exception {
                        // After this filter, first takes the earliest pair left, or a pair with
                        // NO_SAVED_SEARCH_RESULTS_POSITION if none pass; items [plain, plain,
                        // saved, saved] give 2 and an empty list gives -1.
                        return integerSearchLocationResultPair.second.isSavedSearch();
                    }
                })
                .first(new Pair<>(NO_SAVED_SEARCH_RESULTS_POSITION, new SearchLocationResultViewModel()))
                .map(new Function<Pair<Integer, SearchLocationResultViewModel>, Integer>() {
                    @Override
                    public Integer apply(@NonNull Pair<Integer, SearchLocationResultViewModel> integerSearchLocationResultPair) throws Exception {
                        // Only the index is emitted; the item in the pair is dropped.
                        return integerSearchLocationResultPair.first;
                    }
                })
                .toObservable();
    }

}
