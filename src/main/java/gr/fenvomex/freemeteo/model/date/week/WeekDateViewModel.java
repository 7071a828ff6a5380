/*
 * Value holding a year, month, week number and an enabled flag, all fixed at construction since
 * the class has no setters; its creator decides whether the week is enabled.
 */
package gr.fenvomex.freemeteo.model.date.week;

public class WeekDateViewModel{

    private int year;
    private int month;
    private int week;
    private boolean isEnabled;

    public WeekDateViewModel(int year, int month, int week, boolean isEnabled){
        this.year = year;
        this.month = month;
        this.week = week;
        this.isEnabled = isEnabled;
    }

    public int getYear(){
        return year;
    }

    public int getMonth(){
        return month;
    }

    public int getWeek(){
        return week;
    }

    public boolean isEnabled(){
        return isEnabled;
    }
}
