/*
 * Tests FavoriteLocationsActivity against the app's real ForecastRepository. favourite() stores
 * places for language 1 before the screen opens, open() builds the screen and runs the main looper
 * so loading finishes, and row() finds an item view by the name the adapter holds. The tests cover
 * deleting, which must shrink both the list and the stored favourites and finally show the empty
 * view. They also cover picking, which must return the point id, and renaming places after the
 * language changed.
 */
package gr.fenvomex.freemeteo.activity.favorites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.adapter.favorites.FavoriteLocationsRecyclerViewAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FavoriteLocationsActivityTest {

    /**
     * The language id used for storing and reading favourites; the rename test saves a different
     * code, 2, to force a refresh.
     */
    private static final long LANGUAGE = 1L;

    private static void favourite(long pointId, String name) {
        ForecastLocation location = new ForecastLocation();
        location.setPointId(pointId);
        location.setName(name);
        // blockingFirst waits for the write, so the favourite is stored before the activity
        // queries the repository.
        FreemeteoApplication.injectForecastRepository().favoriteForecastLocation(location, LANGUAGE).blockingFirst();
    }

    private static FavoriteLocationsActivity open() {
        FavoriteLocationsActivity activity = Robolectric.buildActivity(FavoriteLocationsActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // idleFor also runs tasks posted with a delay of up to 100 ms, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(FavoriteLocationsActivity activity, String name) {
        FavoriteLocationsRecyclerViewAdapter adapter = (FavoriteLocationsRecyclerViewAdapter) activity.favoriteLocationsRecyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are matched by the adapter item's name, not by position, so the test does not
            // depend on list order.
            if (name.equals(adapter.getItem(i).getName())) {
                return activity.favoriteLocationsRecyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // A missing name fails the test with that name instead of returning null.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void deletingAFavouriteRemovesItFromTheListAndTheDatabase() {
        favourite(1001L, "Athens");
        favourite(5001L, "London");
        FavoriteLocationsActivity activity = open();
        RecyclerView list = activity.favoriteLocationsRecyclerView;
        assertEquals(2, list.getAdapter().getItemCount());

        // London's row is deleted through deleteFrameLayout; Athens is later deleted through
        // deleteRelativeLayout, so both views in a row must trigger deletion.
        row(activity, "London").findViewById(R.id.deleteFrameLayout).performClick();
        idle();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Athens", ((FavoriteLocationsRecyclerViewAdapter) list.getAdapter()).getItem(0).getName());
        // Reading the repository checks that the delete reached storage, not only the adapter:
        // only point 1001 is left.
        List<ForecastLocation> left = FreemeteoApplication.injectForecastRepository().getFavoriteLocations(LANGUAGE, false).blockingFirst();
        assertEquals(1, left.size());
        assertEquals(1001L, left.get(0).getPointId());

        row(activity, "Athens").findViewById(R.id.deleteRelativeLayout).performClick();
        idle();
        // Once the last favourite is removed, the empty-state view must become visible.
        assertEquals(View.VISIBLE, activity.noFavoriteLocationsFoundView.getVisibility());
    }

    @Test
    public void pickingAFavouriteReturnsThePlace() {
        favourite(1001L, "Athens");
        FavoriteLocationsActivity activity = open();

        row(activity, "Athens").findViewById(R.id.dataRelativeLayout).performClick();
        idle();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default of 0L makes a missing extra fail the assert.
        assertEquals(1001L, shadow.getResultIntent().getLongExtra("extra_forecast_location_id", 0L));
    }

    @Test
    public void namesAreRefreshedInTheCurrentLanguage() {
        // Stored under a local spelling, so a later name of "Athens" can only come from the
        // refresh.
        favourite(1001L, "Athína");
        // Another language was used last: the names come again from the service (PointsByID).
        FreemeteoApplication.injectSettingsProxy().saveLanguageCode(2L);
        FavoriteLocationsActivity activity = open();

        ForecastRepository repository = FreemeteoApplication.injectForecastRepository();
        // The refreshed name must reach both the adapter and the stored favourite, and afterwards
        // language 1 no longer counts as changed.
        assertEquals("Athens", ((FavoriteLocationsRecyclerViewAdapter) activity.favoriteLocationsRecyclerView.getAdapter()).getItem(0).getName());
        assertEquals("Athens", repository.getFavoriteLocations(LANGUAGE, false).blockingFirst().get(0).getName());
        assertEquals(false, FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(LANGUAGE));
    }
}
