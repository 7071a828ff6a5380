/*
 * Summarizes one archived day for the monthly history. It holds minimum, mean and maximum
 * temperatures, mean dew point, pressures, wind speeds and gusts, precipitation and snow depth,
 * plus an icon number and boolean flags for fog, hail, rain, snow, thunder and tornado. Most
 * quantities are measurement objects, but mean station pressure and mean visibility are bare
 * Double values. The class only stores values through getter and setter pairs and does no
 * aggregation itself, so the minimum, mean and maximum figures are whatever the caller supplies.
 */
package gr.fenvomex.freemeteo.domain.entity.history.monthly.data.archivedDay;

import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;

/**
 * The six weather flags are primitives that start as false, so an unset flag reads the same as an
 * observed absence; every other field starts as null.
 */
public class ArchivedDay {

    /**
     * The date.
     */
    private String date;

    /**
     * True if fog present otherwise false.
     */
    private boolean fog;

    /**
     * Hail flag.
     */
    private boolean hail;

    /**
     * The icon of the day.
     */
    private Long icon;

    /**
     * The highest temperature measured.
     */
    private MeteorologicalMeasurement maxTemperature;

    /**
     * The maximum value of wind gusts.
     */
    private MeteorologicalMeasurement maxWindGust;

    /**
     * The maximum value of wind speed.
     */
    private MeteorologicalMeasurement maxWindSpeed;

    /**
     * The mean dew point.
     */
    private MeteorologicalMeasurement meanDewPoint;

    /**
     * Mean sea level pressure measured.
     */
    private MeteorologicalMeasurement meanSeaLevelPressure;

    /**
     * Mean station pressure measured.
     */
    private Double meanStationPressure;

    /**
     * The mean temperature measured.
     */
    private MeteorologicalMeasurement meanTemperature;

    /**
     * The mean visibility.
     */
    private Double meanVisibility;

    /**
     * The mean wind speed.
     */
    private MeteorologicalMeasurement meanWindSpeed;

    /**
     * The lowest temperature measured for the day.
     */
    private MeteorologicalMeasurement minTemperature;

    /**
     * The precipitation.
     */
    private MeteorologicalMeasurement precipitation;

    /**
     * Rain flag.
     */
    private boolean rain;

    /**
     * Snow flag.
     */
    private boolean snow;

    /**
     * The snow depth.
     */
    private MeteorologicalMeasurement snowDepth;

    /**
     * Thunder flag.
     */
    private boolean thunder;

    /**
     * Tornado present flag.
     */
    private boolean tornado;


    /**
     * The date is plain text here, unlike the ForecastDate held by the enclosing
     * HistoryMonthlyData, and nothing ties the two together.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isFog() {
        return fog;
    }

    public void setFog(boolean fog) {
        this.fog = fog;
    }

    public boolean isHail() {
        return hail;
    }

    public void setHail(boolean hail) {
        this.hail = hail;
    }

    /**
     * The icon is a nullable Long, while HistoryMonthlyData carries its own conditionCode as a
     * String; the two are stored separately.
     */
    public Long getIcon() {
        return icon;
    }

    public void setIcon(Long icon) {
        this.icon = icon;
    }

    /**
     * Nothing checks that maxTemperature is at least meanTemperature or minTemperature; each of
     * the three is set on its own.
     */
    public MeteorologicalMeasurement getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(MeteorologicalMeasurement maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public MeteorologicalMeasurement getMaxWindGust() {
        return maxWindGust;
    }

    public void setMaxWindGust(MeteorologicalMeasurement maxWindGust) {
        this.maxWindGust = maxWindGust;
    }

    public MeteorologicalMeasurement getMaxWindSpeed() {
        return maxWindSpeed;
    }

    public void setMaxWindSpeed(MeteorologicalMeasurement maxWindSpeed) {
        this.maxWindSpeed = maxWindSpeed;
    }

    public MeteorologicalMeasurement getMeanDewPoint() {
        return meanDewPoint;
    }

    public void setMeanDewPoint(MeteorologicalMeasurement meanDewPoint) {
        this.meanDewPoint = meanDewPoint;
    }

    public MeteorologicalMeasurement getMeanSeaLevelPressure() {
        return meanSeaLevelPressure;
    }

    public void setMeanSeaLevelPressure(MeteorologicalMeasurement meanSeaLevelPressure) {
        this.meanSeaLevelPressure = meanSeaLevelPressure;
    }

    /**
     * Returns a bare Double with no unit attached, unlike meanSeaLevelPressure, so readers must
     * know the unit from wherever the data came from; it is null when never set.
     */
    public Double getMeanStationPressure() {
        return meanStationPressure;
    }

    public void setMeanStationPressure(Double meanStationPressure) {
        this.meanStationPressure = meanStationPressure;
    }

    public MeteorologicalMeasurement getMeanTemperature() {
        return meanTemperature;
    }

    public void setMeanTemperature(MeteorologicalMeasurement meanTemperature) {
        this.meanTemperature = meanTemperature;
    }

    /**
     * Like meanStationPressure, this is a bare Double that is null until set, whereas
     * HistoryDailyWeatherData keeps visibility as text.
     */
    public Double getMeanVisibility() {
        return meanVisibility;
    }

    public void setMeanVisibility(Double meanVisibility) {
        this.meanVisibility = meanVisibility;
    }

    public MeteorologicalMeasurement getMeanWindSpeed() {
        return meanWindSpeed;
    }

    public void setMeanWindSpeed(MeteorologicalMeasurement meanWindSpeed) {
        this.meanWindSpeed = meanWindSpeed;
    }

    public MeteorologicalMeasurement getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(MeteorologicalMeasurement minTemperature) {
        this.minTemperature = minTemperature;
    }

    public MeteorologicalMeasurement getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(MeteorologicalMeasurement precipitation) {
        this.precipitation = precipitation;
    }

    public boolean isRain() {
        return rain;
    }

    public void setRain(boolean rain) {
        this.rain = rain;
    }

    public boolean isSnow() {
        return snow;
    }

    public void setSnow(boolean snow) {
        this.snow = snow;
    }

    /**
     * snowDepth is independent of the snow flag, so either may be set without the other.
     */
    public MeteorologicalMeasurement getSnowDepth() {
        return snowDepth;
    }

    public void setSnowDepth(MeteorologicalMeasurement snowDepth) {
        this.snowDepth = snowDepth;
    }

    public boolean isThunder() {
        return thunder;
    }

    public void setThunder(boolean thunder) {
        this.thunder = thunder;
    }

    /**
     * Like the other five flags, returns false when never set.
     */
    public boolean isTornado() {
        return tornado;
    }

    public void setTornado(boolean tornado) {
        this.tornado = tornado;
    }
}
