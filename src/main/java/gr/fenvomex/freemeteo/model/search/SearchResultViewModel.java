/*
 * Accumulates paged location search results as one list of hits, together with the totalPage and
 * count of the latest page merged in. addResults appends a new page onto an existing model. The
 * copy constructor starts a model from another one and shares that model's list.
 */
package gr.fenvomex.freemeteo.model.search;

import java.util.ArrayList;
import java.util.List;

public class SearchResultViewModel {
    private long totalPage = 0L;
    private long count = 0L;
    private List<SearchLocationResultViewModel> searchLocationResultViewModelList = new ArrayList<>();

    public SearchResultViewModel(SearchResultViewModel oldModel) {
        this();
        // A null oldModel leaves an empty list with both totals at 0.
        if (oldModel != null) {
            totalPage = oldModel.getTotalPage();
            count = oldModel.getCount();
            // The list reference is shared rather than copied, so a later addResults on either
            // model changes the list seen by both.
            searchLocationResultViewModelList = oldModel.searchLocationResultViewModelList;
        }
    }

    public SearchResultViewModel() {
    }

    public void addResults(SearchResultViewModel newModel) {
        // A null model or a null list is ignored, which leaves everything unchanged. Otherwise the
        // totals are overwritten, not summed. For example, merging a 20-item page with count 45
        // into a model that holds 20 items gives 40 items and a count of 45.
        if (newModel != null && newModel.getSearchLocationResultViewModelList() != null) {
            searchLocationResultViewModelList.addAll(newModel.getSearchLocationResultViewModelList());
            totalPage = newModel.totalPage;
            count = newModel.count;
        }
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<SearchLocationResultViewModel> getSearchLocationResultViewModelList() {
        return searchLocationResultViewModelList;
    }

    public void setSearchLocationResultViewModelList(List<SearchLocationResultViewModel> searchPageModelList) {
        // The given list becomes the one that addResults appends to.
        this.searchLocationResultViewModelList = searchPageModelList;
    }
}
