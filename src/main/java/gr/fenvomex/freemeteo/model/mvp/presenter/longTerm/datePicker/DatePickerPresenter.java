/*
 * Builds the list of year entries that a date picker view shows between a start month and an end
 * month, where each entry holds months with a starting week. The constructors either take both
 * ends or derive the end as the month before the start, one year later. They then store the bounds
 * and build the list once. Months are stepped one at a time from start to end: a new
 * YearDateViewModel opens whenever the year changes, and other months are appended to the latest
 * entry. The final month gets the end week and the others get week 1.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.longTerm.datePicker;

import gr.fenvomex.freemeteo.model.date.year.YearDateViewModel;
import gr.fenvomex.freemeteo.model.longTerm.LongTermViewModel;
import gr.fenvomex.freemeteo.model.mvp.view.longTerm.datePicker.DatePickerView;

import java.util.ArrayList;
import java.util.List;

public class DatePickerPresenter {
    private DatePickerView datePickerView;
    private int startYear, startMonth, startWeek;
    private int endYear, endMonth, endWeek;
    private List<YearDateViewModel> years;

    public DatePickerPresenter(DatePickerView datePickerView, LongTermViewModel longTermViewModel) {
        int firstYear = longTermViewModel.getFirstValidYear();
        int firstMonth = longTermViewModel.getFirstValidMonth();
        int firstWeek = longTermViewModel.getFirstValidWeek();

        // The end is one year ahead minus one month, giving a twelve-month span; for first month 5
        // of year 10 this yields month 4 of year 11.
        int lastYear = firstYear + 1;
        int lastMonth = firstMonth - 1;

        // First month 1 gives month 0, which wraps to month 12 of the same year, so the span
        // covers months 1 to 12.
        if (lastMonth <= 0) {
            lastYear--;
            lastMonth = 12;
        }

        // The end week is fixed at 1, and the model's next-month flag decides the first entry's
        // last argument.
        init(datePickerView, firstYear, firstMonth, firstWeek, lastYear, lastMonth, 1, longTermViewModel.isFirstValidWeekOnNextMonth());
    }

    public DatePickerPresenter(DatePickerView datePickerView, int startYear, int startMonth, int startWeek) {
        int endYear = startYear + 1;
        int endMonth = startMonth - 1;

        if (endMonth <= 0) {
            endYear--;
            endMonth = 12;
        }

        init(datePickerView, startYear, startMonth, startWeek, endYear, endMonth, 1, false);
    }

    public DatePickerPresenter(DatePickerView datePickerView, int startYear, int startMonth, int startWeek, int endYear, int endMonth, int endWeek) {
        init(datePickerView, startYear, startMonth, startWeek, endYear, endMonth, endWeek, false);
    }

    private void init(DatePickerView datePickerView, int startYear, int startMonth, int startWeek, int endYear, int endMonth, int endWeek, boolean showFirstYearOnNextMonth) {
        this.datePickerView = datePickerView;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startWeek = startWeek;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endWeek = endWeek;

        this.years = new ArrayList<>();

        init(showFirstYearOnNextMonth);
    }

    // Builds the selectable months from the start date towards the end date, working on copies of the start fields
    private void init(boolean showFirstYearOnNextMonth) {
        // Copies let the loop advance them while the stored start fields, returned by the getters,
        // keep the values passed in.
        int startYear = this.startYear;
        int startMonth = this.startMonth;
        // Signed month count; for start month 11 of year 10 and end month 2 of year 11 it is 12 +
        // (2 - 11) = 3.
        int monthsBetweenDates = (endYear - startYear) * 12 + (endMonth - startMonth);
        // An end before the start makes the loop walk backwards, and each year change opens an
        // entry at month 12.
        if (monthsBetweenDates < 0) {
            years.add(new YearDateViewModel(startYear, startMonth, startWeek, showFirstYearOnNextMonth ? 0 : 4));
            for (int i = 0; i < Math.abs(monthsBetweenDates); i++) {
                startMonth--;
                if (startMonth < 1) {
                    startYear--;
                    years.add(new YearDateViewModel(startYear, 12, (i == Math.abs(monthsBetweenDates) - 1) ? endWeek : 1, 4));
                    startMonth = 12;
                } else {
                    if (getMostRecentYear() != null) {
                        getMostRecentYear().addMonth(startMonth, (i == Math.abs(monthsBetweenDates) - 1) ? endWeek : 1, 4);
                    }
                }
            }
        }
        else {
            // A start month of 13 is normalized to month 1 of the next year; the count above
            // already equals the count from that normalized month.
            if (startMonth > 12) {
                startYear++;
            }
            if (startMonth > 12) {
                startMonth = 1;
            }
            // The first entry's last argument is 0 when the flag is set and 4 otherwise; every
            // later month gets 4.
            years.add(new YearDateViewModel(startYear, startMonth, startWeek, showFirstYearOnNextMonth ? 0 : 4));
            for (int i = 0; i < monthsBetweenDates; i++) {
                startMonth++;
                if (startMonth > 12) {
                    startYear++;
                    startMonth = 1;
                    // Tracing the count of 3: month 11 of year 10 comes first and month 12 is
                    // added to it. Month 1 then opens year 11 with week 1, and month 2 is added
                    // with the end week.
                    years.add(new YearDateViewModel(startYear, startMonth, (i == monthsBetweenDates - 1) ? endWeek : 1, 4));
                } else {
                    if (getMostRecentYear() != null) {
                        getMostRecentYear().addMonth(startMonth, (i == monthsBetweenDates - 1) ? endWeek : 1, 4);
                    }
                }
            }
        }
    }

    public void showDates() {
        datePickerView.showDates(years);
    }

    public int getStartYear() {
        return startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getEndYear() {
        return endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public List<YearDateViewModel> getYears() {
        return years;
    }

    /**
     * Returns null for an empty list; the loops add the first entry before calling this, so there
     * they always get the last entry.
     */
    private YearDateViewModel getMostRecentYear() {
        if (years == null || years.isEmpty()) {
            return null;
        }
        return years.get(years.size() - 1);
    }
}
