/*
 * Checks the analytical results of HomeSearchLocationActivity. search() types the query, waits for
 * suggestions and submits it, then waits until the analytical adapter has bound row 1. One test
 * swaps the private presenter, through reflection, for a subclass that logs each page request
 * before the search starts, and checks that both pages arrive once each. The other taps the
 * country header and checks that the order becomes descending.
 */
package gr.fenvomex.freemeteo.activity.search;

import static gr.fenvomex.freemeteo.activity.search.SearchTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.adapter.search.AnalyticalSearchLocationResultsAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.mapper.ForecastLocationSearchViewModelMapper;
import gr.fenvomex.freemeteo.model.mvp.presenter.search.HomeSearchLocationPresenter;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.ui.textView.SortingButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchLocationActivityTest {

    /**
     * Types the query, lets the places found while typing (three letters or more) come, submits
     * it with the keyboard's done key and waits for the analytical results.
     */
    private static void search(HomeSearchLocationActivity activity, String query) {
        activity.searchLocationEditText.setText(query);
        // Below three letters there are no suggestions, so waiting for them would time out after 5
        // s.
        if (query.length() >= 3) {
            runUntil(() -> activity.searchResultsRecyclerView.getAdapter().getItemCount() > 0);
        }
        activity.searchLocationEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Binding position 1 means the first result under the header is on screen, and not just
        // that the adapter was swapped.
        runUntil(() -> activity.searchResultsRecyclerView.getAdapter() instanceof AnalyticalSearchLocationResultsAdapter
                && activity.searchResultsRecyclerView.findViewHolderForAdapterPosition(1) != null);
    }

    /**
     * A fresh activity with no extras, created and resumed.
     */
    private static HomeSearchLocationActivity open() {
        return Robolectric.buildActivity(HomeSearchLocationActivity.class).setup().get();
    }

    /**
     * Skips the header row: with 16 items the list holds rows 1 to 15.
     */
    private static List<SearchLocationResultViewModel> results(HomeSearchLocationActivity activity) {
        AnalyticalSearchLocationResultsAdapter adapter = (AnalyticalSearchLocationResultsAdapter) activity.searchResultsRecyclerView.getAdapter();
        List<SearchLocationResultViewModel> results = new ArrayList<>();
        // Position 0 is the header.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            results.add(adapter.getItem(i));
        }
        return results;
    }

    /** Puts a presenter in place that notes each page asked for. */
    private static List<Integer> pagesAskedFor(HomeSearchLocationActivity activity) throws ReflectiveOperationException {
        List<Integer> pages = new ArrayList<>();
        // The field name must match the activity's private field exactly, or getDeclaredField
        // throws.
        Field presenter = HomeSearchLocationActivity.class.getDeclaredField("homeSearchLocationPresenter");
        presenter.setAccessible(true);
        presenter.set(activity, new HomeSearchLocationPresenter(activity, FreemeteoApplication.injectForecastRepository(),
                new ForecastLocationSearchViewModelMapper()) {
            @Override
            public void searchLocationsByNameWithPagination(String locationName, Long languageCode, int page) {
                pages.add(page);
                super.searchLocationsByNameWithPagination(locationName, languageCode, page);
            }
        });
        // The list is live and fills as the activity asks for pages; the swap must happen before
        // search() so page 1 is logged too.
        return pages;
    }

    @Test
    public void eachPageIsAskedForOnceAndAddsNewPlaces() throws ReflectiveOperationException {
        HomeSearchLocationActivity activity = open();
        List<Integer> pages = pagesAskedFor(activity);

        // The stand-in has 15 places with a word starting with "san": two pages. The list lies in a
        // scroll view, so the end of each page is in view and the next one is asked for.
        search(activity, "san");
        // Also waiting for the progress view to hide means no page request is still running when
        // the pages are checked.
        runUntil(() -> results(activity).size() >= 15 && activity.searchProgress.getVisibility() != View.VISIBLE);

        // A repeated request would show up here, e.g. as [1, 2, 2].
        assertEquals(Arrays.asList(1, 2), pages);
        List<SearchLocationResultViewModel> results = results(activity);
        Set<Long> ids = new HashSet<>();
        for (SearchLocationResultViewModel result : results) {
            ids.add(result.getPointId());
        }
        assertEquals(15, results.size());
        // As many distinct ids as rows: no place appears on both pages.
        assertEquals(15, ids.size());
    }

    @Test
    public void sortingByCountryChangesTheOrder() {
        HomeSearchLocationActivity activity = open();
        search(activity, "san");
        // In the default order a Greek place comes first.
        assertEquals("Greece", results(activity).get(0).getCountry());

        // The sort control sits in the header row at adapter position 0.
        activity.searchResultsRecyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.countryFilteringCheckBox).performClick();
        // Waits until the first row changes, which shows that the re-sort reached the list.
        runUntil(() -> !"Greece".equals(results(activity).get(0).getCountry()));

        // A first click sorts descending.
        List<SearchLocationResultViewModel> sorted = results(activity);
        assertEquals("United States", sorted.get(0).getCountry());
        for (int i = 1; i < sorted.size(); i++) {
            // Each neighbouring pair must not rise in String order; equal countries are allowed.
            assertTrue(sorted.get(i - 1).getCountry().compareTo(sorted.get(i).getCountry()) >= 0);
        }
        SortingButton header = activity.searchResultsRecyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.countryFilteringCheckBox);
        // The header's selected state marks the column as sorted.
        assertTrue(header.isSelected());
    }
}
