/*
 * Types a query into SearchLocationActivity and waits until the first result row is bound. One
 * test picks the Athens result and checks the HomeActivity intent and the saved recent searches.
 * The other clears the query and checks that the favourites area, with its empty-state text,
 * replaces the results.
 */
package gr.fenvomex.freemeteo.activity.search;

import static gr.fenvomex.freemeteo.activity.search.SearchTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.activity.home.HomeActivity;
import gr.fenvomex.freemeteo.adapter.search.LocationSearchResultsAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

    /**
     * Waits until row 0 is bound, so the results have arrived and been laid out.
     */
    private static SearchLocationActivity typeQuery(String query) {
        SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        activity.searchLocationEditText.setText(query);
        RecyclerView results = activity.searchResultsRecyclerView;
        runUntil(() -> results.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    @Test
    public void pickingASearchResultOpensHomeWithThatPlaceAndKeepsItAsRecentSearch() {
        SearchLocationActivity activity = typeQuery("Athens");
        LocationSearchResultsAdapter adapter = (LocationSearchResultsAdapter) activity.searchResultsRecyclerView.getAdapter();
        // Athens, Attica, Greece and Athens, Georgia, United States.
        assertEquals(2, adapter.getItemCount());
        // 1001 is the same Athens id used by the other screen tests.
        assertEquals(1001L, adapter.getItem(0).getPointId());

        activity.searchResultsRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The screen finishes after a pick, and the started intent is read only after that.
        runUntil(activity::isFinishing);

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1001L, home.getLongExtra("extra_forecast_location_id", 0L));
        List<ForecastLocation> recent = FreemeteoApplication.injectForecastRepository()
                .getSavedSearchResults(1L, true, false).blockingFirst().getForecastLocationList();
        // Exactly one entry shows that the pick saved this one place and nothing else.
        assertEquals(1, recent.size());
        assertEquals(1001L, recent.get(0).getPointId());
    }

    @Test
    public void anEmptyQueryShowsTheFavouritesWithTheirEmptyState() {
        SearchLocationActivity activity = typeQuery("Athens");
        assertEquals(View.GONE, activity.favoritesRelativeLayout.getVisibility());

        // Clearing the text is checked at once, with no waiting, so the empty query takes effect
        // right away.
        activity.searchLocationEditText.setText("");

        assertEquals(View.GONE, activity.searchResultsRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.favoritesRelativeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.noFavoriteLocationsTextView.getVisibility());
        // Not visible allows either GONE or INVISIBLE.
        assertTrue(activity.favoritesResultsRecyclerView.getVisibility() != View.VISIBLE);
    }
}
