/*
 * Flattens a list of years, each holding its months, into one RecyclerView list in which every
 * year header row is followed by that year's month rows. getItemCount and getItemAtPosition walk
 * the same year-then-months layout, so an adapter position maps to either a YearDateViewModel or a
 * MonthDateViewModel. getItemViewType uses that mapping to pick one of the two row layouts, and
 * onBindViewHolder fills the row. Month rows show the short month name, four week slots and a
 * background chosen by where the month sits within its year. Tapping the month name or an enabled
 * week slot reports year, month and week to the listener.
 */
package gr.fenvomex.freemeteo.adapter.longTerm.datePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.callbacks.datePicker.OnDatePickerSelectedListener;
import gr.fenvomex.freemeteo.common.date.DateUtils;
import gr.fenvomex.freemeteo.model.date.month.MonthDateViewModel;
import gr.fenvomex.freemeteo.model.date.week.WeekDateViewModel;
import gr.fenvomex.freemeteo.model.date.year.YearDateViewModel;

import java.util.Calendar;
import java.util.List;

public class DatePickerRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed as the week argument when the month label itself is tapped, so the listener gets a
     * month with no week chosen.
     */
    public static final int NO_SELECTION = -1;

    private final static int VIEW_TYPE_YEAR = 0;
    private final static int VIEW_TYPE_MONTH = 1;
    private final static String MONTH_DATE_FORMAT = "MMM";

    private Context context;
    /**
     * Kept by reference as given, so row positions follow its current contents; after changing it
     * the RecyclerView must be notified for rows to match.
     */
    private List<YearDateViewModel> years;
    /**
     * May be null; every click handler checks it before calling, so taps then do nothing.
     */
    private OnDatePickerSelectedListener onDatePickerSelectedListener;

    public DatePickerRecyclerViewAdapter(Context context, List<YearDateViewModel> years, OnDatePickerSelectedListener onDatePickerSelectedListener) {
        this.context = context;
        this.years = years;
        this.onDatePickerSelectedListener = onDatePickerSelectedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType; any value other than VIEW_TYPE_YEAR gets a
        // month row.
        if (viewType == VIEW_TYPE_YEAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_date_picker_year, parent, false);
            return new YearViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_date_picker_month, parent, false);
            return new MonthViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Null only when the position lies outside the flattened list, and the row is then left as
        // it was.
        final Object object = getItemAtPosition(position);
        if (object == null) return;

        if (holder instanceof YearViewHolder) {
            final YearDateViewModel yearDateViewModel = (YearDateViewModel) object;
            final YearViewHolder yearViewHolder = (YearViewHolder) holder;
            final int padding = context.getResources().getDimensionPixelSize(R.dimen.global_margin_fifteen);
            // Only the header at position 0 loses its top padding; later headers get padding on
            // all four sides.
            yearViewHolder.yearTextView.setPadding(padding, position == 0 ? 0 : padding, padding, padding);
            yearViewHolder.yearTextView.setText(String.valueOf(yearDateViewModel.getYear()));
        }
        if (holder instanceof MonthViewHolder) {
            final MonthDateViewModel month = (MonthDateViewModel) object;
            final MonthViewHolder monthViewHolder = (MonthViewHolder) holder;

            //Month
            monthViewHolder.monthTextView.setText(getFormatedDate(month.getMonth()));

            //Background
            if (isOnlyMonthOfTheYear(month)) {
                // The order of checks matters: a year with a single month has that month as both
                // first and last, so testing isOnlyMonthOfTheYear first gives it the drawable
                // rounded at top and bottom. The separator is hidden for the only and last months
                // and shown for first and middle ones, and middle months get a flat translucent
                // colour.
                monthViewHolder.monthRootRelativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_rounded_top_bottom));
                monthViewHolder.horizontalSeparatorImageView.setVisibility(View.INVISIBLE);
            } else if (isFirstMonthOfTheYear(month)) {
                monthViewHolder.monthRootRelativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_rounded_top));
                monthViewHolder.horizontalSeparatorImageView.setVisibility(View.VISIBLE);
            } else if (isLastMonthOfTheYear(month)) {
                monthViewHolder.monthRootRelativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_rounded_bottom));
                monthViewHolder.horizontalSeparatorImageView.setVisibility(View.INVISIBLE);
            } else {
                monthViewHolder.monthRootRelativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black_translucent_45));
                monthViewHolder.horizontalSeparatorImageView.setVisibility(View.VISIBLE);
            }

            //Week one
            setWeekTitle(R.string.date_picker_week_text, monthViewHolder.weekOneTitleTextView);
            // Each month's week list must hold at least four entries or get throws
            // IndexOutOfBoundsException; entries past the fourth are never shown.
            monthViewHolder.weekOneTextView.setText(String.valueOf(month.getWeeks().get(0).getWeek()));

            //Week two
            setWeekTitle(R.string.date_picker_week_text, monthViewHolder.weekTwoTitleTextView);
            monthViewHolder.weekTwoTextView.setText(String.valueOf(month.getWeeks().get(1).getWeek()));

            //Week three
            setWeekTitle(R.string.date_picker_week_text, monthViewHolder.weekThreeTitleTextView);
            monthViewHolder.weekThreeTextView.setText(String.valueOf(month.getWeeks().get(2).getWeek()));

            //Week four
            setWeekTitle(R.string.date_picker_week_text, monthViewHolder.weekFourTitleTextView);
            monthViewHolder.weekFourTextView.setText(String.valueOf(month.getWeeks().get(3).getWeek()));

            //Week container visibility
            if (month.getWeeks().get(0).isEnabled()) {
                monthViewHolder.weekOneEmptyTextView.setVisibility(View.GONE);
                monthViewHolder.weekOneLinearLayout.setVisibility(View.VISIBLE);
            } else {
                monthViewHolder.weekOneEmptyTextView.setVisibility(View.VISIBLE);
                monthViewHolder.weekOneLinearLayout.setVisibility(View.GONE);
            }

            if (month.getWeeks().get(1).isEnabled()) {
                monthViewHolder.weekTwoEmptyTextView.setVisibility(View.GONE);
                monthViewHolder.weekTwoLinearLayout.setVisibility(View.VISIBLE);
            } else {
                monthViewHolder.weekTwoEmptyTextView.setVisibility(View.VISIBLE);
                monthViewHolder.weekTwoLinearLayout.setVisibility(View.GONE);
            }

            if (month.getWeeks().get(2).isEnabled()) {
                monthViewHolder.weekThreeEmptyTextView.setVisibility(View.GONE);
                monthViewHolder.weekThreeLinearLayout.setVisibility(View.VISIBLE);
            } else {
                monthViewHolder.weekThreeEmptyTextView.setVisibility(View.VISIBLE);
                monthViewHolder.weekThreeLinearLayout.setVisibility(View.GONE);
            }

            if (month.getWeeks().get(3).isEnabled()) {
                monthViewHolder.weekFourEmptyTextView.setVisibility(View.GONE);
                monthViewHolder.weekFourLinearLayout.setVisibility(View.VISIBLE);
            } else {
                monthViewHolder.weekFourEmptyTextView.setVisibility(View.VISIBLE);
                monthViewHolder.weekFourLinearLayout.setVisibility(View.GONE);
            }

            //On click listeners
            //Month
            monthViewHolder.monthTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDatePickerSelectedListener != null) {
                        onDatePickerSelectedListener.onDateSelected(month.getYear(), month.getMonth(), NO_SELECTION);
                    }
                }
            });

            //Week one
            monthViewHolder.weekOneLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enabled is checked again at click time, so a disabled slot never reports a
                    // week even if its container receives a click.
                    if (onDatePickerSelectedListener != null && month.getWeeks().get(0).isEnabled()) {
                        onDatePickerSelectedListener.onDateSelected(month.getYear(), month.getMonth(), month.getWeeks().get(0).getWeek());
                    }
                }
            });
            //Week two
            monthViewHolder.weekTwoLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDatePickerSelectedListener != null && month.getWeeks().get(1).isEnabled()) {
                        onDatePickerSelectedListener.onDateSelected(month.getYear(), month.getMonth(), month.getWeeks().get(1).getWeek());
                    }
                }
            });
            //Week three
            monthViewHolder.weekThreeLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDatePickerSelectedListener != null && month.getWeeks().get(2).isEnabled()) {
                        onDatePickerSelectedListener.onDateSelected(month.getYear(), month.getMonth(), month.getWeeks().get(2).getWeek());
                    }
                }
            });
            //Week four
            monthViewHolder.weekFourLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDatePickerSelectedListener != null && month.getWeeks().get(3).isEnabled()) {
                        onDatePickerSelectedListener.onDateSelected(month.getYear(), month.getMonth(), month.getWeeks().get(3).getWeek());
                    }
                }
            });

            // The spacer shows only on the very last row of the whole list. If that row is a year
            // header for a year with no months, no spacer appears, since YearViewHolder has none.
            monthViewHolder.bottomSpace.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Titles longer than four characters are cut to their first three characters followed by the
     * common_dot string, so "abcdef" becomes "abc" plus the dot, while a four-character title
     * stays whole.
     */
    private void setWeekTitle(int titleResourceId, AppCompatTextView textView) {
        String weekText = context.getString(titleResourceId);
        textView.setText(weekText.length() > 4 ? weekText.substring(0, 3) + context.getString(R.string.common_dot) : weekText);
    }

    /**
     * Finds the year whose number equals the month's year and compares month numbers with the
     * first entry of its months list; false when no such year exists or it has no months.
     */
    private boolean isFirstMonthOfTheYear(MonthDateViewModel month) {
        if (month == null) return false;
        final YearDateViewModel yearDateViewModel = getYearForMonth(month);
        return yearDateViewModel != null && yearDateViewModel.getMonths() != null && !yearDateViewModel.getMonths().isEmpty() &&
                yearDateViewModel.getMonths().get(0).getMonth() == month.getMonth();
    }

    /**
     * True only when the year's months list has exactly one entry and that entry has this month's
     * number.
     */
    private boolean isOnlyMonthOfTheYear(MonthDateViewModel month) {
        if (month == null) return false;
        final YearDateViewModel yearDateViewModel = getYearForMonth(month);
        return yearDateViewModel != null && yearDateViewModel.getMonths() != null && !yearDateViewModel.getMonths().isEmpty() &&
                yearDateViewModel.getMonths().size() == 1 && yearDateViewModel.getMonths().get(0).getMonth() == month.getMonth();
    }

    /**
     * Same lookup as isFirstMonthOfTheYear, but compares against the final entry of the months
     * list.
     */
    private boolean isLastMonthOfTheYear(MonthDateViewModel month) {
        if (month == null) return false;
        final YearDateViewModel yearDateViewModel = getYearForMonth(month);
        return yearDateViewModel != null && yearDateViewModel.getMonths() != null && !yearDateViewModel.getMonths().isEmpty() &&
                yearDateViewModel.getMonths().get(yearDateViewModel.getMonths().size() - 1).getMonth() == month.getMonth();
    }

    /**
     * Linear scan over the years; with duplicate year numbers the first match wins, and null is
     * returned when none matches.
     */
    private YearDateViewModel getYearForMonth(MonthDateViewModel month) {
        if (years == null || month == null) return null;
        for (YearDateViewModel yearDateViewModel : years) {
            if (yearDateViewModel.getYear() == month.getYear()) return yearDateViewModel;
        }
        return null;
    }

    /**
     * Header row holder; it holds only the year label.
     */
    static class YearViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView yearTextView;

        public YearViewHolder(View itemView) {
            super(itemView);
            this.yearTextView = itemView.findViewById(R.id.yearTextView);
        }
    }

    /**
     * Caches the month row's child views once, so binding does not search the layout each time.
     */
    static class MonthViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout monthRootRelativeLayout;
        AppCompatTextView monthTextView;

        LinearLayout weekOneLinearLayout;
        AppCompatTextView weekOneTitleTextView;
        AppCompatTextView weekOneTextView;
        AppCompatTextView weekOneEmptyTextView;

        LinearLayout weekTwoLinearLayout;
        AppCompatTextView weekTwoTitleTextView;
        AppCompatTextView weekTwoTextView;
        AppCompatTextView weekTwoEmptyTextView;

        LinearLayout weekThreeLinearLayout;
        AppCompatTextView weekThreeTitleTextView;
        AppCompatTextView weekThreeTextView;
        AppCompatTextView weekThreeEmptyTextView;

        LinearLayout weekFourLinearLayout;
        AppCompatTextView weekFourTitleTextView;
        AppCompatTextView weekFourTextView;
        AppCompatTextView weekFourEmptyTextView;

        AppCompatImageView horizontalSeparatorImageView;
        Space bottomSpace;

        public MonthViewHolder(View itemView) {
            super(itemView);
            this.monthRootRelativeLayout = itemView.findViewById(R.id.monthRootRelativeLayout);
            this.monthTextView = itemView.findViewById(R.id.monthTextView);
            this.weekOneLinearLayout = itemView.findViewById(R.id.weekOneLinearLayout);
            this.weekOneTitleTextView = itemView.findViewById(R.id.weekOneTitleTextView);
            this.weekOneTextView = itemView.findViewById(R.id.weekOneTextView);
            this.weekOneEmptyTextView = itemView.findViewById(R.id.weekOneEmptyTextView);
            this.weekTwoLinearLayout = itemView.findViewById(R.id.weekTwoLinearLayout);
            this.weekTwoTitleTextView = itemView.findViewById(R.id.weekTwoTitleTextView);
            this.weekTwoTextView = itemView.findViewById(R.id.weekTwoTextView);
            this.weekTwoEmptyTextView = itemView.findViewById(R.id.weekTwoEmptyTextView);
            this.weekThreeLinearLayout = itemView.findViewById(R.id.weekThreeLinearLayout);
            this.weekThreeTitleTextView = itemView.findViewById(R.id.weekThreeTitleTextView);
            this.weekThreeTextView = itemView.findViewById(R.id.weekThreeTextView);
            this.weekThreeEmptyTextView = itemView.findViewById(R.id.weekThreeEmptyTextView);
            this.weekFourLinearLayout = itemView.findViewById(R.id.weekFourLinearLayout);
            this.weekFourTitleTextView = itemView.findViewById(R.id.weekFourTitleTextView);
            this.weekFourTextView = itemView.findViewById(R.id.weekFourTextView);
            this.weekFourEmptyTextView = itemView.findViewById(R.id.weekFourEmptyTextView);
            this.horizontalSeparatorImageView = itemView.findViewById(R.id.horizontalSeparatorImageView);
            this.bottomSpace = itemView.findViewById(R.id.bottomSpace);
        }
    }

    /**
     * Expects a 1-based month (1 to 12) and shifts it to Calendar's 0-based field, so 3 becomes
     * Calendar.MONTH 2. The day is set to 1 before the month so that, say, on the 31st, asking for
     * a 30-day month does not roll over into the following month. Year and time come from the
     * current moment, and the millisecond time is divided by 1000 because the formatter takes
     * seconds.
     */
    private String getFormatedDate(int month) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        return DateUtils.formatSecondsTimestamp(calendar.getTimeInMillis() / 1000, MONTH_DATE_FORMAT);
    }

    @Override
    public int getItemCount() {
        // One header row per year plus one row per month. For example, a year with 3 months and a
        // year with 12 months give (1 + 3) + (1 + 12) = 17.
        if (years == null) return 0;
        int count = 0;
        for (YearDateViewModel yearDateViewModel : years) {
            count++;
            count += yearDateViewModel.getMonths() == null ? 0 : yearDateViewModel.getMonths().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        final Object object = getItemAtPosition(position);
        // Any position that does not resolve to a year, including an out-of-range one that
        // resolves to null, is reported as a month row.
        return object != null && object instanceof YearDateViewModel ? VIEW_TYPE_YEAR : VIEW_TYPE_MONTH;
    }

    /**
     * Each year occupies the range [startItem, endItem): one header plus its months. With blocks
     * of 4 and 13 rows, position 5 misses [0, 4), then falls in [4, 17) past its start, so it
     * returns months.get(5 - 5), the second year's first month; position 4 returns the second year
     * itself.
     */
    private Object getItemAtPosition(int position) {
        int startItem = 0;
        int endItem = 0;
        for (int i = 0; i < years.size(); i++) {
            // A year with a null months list still takes one row for its header, which matches
            // getItemCount.
            endItem += years.get(i).getMonths() != null ? years.get(i).getMonths().size() + 1 : 1;
            if (position >= startItem && position < endItem) {
                return position == startItem ? years.get(i) : years.get(i).getMonths().get(position - (startItem + 1));
            }
            startItem = endItem;
        }
        // Reached for negative positions or those at or past the end of the flattened list.
        return null;
    }
}
