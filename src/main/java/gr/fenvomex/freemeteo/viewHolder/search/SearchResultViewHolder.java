/*
 * Base type for search list row holders that bind a SearchLocationResultViewModel to a row view;
 * the home and splash holders extend it.
 */
package gr.fenvomex.freemeteo.viewHolder.search;

import android.view.ViewGroup;

import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.viewHolder.AbsViewHolder;

public abstract class SearchResultViewHolder extends AbsViewHolder<SearchLocationResultViewModel> {

    public SearchResultViewHolder(ViewGroup parent) {
        super(parent);
    }
}
