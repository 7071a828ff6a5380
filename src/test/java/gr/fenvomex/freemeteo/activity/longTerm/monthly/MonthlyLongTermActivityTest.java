/*
 * Robolectric test that opens MonthlyLongTermActivity for a place and follows its next button and
 * map button. The expected titles and day counts come from the repository's monthly long-term
 * query for the same point and units. A null month asks for the current month; a number asks for
 * that month.
 */
package gr.fenvomex.freemeteo.activity.longTerm.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.domain.entity.longTerm.LongTerm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonthlyLongTermActivityTest {

    private static final long ATHENS = 1001L;

    /**
     * Passing null asks the repository for the current month, as the activity does when it opens.
     */
    private static LongTerm served(Integer month) {
        return FreemeteoApplication.injectForecastRepository().getLongTermMonthly(ATHENS, 1L,
                FreemeteoApplication.injectSettingsProxy().getUnits(), month).blockingFirst();
    }

    @Test
    public void nextButtonLoadsTheNextMonth() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthlyLongTermActivity.class)
                .putExtra("extra_forecast_location_id", ATHENS)
                .putExtra("extra_forecast_location_name", "Athens");
        MonthlyLongTermActivity activity = Robolectric.buildActivity(MonthlyLongTermActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LongTerm current = served(null);
        assertEquals(current.getPeriod().getDisplay(), activity.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.nextTextView.getVisibility());

        activity.nextTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The next month wraps with % 12 + 1: month 12 gives 1 and month 5 gives 6. This assumes
        // months are numbered 1 to 12.
        LongTerm next = served(current.getPeriod().getMonth() % 12 + 1);
        assertEquals(next.getPeriod().getDisplay(), activity.titleTextView.getText().toString());
        assertEquals(next.getPrediction().getDays().size(), activity.longTermDaysRecyclerView.getAdapter().getItemCount());
        // Once the screen has moved forward, the previous button becomes visible.
        assertEquals(View.VISIBLE, activity.previousTextView.getVisibility());

        // The maps button starts MeteorologicalMapActivity for the same point and finishes this
        // screen.
        activity.findViewById(R.id.meteorologicalMapsFrameLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeteorologicalMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(ATHENS, map.getLongExtra("extra_forecast_location_id", 0));
        assertTrue(activity.isFinishing());
    }
}
