/*
 * Robolectric tests that open WeeklyLongTermActivity for a place, check its current-week view and
 * follow the satellite button and the date picker round trip. Expected values come from the
 * repository's weekly long-term query; null month and week ask for the current week. The picker
 * test builds DatePickerActivity from the intent the weekly screen started. It taps a week, then
 * feeds the picker's result back to the weekly screen and compares the new title with the
 * repository.
 */
package gr.fenvomex.freemeteo.activity.longTerm.weekly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.longTerm.datePicker.DatePickerActivity;
import gr.fenvomex.freemeteo.activity.satellite.SatelliteActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.domain.entity.longTerm.LongTerm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WeeklyLongTermActivityTest {

    private static final long ATHENS = 1001L;

    private static WeeklyLongTermActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeeklyLongTermActivity.class)
                .putExtra("extra_forecast_location_id", ATHENS)
                .putExtra("extra_forecast_location_name", "Athens");
        WeeklyLongTermActivity activity = Robolectric.buildActivity(WeeklyLongTermActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Null month and week give the current week; numbers pick a month and a week within it.
     */
    private static LongTerm served(Integer month, Integer week) {
        return FreemeteoApplication.injectForecastRepository().getLongTermWeekly(ATHENS, 1L,
                FreemeteoApplication.injectSettingsProxy().getUnits(), month, week).blockingFirst();
    }

    @Test
    public void showsThePredictionsOfTheCurrentWeek() {
        WeeklyLongTermActivity activity = open();
        LongTerm current = served(null, null);

        assertEquals("Athens", activity.toolbarSubtitleLocationTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.dataLinearLayout.getVisibility());
        assertEquals(current.getPeriod().getDisplay(), activity.weekTitleTextView.getText().toString());
        assertEquals(current.getPrediction().getDays().size(), activity.longTermDaysRecyclerView.getAdapter().getItemCount());
        // The shown description must be the prediction's description text for that week.
        assertEquals(current.getPrediction().getDescription().getDescription(), activity.longTermWeatherDescription.getText().toString());

        // The satellite button starts SatelliteActivity for the same point and finishes this
        // screen.
        activity.findViewById(R.id.satelliteButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent satellite = shadowOf(activity).getNextStartedActivity();
        assertEquals(SatelliteActivity.class.getName(), satellite.getComponent().getClassName());
        assertEquals(ATHENS, satellite.getLongExtra("extra_forecast_location_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloadsTheWeekPickedInTheDatePicker() {
        WeeklyLongTermActivity activity = open();
        String currentWeek = activity.weekTitleTextView.getText().toString();

        activity.findViewById(R.id.selectMonthButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DatePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker is started for a result with request code 5.
        assertEquals(5, started.requestCode);

        // The picker is built from the exact intent the weekly screen sent, so it sees the extras
        // that screen passed.
        DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView dates = picker.findViewById(R.id.dateRecyclerView);
        // Row 1 is the current month; the next month follows it, or follows the next year's row.
        int nextMonthRow = dates.getAdapter().getItemViewType(2) == 0 ? 3 : 2;
        // Tapping the second week area finishes the picker with RESULT_OK and a week of 2.
        dates.findViewHolderForAdapterPosition(nextMonthRow).itemView.findViewById(R.id.weekTwoLinearLayout).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(2, picked.getIntExtra("extra_date_picker_week", -1));

        // The picker's result intent is handed back to the weekly screen as if the picker had
        // returned it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();

        // The expected period is the repository's week 2 of the picked month, and it must differ
        // from the week first shown.
        LongTerm pickedWeek = served(picked.getIntExtra("extra_date_picker_month", -1), 2);
        assertEquals(pickedWeek.getPeriod().getDisplay(), activity.weekTitleTextView.getText().toString());
        assertNotEquals(currentWeek, activity.weekTitleTextView.getText().toString());
    }
}
