/*
 * Groups month view models under one year. The constructor adds the first month and addMonth
 * appends further ones, each receiving the shared year.
 */
package gr.fenvomex.freemeteo.model.date.year;

import gr.fenvomex.freemeteo.model.date.month.MonthDateViewModel;

import java.util.ArrayList;
import java.util.List;

public class YearDateViewModel{

    private int year;
    private List<MonthDateViewModel> months;

    public YearDateViewModel(int year, int month, int startWeekIndex, int endWeekIndex){
        // The list and the year are set before addMonth runs, because it adds to the list and
        // passes the year on to the new month.
        this.months = new ArrayList<>();
        this.year = year;
        addMonth(month, startWeekIndex, endWeekIndex);
    }

    /**
     * Months outside 1 to 12 are dropped without any error, so the list can stay empty; duplicate
     * months are not checked.
     */
    public void addMonth(int month, int startWeekIndex, int endWeekIndex){
        if(isValidMonth(month)){
            this.months.add(new MonthDateViewModel(year, month, startWeekIndex, endWeekIndex));
        }
    }

    public int getYear(){
        return year;
    }

    public List<MonthDateViewModel> getMonths(){
        return months;
    }

    private boolean isValidMonth(int month){
        return month > 0 && month < 13;
    }

}
