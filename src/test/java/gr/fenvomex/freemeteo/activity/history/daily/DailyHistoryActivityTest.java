/*
 * Tests DailyHistoryActivity, opened with the extras the monthly screen sends: point 1001 named
 * "Athens" and, optionally, a day timestamp. assertShows compares the title date and the first
 * row's hour and temperature with what the repository serves for the same point and day, so the
 * checks follow the server's data rather than fixed values. The tests cover the requested day,
 * moving with the arrows and the date picker, a date without records, and switching to a
 * neighbouring area and the map screen.
 */
package gr.fenvomex.freemeteo.activity.history.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.model.history.daily.DailyHistoryViewModel;
import gr.fenvomex.freemeteo.model.history.daily.data.DailyHistoryDataViewModel;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyHistoryActivityTest {

    private static final long ATHENS = 1001L;
    /**
     * Full weekday, two-digit day, full month and four-digit year in the default locale, matching
     * the format of dateTextView.
     */
    private static final DateTimeFormatter TITLE = DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy", Locale.getDefault());


    /** The extras MonthlyHistoryActivity puts for a day (dayMillis -1: none, as from the drawer). */
    private static DailyHistoryActivity open(long dayMillis) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyHistoryActivity.class)
                .putExtra("extra_forecast_location_id", ATHENS)
                .putExtra("extra_forecast_location_name", "Athens");
        // For -1 the timestamp extra is left out, and the activity then shows today in the Athens
        // zone, as the arrow test checks.
        if (dayMillis != -1L) {
            intent.putExtra("extra_history_day_timestamp", dayMillis);
        }
        DailyHistoryActivity activity = Robolectric.buildActivity(DailyHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<DailyHistoryDataViewModel> served(long pointId, String date) {
        // Uses the same point, date, settings units and language 1 as the activity, so the served
        // list matches the rows on screen.
        return new DailyHistoryViewModel(FreemeteoApplication.injectForecastRepository().getDailyHistory(pointId, date,
                FreemeteoApplication.injectSettingsProxy().getUnits(), 1L).blockingFirst()).getData();
    }

    private static void assertShows(DailyHistoryActivity activity, LocalDate day) {
        assertEquals(day.format(TITLE), activity.dateTextView.getText().toString());
        List<DailyHistoryDataViewModel> observations = served(ATHENS, day.toString());
        // One child view per observation, so the counts must match.
        assertEquals(observations.size(), activity.historyLinearListView.getChildCount());
        View first = activity.historyLinearListView.getChildAt(0);
        assertEquals(observations.get(0).getHour(), ((TextView) first.findViewById(R.id.hourTextView)).getText().toString());
        assertEquals(observations.get(0).getTemperature(), ((TextView) first.findViewById(R.id.temperatureTextView)).getText().toString());
    }

    @Test
    public void showsTheObservationsOfTheDayAsked() {
        LocalDate day = LocalDate.of(2020, 3, 5);
        // Noon UTC is 14:00 or 15:00 in Athens, so the instant falls on the same calendar day
        // whichever zone the activity converts it with.
        DailyHistoryActivity activity = open(day.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli());

        assertEquals("Athens", activity.toolbarSubtitleLocationTextView.getText().toString());
        assertShows(activity, day);
        // The served day has one observation per hour, 24 in all.
        assertEquals(24, activity.historyLinearListView.getChildCount());
        assertEquals(View.VISIBLE, activity.dataLinearLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.previousDayTextView.getVisibility());
        assertEquals(View.VISIBLE, activity.nextDayTextView.getVisibility());
    }

    @Test
    public void theArrowsAndThePickerLoadAnotherDay() {
        // Today in the Athens zone, the day the activity shows when no timestamp is given.
        LocalDate today = LocalDate.now(ZoneId.of("Europe/Athens"));
        DailyHistoryActivity activity = open(-1L);
        assertShows(activity, today);
        // The next-day arrow is hidden while today is shown, since there is no later day; after
        // stepping back it becomes visible.
        assertEquals(View.INVISIBLE, activity.nextDayTextView.getVisibility());

        activity.previousDayTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(activity, today.minusDays(1));
        assertEquals(View.VISIBLE, activity.nextDayTextView.getVisibility());

        activity.findViewById(R.id.calendarLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is looked up as a fragment by the tag it is shown under.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Limits: the answer's lower limit (the stand-in's records start on 1 January 2001 for
        // Athens) and its current date.
        assertEquals(2001, picker.getMinDate().get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, picker.getMinDate().get(Calendar.MONTH));
        assertEquals(1, picker.getMinDate().get(Calendar.DAY_OF_MONTH));
        // Only the day of the maximum date is compared, checking that it is today.
        assertEquals(today.getDayOfMonth(), picker.getMaxDate().get(Calendar.DAY_OF_MONTH));
        // onDayOfMonthSelected only marks the day; the OK click applies it, and the idle lets the
        // new day load.
        picker.onDayOfMonthSelected(2015, Calendar.JUNE, 20);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertShows(activity, LocalDate.of(2015, 6, 20));
    }

    @Test
    public void aDayWithoutRecordsAsksForAnotherDate() {
        DailyHistoryActivity activity = open(-1L);
        activity.findViewById(R.id.calendarLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");

        // onDateSet is called directly with a year before the picker's minimum, so the screen's
        // handling of a date without records is reached.
        activity.onDateSet(picker, 1999, Calendar.MAY, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog noData = ShadowDialog.getLatestDialog();
        assertTrue(noData instanceof MaterialDialog);
        assertTrue(noData.isShowing());
        // The title still shows today, so a date without data leaves the previous day on screen
        // while the dialog asks for another.
        assertEquals(LocalDate.now(ZoneId.of("Europe/Athens")).format(TITLE), activity.dateTextView.getText().toString());
    }

    @Test
    public void aNeighbouringAreaReplacesThePlaceAndTheMapLinkTakesIt() {
        DailyHistoryActivity activity = open(-1L);
        // The neighbouring areas list is filled for the default day; its first entry is used.
        assertEquals(View.VISIBLE, activity.neighbouringAreasContainer.getVisibility());
        View area = activity.neighbouringAreasLinerListView.getChildAt(0);
        String name = ((TextView) area.findViewById(R.id.neighbouringNameTextView)).getText().toString();

        area.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping an area replaces the place in the subtitle with the area's name.
        assertEquals(name, activity.toolbarSubtitleLocationTextView.getText().toString());

        activity.findViewById(R.id.meteorologicalMapsFrameLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeteorologicalMapActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(name, started.getStringExtra("extra_forecast_location_name"));
        // With ATHENS as the default, a missing id extra also fails; the map screen must get the
        // area's id.
        assertFalse(ATHENS == started.getLongExtra("extra_forecast_location_id", ATHENS));
        // The daily screen finishes itself after opening the map.
        assertTrue(activity.isFinishing());
    }
}
