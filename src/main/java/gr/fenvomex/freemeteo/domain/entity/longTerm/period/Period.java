/*
 * Plain holder filled through setters and read through getters; the three numbers keep 0 and the
 * title null until their setters run.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.period;

/**
 * The period a long-term response covers, and its display title.
 */
public class Period {

    private String display;
    /**
     * No check here ties month, week and year together or limits their ranges.
     */
    private int month;
    private int week;
    private int year;

    public Period() {}

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
