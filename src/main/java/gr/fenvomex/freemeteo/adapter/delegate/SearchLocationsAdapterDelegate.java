/*
 * Maps each search result position to one of three row kinds (new, saved, or the title that heads
 * the saved block) and turns that kind into a holder through factory methods that subclasses
 * implement. The first saved position must be set before view types are requested for the title to
 * land in the right place.
 */
package gr.fenvomex.freemeteo.adapter.delegate;

import android.view.ViewGroup;

import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.viewHolder.search.SearchResultViewHolder;

public abstract class SearchLocationsAdapterDelegate {

    private static final int VIEW_TYPE_NEW = 0;
    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEW_TYPE_SAVED = 2;

    /**
     * Defaults to 0, so position 0 is treated as the title row until a value is set.
     */
    private int firstSavedSearchResultPosition;

    public int createViewType(int position, SearchLocationResultViewModel searchResultViewModel) {
        // A null model or the first saved position yields the title type; with the value set to 3,
        // position 3 becomes a title even when its model is present.
        if(searchResultViewModel != null && position != this.firstSavedSearchResultPosition){
            return searchResultViewModel.isSavedSearch() ? VIEW_TYPE_SAVED : VIEW_TYPE_NEW;
        } else {
            return  VIEW_TYPE_TITLE;
        }
    }

    public SearchResultViewHolder createViewHolder(int viewType, ViewGroup parent) {
        switch (viewType) {
            case VIEW_TYPE_NEW:
                return createNewResultViewHolder(parent);
            case VIEW_TYPE_SAVED:
                return createSavedResultViewHolder(parent);
            case VIEW_TYPE_TITLE:
                return createSavedTitleViewHolder(parent);
            default:
                // Unknown view types yield no holder.
                return null;
        }
    }

    /*
        Position of the first recently saved search result , in order to show the title for the recently results
     */
    public void setFirstSavedSearchResultPosition(int firstSavedSearchResultPosition) {
        this.firstSavedSearchResultPosition = firstSavedSearchResultPosition;
    }

    //Methods that should be implemented in the sub classes

    abstract SearchResultViewHolder createNewResultViewHolder(ViewGroup parent);

    abstract SearchResultViewHolder createSavedTitleViewHolder(ViewGroup parent);

    abstract SearchResultViewHolder createSavedResultViewHolder(ViewGroup parent);


}
