/*
 * Supplies the home-screen search holders to the base delegate's view-type dispatch: suggestion
 * rows for new results, a title row heading the saved block, and rows for saved recent results.
 */
package gr.fenvomex.freemeteo.adapter.delegate;

import android.view.ViewGroup;

import gr.fenvomex.freemeteo.viewHolder.search.SearchResultViewHolder;
import gr.fenvomex.freemeteo.viewHolder.search.home.SearchRecentlyResultsViewHolder;
import gr.fenvomex.freemeteo.viewHolder.search.home.SearchSuggestionsResultsViewHolder;
import gr.fenvomex.freemeteo.viewHolder.search.home.TitleViewHolder;

public class HomeSearchAdapterDelegate extends SearchLocationsAdapterDelegate {

    /**
     * These overrides are public, widening the package-private abstract methods so that code
     * outside the package can call them.
     */
    @Override
    public SearchResultViewHolder createNewResultViewHolder(ViewGroup parent) {
        return new SearchSuggestionsResultsViewHolder(parent);
    }

    @Override
    public SearchResultViewHolder createSavedTitleViewHolder(ViewGroup parent) {
        return new TitleViewHolder(parent);
    }

    @Override
    public SearchResultViewHolder createSavedResultViewHolder(ViewGroup parent) {
        return new SearchRecentlyResultsViewHolder(parent);
    }
}
