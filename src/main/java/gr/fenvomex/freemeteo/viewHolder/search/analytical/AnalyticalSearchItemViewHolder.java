/*
 * Base type shared by the analytical search header and result rows, so both can be handled as one
 * holder type bound to SearchLocationResultViewModel.
 */
package gr.fenvomex.freemeteo.viewHolder.search.analytical;

import android.view.ViewGroup;

import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.viewHolder.AbsViewHolder;

public abstract class AnalyticalSearchItemViewHolder extends AbsViewHolder<SearchLocationResultViewModel> {

    public AnalyticalSearchItemViewHolder(ViewGroup parent) {
        super(parent);
    }
}
