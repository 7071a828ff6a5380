/*
 * Builds and shows a month-and-year picker dialog entirely in code, with no layout XML. The
 * selection and the limits live in fields, and the chained setters must be called before show(),
 * which reads them. show() settles the selection inside the limits, builds the views with
 * createContentView() and paints them with updateViews(). After that, month clicks (monthClick)
 * and arrow clicks (changeYear) only change the fields and repaint through updateViews(). The two
 * dialog buttons call the listeners that were set before show().
 */
package com.mirevik.kristiawan.rackmonthpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirevik.kristiawan.rackmonthpicker.listener.DateMonthDialogListener;
import com.mirevik.kristiawan.rackmonthpicker.listener.MonthButtonListener;
import com.mirevik.kristiawan.rackmonthpicker.listener.OnCancelMonthDialogListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Month picker dialog: a header with the year between previous/next-year arrows and a grid of the
 * twelve months (4 rows of 3). Months outside [minYear/minMonth, maxYear/maxMonth] are disabled.
 * The positive button hands the chosen month (1..12) and, as the second argument, the chosen year
 * to the DateMonthDialogListener; the negative button hands the dialog to the
 * OnCancelMonthDialogListener.
 */
public class RackMonthPicker implements MonthButtonListener {

    /**
     * createContentView() starts a new row whenever i % 3 == 0, so the 12 months fall into rows at
     * i = 0, 3, 6 and 9, which makes four rows.
     */
    private static final int COLUMNS = 3;

    private final Context context;
    /**
     * Taken from the default locale's DateFormatSymbols when the picker is built. Short names
     * label the buttons, and full names build the text passed to the positive listener. Both are
     * indexed by month - 1.
     */
    private final String[] shortMonths;
    private final String[] months;

    /**
     * The selection; -1 (or any value out of range) falls back to today's year and month on
     * show().
     */
    private int year = -1;
    private int month = -1;

    /**
     * No limits unless set.
     */
    private int minYear = 1;
    private int minMonth = 1;
    private int maxYear = 9999;
    private int maxMonth = 12;

    private int foreColor = Color.DKGRAY;

    private DateMonthDialogListener dateMonthDialogListener;
    private OnCancelMonthDialogListener onCancelMonthDialogListener;

    private AlertDialog alertDialog;
    private TextView yearTextView;
    private TextView previousYearTextView;
    private TextView nextYearTextView;
    /**
     * createContentView() fills these, and index i holds the button for month i + 1; updateViews()
     * needs them filled, so it can only run after createContentView().
     */
    private final MonthRadioButton[] monthButtons = new MonthRadioButton[12];

    public RackMonthPicker(Context context) {
        this.context = context;
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        this.shortMonths = symbols.getShortMonths();
        this.months = symbols.getMonths();
    }

    public RackMonthPicker setCurrentYear(int year) {
        this.year = year;
        return this;
    }

    /**
     * @param month 1..12
     */
    public RackMonthPicker setCurrentMonth(int month) {
        this.month = month;
        return this;
    }

    public RackMonthPicker setPositiveButton(DateMonthDialogListener dateMonthDialogListener) {
        this.dateMonthDialogListener = dateMonthDialogListener;
        return this;
    }

    public RackMonthPicker setNegativeButton(OnCancelMonthDialogListener onCancelMonthDialogListener) {
        this.onCancelMonthDialogListener = onCancelMonthDialogListener;
        return this;
    }

    public RackMonthPicker setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    /**
     * @param minMonth 1..12, the first month of minYear that can be picked
     */
    public RackMonthPicker setMinMonth(int minMonth) {
        this.minMonth = minMonth;
        return this;
    }

    public RackMonthPicker setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    /**
     * @param maxMonth 1..12, the last month of maxYear that can be picked
     */
    public RackMonthPicker setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
        return this;
    }

    /**
     * Colour of the header and of the chosen month.
     */
    public RackMonthPicker setForeColor(int foreColor) {
        this.foreColor = foreColor;
        return this;
    }

    public void show() {
        Calendar today = Calendar.getInstance();
        if (year < 1) {
            year = today.get(Calendar.YEAR);
        }
        if (month < 1 || month > 12) {
            month = today.get(Calendar.MONTH) + 1;
        }
        // The year is clamped into the limits. For example, with minYear 2000, maxYear 2010 and a
        // year of 2015, the year becomes 2010; with maxMonth 6, keepMonthInLimits() then lowers
        // month 11 to 6.
        year = Math.max(minYear, Math.min(maxYear, year));
        keepMonthInLimits();

        // Each call to show() builds a new dialog and new views, replacing the dialog, header and
        // button fields.
        alertDialog = new AlertDialog.Builder(context)
                .setView(createContentView())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The month is 1-based, so month 3 reads months[2], the third full name,
                        // followed by a space and the year.
                        dateMonthDialogListener.onDateMonth(month, year, months[month - 1] + " " + year);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelMonthDialogListener.onCancel(alertDialog);
                    }
                })
                .create();
        // This runs before show() so the first frame already has the year text, arrow visibility
        // and the checked month.
        updateViews();
        alertDialog.show();
    }

    /**
     * Safe to call when the dialog was never shown or is already dismissed.
     */
    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void monthClick(MonthRadioButton view) {
        // Only the month changes here, never the year. Buttons outside the limits are disabled by
        // updateViews(), so they do not reach this listener.
        month = view.getMonth();
        updateViews();
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(foreColor);
        previousYearTextView = createHeaderTextView("\u2039");
        yearTextView = createHeaderTextView("");
        nextYearTextView = createHeaderTextView("\u203A");
        yearTextView.setTypeface(Typeface.DEFAULT_BOLD);
        previousYearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYear(-1);
            }
        });
        nextYearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYear(1);
            }
        });
        header.addView(previousYearTextView, new LinearLayout.LayoutParams(dp(56), dp(56)));
        // Width 0 with weight 1 makes the year text fill the space left between the two 56dp
        // arrows.
        header.addView(yearTextView, new LinearLayout.LayoutParams(0, dp(56), 1));
        header.addView(nextYearTextView, new LinearLayout.LayoutParams(dp(56), dp(56)));
        root.addView(header);

        LinearLayout row = null;
        for (int i = 0; i < 12; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                root.addView(row);
            }
            // row is never null here, because i = 0 always creates the first row.
            monthButtons[i] = new MonthRadioButton(context, i + 1, shortMonths[i], this);
            // Each button has width 0 and weight 1, so the three buttons share a row equally.
            row.addView(monthButtons[i], new LinearLayout.LayoutParams(0, dp(48), 1));
        }
        return root;
    }

    private TextView createHeaderTextView(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        return textView;
    }

    /**
     * The year itself is not clamped here. Staying inside the limits depends on updateViews()
     * hiding the arrow at each bound. For example, with minYear 2000 and minMonth 5, stepping back
     * from month 2 of 2001 gives 2000 and moves the month to 5.
     */
    private void changeYear(int step) {
        year += step;
        keepMonthInLimits();
        updateViews();
    }

    private void keepMonthInLimits() {
        // The month is adjusted only when the year sits exactly on a bound; years between the
        // bounds allow all twelve months.
        if (year == minYear && month < minMonth) {
            month = minMonth;
        }
        if (year == maxYear && month > maxMonth) {
            month = maxMonth;
        }
    }

    private void updateViews() {
        yearTextView.setText(String.valueOf(year));
        // INVISIBLE rather than GONE keeps the arrow's 56dp slot, so the year text does not shift,
        // and a hidden arrow takes no clicks.
        previousYearTextView.setVisibility(year > minYear ? View.VISIBLE : View.INVISIBLE);
        nextYearTextView.setVisibility(year < maxYear ? View.VISIBLE : View.INVISIBLE);
        for (MonthRadioButton monthButton : monthButtons) {
            int buttonMonth = monthButton.getMonth();
            // In minYear, only months from minMonth on are enabled, and in maxYear only months up
            // to maxMonth. For example, if year equals minYear and minMonth is 4, months 1 to 3
            // are disabled.
            boolean enabled = (year > minYear || buttonMonth >= minMonth) && (year < maxYear || buttonMonth <= maxMonth);
            boolean checked = buttonMonth == month;
            monthButton.setEnabled(enabled);
            monthButton.setChecked(checked);
            monthButton.setBackgroundColor(checked ? foreColor : Color.TRANSPARENT);
            // The checked month gets white text on the fore colour; otherwise enabled months are
            // dark grey and disabled ones light grey.
            monthButton.setTextColor(checked ? Color.WHITE : (enabled ? Color.DKGRAY : Color.LTGRAY));
        }
    }

    /**
     * Converts dp to pixels with the display density and rounds the result; at a density of 2.0,
     * 56 becomes 112.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }
}
