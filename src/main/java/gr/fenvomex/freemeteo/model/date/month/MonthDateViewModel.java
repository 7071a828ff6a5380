/*
 * Holds one month as a fixed list of four week view models, each marked enabled or not from the
 * inclusive week range given at construction.
 */
package gr.fenvomex.freemeteo.model.date.month;

import gr.fenvomex.freemeteo.model.date.week.WeekDateViewModel;

import java.util.ArrayList;
import java.util.List;

public class MonthDateViewModel{

    private int year;
    private int month;
    private int startWeekIndex;
    private int endWeekIndex;
    private List<WeekDateViewModel> weeks;

    public MonthDateViewModel(int year, int month, int startWeekIndex, int endWeekIndex){
        this.year = year;
        this.month = month;
        this.startWeekIndex = startWeekIndex;
        this.endWeekIndex = endWeekIndex;
        weeks = new ArrayList<>();
        // Weeks are always numbered 1 to 4 whatever the range, so an end index above 4 enables
        // nothing extra.
        for(int i = 1; i <= 4; i++){
            weeks.add(new WeekDateViewModel(year, month, i, isEnabledWeek(i)));
        }
    }

    public int getYear(){
        return year;
    }

    public int getMonth(){
        return month;
    }

    public List<WeekDateViewModel> getWeeks(){
        return weeks;
    }

    /**
     * Inclusive range check that also needs a positive start: start 2 and end 3 enable weeks 2 and
     * 3 only, while start 0 enables none even when end is 4.
     */
    private boolean isEnabledWeek(int weekNo){
        return weekNo >= startWeekIndex && weekNo <= endWeekIndex && startWeekIndex > 0;
    }

}
