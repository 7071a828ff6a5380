/*
 * Holds the data for a long-term view as a plain mutable object. Each field has a getter and a
 * setter that read or replace it directly, with no validation and no derived values. Until a
 * setter runs, reference fields are null, the int fields are 0 and the boolean is false, so
 * readers must allow for unset values.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm;

import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;
import gr.fenvomex.freemeteo.domain.entity.longTerm.display.Display;
import gr.fenvomex.freemeteo.domain.entity.longTerm.period.Period;
import gr.fenvomex.freemeteo.domain.entity.longTerm.point.CurrentPoint;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.LongTermPrediction;

public class LongTerm {
    /**
     * Stored as a nullable Long, unlike updatedDate, which is a String. getCurrentDate returns
     * null until the field is set, and unboxing that null into a long throws NullPointerException.
     */
    private Long currentDate;
    private CurrentPoint currentPoint;
    private Display display;
    private SatelliteImage latestMapImage;
    private SatelliteImage latestSatelliteImage;
    private String menuTitle;
    private Period period;
    private LongTermPrediction prediction;
    private String recordsDescription;
    private String updatedDate;
    
    /**
     * The firstValid fields are primitives, so an unset value reads as 0 and cannot be told apart
     * from a 0 that a caller set on purpose.
     */
    private int firstValidYear;
    private int firstValidMonth;
    private int firstValidWeek;
    private boolean firstValidWeekOnNextMonth;

    public Long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(Long currentDate) {
        this.currentDate = currentDate;
    }

    public CurrentPoint getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(CurrentPoint currentPoint) {
        this.currentPoint = currentPoint;
    }

    public Display getDisplay() {
        return display;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public SatelliteImage getLatestMapImage() {
        return latestMapImage;
    }

    public void setLatestMapImage(SatelliteImage latestMapImage) {
        this.latestMapImage = latestMapImage;
    }

    public SatelliteImage getLatestSatelliteImage() {
        return latestSatelliteImage;
    }

    public void setLatestSatelliteImage(SatelliteImage latestSatelliteImage) {
        this.latestSatelliteImage = latestSatelliteImage;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public LongTermPrediction getPrediction() {
        return prediction;
    }

    public void setPrediction(LongTermPrediction prediction) {
        this.prediction = prediction;
    }

    public String getRecordsDescription() {
        return recordsDescription;
    }

    public void setRecordsDescription(String recordsDescription) {
        this.recordsDescription = recordsDescription;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

	public int getFirstValidYear() {
		return firstValidYear;
	}

	public void setFirstValidYear(int firstValidYear) {
		this.firstValidYear = firstValidYear;
	}

	public int getFirstValidMonth() {
		return firstValidMonth;
	}

	public void setFirstValidMonth(int firstValidMonth) {
		this.firstValidMonth = firstValidMonth;
	}

	public int getFirstValidWeek() {
		return firstValidWeek;
	}

	public void setFirstValidWeek(int firstValidWeek) {
		this.firstValidWeek = firstValidWeek;
	}

	/**
	 * This boolean getter uses the is prefix of the JavaBeans naming pattern, while its setter
	 * keeps the set prefix.
	 */
	public boolean isFirstValidWeekOnNextMonth() {
		return firstValidWeekOnNextMonth;
	}

	public void setFirstValidWeekOnNextMonth(boolean firstValidWeekOnNextMonth) {
		this.firstValidWeekOnNextMonth = firstValidWeekOnNextMonth;
	}
	
}
