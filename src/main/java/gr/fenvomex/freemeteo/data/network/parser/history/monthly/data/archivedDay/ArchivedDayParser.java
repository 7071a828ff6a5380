/*
 * Recorded values for a single archived day, filled by Gson from the ArchivedDay object of a
 * monthly history entry. Most measurements are nested MeteorologicalUnitParser objects, weather
 * events are booleans, and a few values are bare numbers. The getters return the fields as parsed,
 * with no checks or conversion.
 */
package gr.fenvomex.freemeteo.data.network.parser.history.monthly.data.archivedDay;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;

public class ArchivedDayParser {

    /**
     * The date stays a raw string here, unlike the DateParser used by the enclosing entry, so any
     * parsing of it is left to the reader.
     */
    @SerializedName("Date")
    private String date;
    /**
     * Each event flag (fog, hail, rain, snow, thunder, tornado) is a primitive boolean and falls
     * back to false when its key is missing.
     */
    @SerializedName("Fog")
    private boolean fog;
    @SerializedName("Hail")
    private boolean hail;
    /**
     * icon is a boxed Long, so an absent Icon key leaves it null, and unboxing it into a long
     * without a null check throws NullPointerException.
     */
    @SerializedName("Icon")
    private Long icon;
    @SerializedName("MaxTemperature")
    private MeteorologicalUnitParser maxTemperature;
    @SerializedName("MaxWindGust")
    private MeteorologicalUnitParser maxWindGust;
    @SerializedName("MaxWindSpeed")
    private MeteorologicalUnitParser maxWindSpeed;
    @SerializedName("MeanDewPoint")
    private MeteorologicalUnitParser meanDewPoint;
    @SerializedName("MeanSeaLevelPressure")
    private MeteorologicalUnitParser meanSeaLevelPressure;
    /**
     * Unlike sea-level pressure, station pressure is a bare Double, so the JSON must hold a number
     * or null here. An object under this key makes Gson throw, and the whole response then fails
     * to parse.
     */
    @SerializedName("MeanStationPressure")
    private Double meanStationPressure;
    @SerializedName("MeanTemperature")
    private MeteorologicalUnitParser meanTemperature;
    /**
     * meanVisibility has the same bare-Double shape as station pressure and is null when its key
     * is missing.
     */
    @SerializedName("MeanVisibility")
    private Double meanVisibility;
    @SerializedName("MeanWindSpeed")
    private MeteorologicalUnitParser meanWindSpeed;
    @SerializedName("MinTemperature")
    private MeteorologicalUnitParser minTemperature;
    @SerializedName("Precipitation")
    private MeteorologicalUnitParser precipitation;
    @SerializedName("Rain")
    private boolean rain;
    @SerializedName("Snow")
    private boolean snow;
    @SerializedName("SnowDepth")
    private MeteorologicalUnitParser snowDepth;
    @SerializedName("Thunder")
    private boolean thunder;
    @SerializedName("Tornado")
    private boolean tornado;

    public String getDate() {
        return date;
    }

    public boolean isFog() {
        return fog;
    }

    public boolean isHail() {
        return hail;
    }

    public Long getIcon() {
        return icon;
    }

    public MeteorologicalUnitParser getMaxTemperature() {
        return maxTemperature;
    }

    public MeteorologicalUnitParser getMaxWindGust() {
        return maxWindGust;
    }

    public MeteorologicalUnitParser getMaxWindSpeed() {
        return maxWindSpeed;
    }

    public MeteorologicalUnitParser getMeanDewPoint() {
        return meanDewPoint;
    }

    public MeteorologicalUnitParser getMeanSeaLevelPressure() {
        return meanSeaLevelPressure;
    }

    public Double getMeanStationPressure() {
        return meanStationPressure;
    }

    public MeteorologicalUnitParser getMeanTemperature() {
        return meanTemperature;
    }

    public Double getMeanVisibility() {
        return meanVisibility;
    }

    public MeteorologicalUnitParser getMeanWindSpeed() {
        return meanWindSpeed;
    }

    public MeteorologicalUnitParser getMinTemperature() {
        return minTemperature;
    }

    public MeteorologicalUnitParser getPrecipitation() {
        return precipitation;
    }

    public boolean isRain() {
        return rain;
    }

    public boolean isSnow() {
        return snow;
    }

    public MeteorologicalUnitParser getSnowDepth() {
        return snowDepth;
    }

    public boolean isThunder() {
        return thunder;
    }

    public boolean isTornado() {
        return tornado;
    }
}
