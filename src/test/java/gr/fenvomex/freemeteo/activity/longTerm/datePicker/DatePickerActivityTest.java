/*
 * Checks that DatePickerActivity opened with no extras shows the current year and returns the
 * whole of the current month when that month is tapped.
 */
package gr.fenvomex.freemeteo.activity.longTerm.datePicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatePickerActivityTest {

    @Test
    public void withoutAStartDateStartsAtTodayAndReturnsAWholeMonth() {
        // No intent is given, so the picker has no start date to begin from.
        DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar today = Calendar.getInstance();

        // Adapter position 0 is the year row and position 1 is the current month's row.
        TextView year = picker.dateRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yearTextView);
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), year.getText().toString());

        picker.dateRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.monthTextView).performClick();
        // Calendar.MONTH counts from 0, so the returned month is expected one higher, for example
        // 5 for June. A week of -1 marks a whole month.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(today.get(Calendar.YEAR), picked.getIntExtra("extra_date_picker_year", 0));
        assertEquals(today.get(Calendar.MONTH) + 1, picked.getIntExtra("extra_date_picker_month", 0));
        assertEquals(-1, picked.getIntExtra("extra_date_picker_week", 0));
    }
}
