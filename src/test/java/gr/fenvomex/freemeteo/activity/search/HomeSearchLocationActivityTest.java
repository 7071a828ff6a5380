package gr.fenvomex.freemeteo.activity.search;

import static gr.fenvomex.freemeteo.activity.search.SearchTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.adapter.search.AnalyticalSearchLocationResultsAdapter;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.ui.textView.SortingButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchLocationActivityTest {

    /** Submits the query with the keyboard's done key and waits for the analytical results. */
    private static HomeSearchLocationActivity search(String query) {
        HomeSearchLocationActivity activity = Robolectric.buildActivity(HomeSearchLocationActivity.class).setup().get();
        activity.searchLocationEditText.setText(query);
        activity.searchLocationEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        runUntil(() -> activity.searchResultsRecyclerView.getAdapter() instanceof AnalyticalSearchLocationResultsAdapter
                && activity.searchResultsRecyclerView.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    private static List<SearchLocationResultViewModel> results(HomeSearchLocationActivity activity) {
        AnalyticalSearchLocationResultsAdapter adapter = (AnalyticalSearchLocationResultsAdapter) activity.searchResultsRecyclerView.getAdapter();
        List<SearchLocationResultViewModel> results = new ArrayList<>();
        // Position 0 is the header.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            results.add(adapter.getItem(i));
        }
        return results;
    }

    @Test
    public void theNextPagesAddNewPlacesOnce() {
        HomeSearchLocationActivity activity = search("s");
        // The stand-in has 12 places with a word starting with "s": more than one page. The list
        // lies in a scroll view, so each page reaches its end and asks for the next one.
        runUntil(() -> results(activity).size() >= 12 && activity.searchProgress.getVisibility() != View.VISIBLE);

        List<SearchLocationResultViewModel> results = results(activity);
        Set<Long> ids = new HashSet<>();
        for (SearchLocationResultViewModel result : results) {
            ids.add(result.getPointId());
        }
        assertEquals(12, results.size());
        assertEquals(12, ids.size());
    }

    @Test
    public void sortingByCountryChangesTheOrder() {
        HomeSearchLocationActivity activity = search("san");
        assertEquals("Greece", results(activity).get(0).getCountry());

        activity.searchResultsRecyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.countryFilteringCheckBox).performClick();
        runUntil(() -> !"Greece".equals(results(activity).get(0).getCountry()));

        // A first click sorts descending.
        List<SearchLocationResultViewModel> sorted = results(activity);
        assertEquals("United States", sorted.get(0).getCountry());
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(sorted.get(i - 1).getCountry().compareTo(sorted.get(i).getCountry()) >= 0);
        }
        SortingButton header = activity.searchResultsRecyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.countryFilteringCheckBox);
        assertTrue(header.isSelected());
    }
}
