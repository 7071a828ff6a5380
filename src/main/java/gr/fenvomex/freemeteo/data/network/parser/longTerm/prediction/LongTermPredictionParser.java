package gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.description.LongTermDescriptionParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.predictionDay.PredictionDayParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.temperature.PredictedLongTermTemperatureParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.wind.PredictedLongTermWindParser;

import java.util.List;

public class LongTermPredictionParser {

    @SerializedName("Description")
    private LongTermDescriptionParser description;

    @SerializedName("Temperature")
    private PredictedLongTermTemperatureParser predictedLongTermTemperature;

    @SerializedName("Wind")
    private PredictedLongTermWindParser predictedLongTermWind;

    /**
     * This is null, not empty, when the Days key is missing, so code that loops over getDays must
     * check for null first.
     */
    @SerializedName("Days")
    private List<PredictionDayParser> days;

    /**
     * Read from its own key, so nothing here ties it to the size of days.
     */
    @SerializedName("RecordCount")
    private long recordCount;

    public LongTermDescriptionParser getDescription() {
        return description;
    }

    public PredictedLongTermTemperatureParser getPredictedLongTermTemperature() {
        return predictedLongTermTemperature;
    }

    public PredictedLongTermWindParser getPredictedLongTermWind() {
        return predictedLongTermWind;
    }

    public List<PredictionDayParser> getDays() {
        return days;
    }

    public long getRecordCount() {
        return recordCount;
    }

}
