/*
 * Supplies the splash-screen search holders to the base delegate's view-type dispatch: suggestion
 * rows for new results, a title row, and rows for saved recent results.
 */
package gr.fenvomex.freemeteo.adapter.delegate;

import android.view.ViewGroup;

import gr.fenvomex.freemeteo.viewHolder.search.SearchResultViewHolder;
import gr.fenvomex.freemeteo.viewHolder.search.splash.SplashSearchRecentlyResultViewHolder;
import gr.fenvomex.freemeteo.viewHolder.search.splash.SplashSearchSuggestionsResultViewHolder;
import gr.fenvomex.freemeteo.viewHolder.search.splash.SplashTitleViewHolder;

public class SplashSearchAdapterDelegate extends SearchLocationsAdapterDelegate {

    /**
     * These overrides keep the package-private access of the abstract methods, so only code in
     * this package calls them directly.
     */
    @Override
    SearchResultViewHolder createNewResultViewHolder(ViewGroup parent) {
        return new SplashSearchSuggestionsResultViewHolder(parent);
    }

    @Override
    SearchResultViewHolder createSavedTitleViewHolder(ViewGroup parent) {
        return new SplashTitleViewHolder(parent);
    }

    @Override
    SearchResultViewHolder createSavedResultViewHolder(ViewGroup parent) {
        return new SplashSearchRecentlyResultViewHolder(parent);
    }
}
