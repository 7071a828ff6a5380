/*
 * Robolectric tests that open DailyForecastActivity with the extras for a place and a chosen day,
 * then compare the hour pager with the hourly forecast the application's repository serves. served
 * repeats the repository query using the current units setting, so the pager and the expected list
 * come from the same data. page fetches a pager position's fragment view so that each day's rows
 * and expand controls can be checked.
 */
package gr.fenvomex.freemeteo.activity.hourly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;


import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.domain.entity.hourly.DailyForecast;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyForecastActivityTest {

    private static final long ATHENS = 1001L;


    /** The extras FreemeteoIntent.goToDailyForecast puts for a day. */
    private static DailyForecastActivity open(int day, boolean fromWeekly) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyForecastActivity.class)
                .putExtra("extra_forecast_location_id", ATHENS)
                .putExtra("extra_forecast_location_name", "Athens")
                .putExtra("extra_day_selected", day)
                .putExtra("extra_from_weekly", fromWeekly);
        // After setup, the looper is advanced 100 ms so the forecast load reaches the pager before
        // the test reads it.
        DailyForecastActivity activity = Robolectric.buildActivity(DailyForecastActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The query uses the units from the settings proxy, so its result matches what the activity
     * was given to show.
     */
    private static List<DailyForecast> served() {
        return FreemeteoApplication.injectForecastRepository().getHourlyForecast(ATHENS,
                FreemeteoApplication.injectSettingsProxy().getUnits(), 1L).blockingFirst();
    }

    private static View page(DailyForecastActivity activity, int position) {
        // For a position the pager already created, instantiateItem hands back that same fragment,
        // so the view returned is the one on screen.
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) activity.hourForecastsPager.getAdapter();
        return ((Fragment) adapter.instantiateItem(activity.hourForecastsPager, position)).getView();
    }

    @Test
    public void showsTheHoursOfTheChosenDayAndExpandsThem() {
        DailyForecastActivity activity = open(0, false);
        List<DailyForecast> days = served();

        assertEquals("Athens", activity.toolbarSubtitleLocationTextView.getText().toString());
        // The adapter holds one page per served day, and opening on day 0 from outside the weekly
        // page starts at page 0.
        assertEquals(days.size(), activity.hourForecastsPager.getAdapter().getCount());
        assertEquals(0, activity.hourForecastsPager.getCurrentItem());
        View page = page(activity, 0);
        assertEquals(days.get(0).getFormattedDate(), ((TextView) page.findViewById(R.id.hourTextView)).getText().toString());
        ViewGroup hours = page.findViewById(R.id.hoursLinearListView);
        assertEquals(days.get(0).getHourForecasts().size(), hours.getChildCount());
        View details = hours.getChildAt(0).findViewById(R.id.expandedLinearLayout);
        // Each hour's details start collapsed, with a height of 0.
        assertEquals(0, details.getHeight());

        page.findViewById(R.id.expandButton).performClick();
        // The 500 ms idle lets the expand animation finish. The row is looked up again afterwards,
        // then expected to have height, full alpha and an indicator rotated -90 degrees.
        idle(500);

        details = hours.getChildAt(0).findViewById(R.id.expandedLinearLayout);
        assertTrue(details.getHeight() > 0);
        assertEquals(1f, details.getAlpha(), 0f);
        assertEquals(-90f, page.findViewById(R.id.expandIndicator).getRotation(), 0f);
    }

    @Test
    public void openedFromTheWeeklyPageOnDayThreeShowsDayThree() {
        // Opening with day 3 from the weekly page must move the pager to position 3 and show day
        // 3's date there.
        DailyForecastActivity activity = open(3, true);

        assertEquals(3, activity.hourForecastsPager.getCurrentItem());
        assertEquals(served().get(3).getFormattedDate(),
                ((TextView) page(activity, 3).findViewById(R.id.hourTextView)).getText().toString());
    }
}
