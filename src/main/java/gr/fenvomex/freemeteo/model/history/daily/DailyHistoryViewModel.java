/*
 * Converts a daily history domain object into a parcelable view model. The copy constructor starts
 * from the no-argument defaults and overwrites only what the source supplies, wrapping each daily
 * data item in its own row view model. The parcel writer and the parcel constructor must handle
 * the same fields in the same order, with the rows written as a typed list and read back through
 * the row CREATOR.
 */
package gr.fenvomex.freemeteo.model.history.daily;

import android.os.Parcel;
import android.os.Parcelable;

import gr.fenvomex.freemeteo.domain.entity.history.daily.DailyHistory;
import gr.fenvomex.freemeteo.domain.entity.history.daily.data.HistoryDailyData;
import gr.fenvomex.freemeteo.model.history.daily.data.DailyHistoryDataViewModel;

import java.util.ArrayList;
import java.util.List;

public class DailyHistoryViewModel implements Parcelable {

    private Long lowerDateLimit;
    private Long currentDate;
    private String updatedDate;
    private String satelliteImage;
    private String mapImage;
    private List<DailyHistoryDataViewModel> data;

    /**
     * The dates stay null, the text fields start empty and the row list starts empty, so a view
     * model built from null still has a usable list.
     */
    public DailyHistoryViewModel() {
        this.lowerDateLimit = null;
        this.currentDate = null;
        this.updatedDate = "";
        this.satelliteImage = "";
        this.mapImage = "";
        this.data = new ArrayList<>();
    }

    public DailyHistoryViewModel(DailyHistory dailyHistory) {
        this();

        // A null source leaves every default in place.
        if(dailyHistory != null) {
            this.lowerDateLimit = dailyHistory.getLowerDateLimit();
            this.currentDate = dailyHistory.getCurrentDate();
            // Unlike the image fields, the updated date is copied without a null check, so it
            // takes whatever the source holds.
            this.updatedDate = dailyHistory.getUpdatedDate();

            // The image strings are read only when the image object exists; otherwise the empty
            // default remains.
            if(dailyHistory.getLatestSatelliteImage() != null){
                this.satelliteImage = dailyHistory.getLatestSatelliteImage().getImage();
            }
            if(dailyHistory.getLatestMapImage() != null){
                this.mapImage = dailyHistory.getLatestMapImage().getImage();
            }
            // A null data list leaves the row list empty; each item, null or not, is wrapped in a
            // row view model.
            if(dailyHistory.getData() != null) {
                for (HistoryDailyData historyDailyData : dailyHistory.getData()) {
                    this.data.add(new DailyHistoryDataViewModel(historyDailyData));
                }
            }
        }
    }

    public Long getLowerDateLimit() {
        return lowerDateLimit;
    }

    public Long getCurrentDate() {
        return currentDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getSatelliteImage() {
        return satelliteImage;
    }

    public String getMapImage() {
        return mapImage;
    }

    public List<DailyHistoryDataViewModel> getData() {
        return data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the nullable Long dates so that a null survives the parcel round
        // trip; the order here must match the parcel constructor.
        dest.writeValue(this.lowerDateLimit);
        dest.writeValue(this.currentDate);
        dest.writeString(this.updatedDate);
        dest.writeString(this.satelliteImage);
        dest.writeString(this.mapImage);
        dest.writeTypedList(this.data);
    }

    protected DailyHistoryViewModel(Parcel in) {
        this.lowerDateLimit = (Long) in.readValue(Long.class.getClassLoader());
        this.currentDate = (Long) in.readValue(Long.class.getClassLoader());
        this.updatedDate = in.readString();
        this.satelliteImage = in.readString();
        this.mapImage = in.readString();
        // Rows are rebuilt with the row class CREATOR, mirroring the writeTypedList call in
        // writeToParcel.
        this.data = in.createTypedArrayList(DailyHistoryDataViewModel.CREATOR);
    }

    public static final Parcelable.Creator<DailyHistoryViewModel> CREATOR = new Parcelable.Creator<DailyHistoryViewModel>() {
        @Override
        public DailyHistoryViewModel createFromParcel(Parcel source) {
            return new DailyHistoryViewModel(source);
        }

        @Override
        public DailyHistoryViewModel[] newArray(int size) {
            return new DailyHistoryViewModel[size];
        }
    };
}
