/*
 * Tests MonthlyHistoryActivity, opened for point 1001 named "Athens", which starts on the current
 * month in the Athens zone. assertShows compares the month title and the first day's date and
 * maximum temperature with what the repository serves for that month. The month picker dialog is
 * driven through find(), which locates its views by text. The tests cover the picker, the
 * previous-month arrow, and opening a day's daily history.
 */
package gr.fenvomex.freemeteo.activity.history.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirevik.kristiawan.rackmonthpicker.MonthRadioButton;


import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.history.daily.DailyHistoryActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.model.history.monthly.MonthlyHistoryViewModel;
import gr.fenvomex.freemeteo.model.history.monthly.data.MonthlyHistoryDataViewModel;

import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MonthlyHistoryActivityTest {

    private static final long ATHENS = 1001L;


    private static MonthlyHistoryActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthlyHistoryActivity.class)
                .putExtra("extra_forecast_location_id", ATHENS)
                .putExtra("extra_forecast_location_name", "Athens");
        MonthlyHistoryActivity activity = Robolectric.buildActivity(MonthlyHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<MonthlyHistoryDataViewModel> served(YearMonth month) {
        // Uses the settings units and language 1, the same request the activity makes, so the
        // lists match.
        return new MonthlyHistoryViewModel(FreemeteoApplication.injectForecastRepository().getMonthlyHistory(ATHENS,
                month.getYear(), month.getMonthValue(), FreemeteoApplication.injectSettingsProxy().getUnits(), 1L).blockingFirst()).getData();
    }

    private static void assertShows(MonthlyHistoryActivity activity, YearMonth month) {
        assertEquals(month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())), activity.dateTextView.getText().toString());
        List<MonthlyHistoryDataViewModel> days = served(month);
        assertEquals(days.size(), activity.historyLinearListView.getChildCount());
        View first = activity.historyLinearListView.getChildAt(0);
        assertEquals(days.get(0).getDate(), ((TextView) first.findViewById(R.id.dateTextView)).getText().toString());
        assertEquals(days.get(0).getMaxTemperature(), ((TextView) first.findViewById(R.id.maxTemperatureTextView)).getText().toString());
    }

    /** The views of the picker's dialog whose text is the given one. */
    private static View find(View view, String text) {
        // Depth-first search: the view itself is checked before its children, and the first match
        // wins; null means no view in the tree has that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheDaysOfAMonthAndThePickerChangesTheMonth() {
        YearMonth current = YearMonth.now(ZoneId.of("Europe/Athens"));
        MonthlyHistoryActivity activity = open();
        assertEquals("Athens", activity.toolbarSubtitleLocationTextView.getText().toString());
        assertShows(activity, current);
        // For the current month the next arrow is GONE, unlike the daily screen, which uses
        // INVISIBLE.
        assertEquals(View.GONE, activity.nextMonthTextView.getVisibility());

        activity.findViewById(R.id.calendarLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View content = picker.getWindow().getDecorView();
        // The picker opens on the current year.
        assertTrue(find(content, String.valueOf(current.getYear())) != null);
        // In December no later month remains in the same year, so the check is skipped.
        if (current.getMonthValue() < 12) {
            // Months after the answer's current date can't be picked.
            assertFalse(find(content, current.plusMonths(1).getMonth().getDisplayName(java.time.format.TextStyle.SHORT, Locale.getDefault())).isEnabled());
        }
        // Clicking the control labelled with this character moves the picker back one year; the
        // chosen month below is in the previous year.
        find(content, "\u2039").performClick();
        // The literal "Mar" assumes short month labels in that form; if no view matches, find
        // returns null and the click throws.
        MonthRadioButton march = (MonthRadioButton) find(content, "Mar");
        march.performClick();
        assertTrue(march.isChecked());
        // The positive button confirms the choice and closes the dialog; the idle lets the chosen
        // month load.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The current year minus one, month 3, as picked above.
        YearMonth chosen = YearMonth.of(current.getYear() - 1, 3);
        assertShows(activity, chosen);
        assertFalse(picker.isShowing());

        activity.previousMonthTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The previous arrow moves to February of that year, and since that is not the current
        // month, the next arrow becomes visible.
        assertShows(activity, chosen.minusMonths(1));
        assertEquals(View.VISIBLE, activity.nextMonthTextView.getVisibility());
    }

    @Test
    public void tappingADayOpensThatDaysDailyHistory() {
        MonthlyHistoryActivity activity = open();
        // The first served day of the current month, the one shown in the first row.
        MonthlyHistoryDataViewModel day = served(YearMonth.now(ZoneId.of("Europe/Athens"))).get(0);

        // No idle is needed: the started intent is recorded as soon as the row is clicked.
        activity.historyLinearListView.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyHistoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ATHENS, started.getLongExtra("extra_forecast_location_id", 0L));
        assertEquals("Athens", started.getStringExtra("extra_forecast_location_name"));
        // The day timestamp is passed on, so the daily screen opens on that day; the default of -1
        // makes a missing extra fail.
        assertEquals(day.getDayTimestamp(), started.getLongExtra("extra_history_day_timestamp", -1L));
        // The monthly screen finishes itself once the daily screen is started.
        assertTrue(activity.isFinishing());
    }
}
