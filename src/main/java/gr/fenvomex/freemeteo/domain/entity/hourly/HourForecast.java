/*
 * Represents the forecast for one hour: a date, the temperature, a second temperature named
 * relativeTemperature, pressure, humidity, precipitation, wind, a WeatherCondition, a description
 * and an availability flag. An instance is filled field by field through the setters and read back
 * unchanged, and no value is computed.
 */
package gr.fenvomex.freemeteo.domain.entity.hourly;

import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.base.wind.WindMeasurement;

public class HourForecast {


    /**
     * Declared before the fields; it returns the humidity field declared below, the one
     * setHumidity writes.
     */
    public MeteorologicalMeasurement getHumidity() {
        return humidity;
    }

    private ForecastDate date;
    /**
     * Kept apart from temperature, so setting one leaves the other unchanged.
     */
    private MeteorologicalMeasurement relativeTemperature;
    private MeteorologicalMeasurement temperature;
    private MeteorologicalMeasurement pressure;
    private MeteorologicalMeasurement humidity;
    private MeteorologicalMeasurement precipitation;
    private WindMeasurement wind;
    /**
     * WeatherCondition needs no import because it resolves from this same package.
     */
    private WeatherCondition weatherCondition;
    private String description;
    /**
     * Starts false, so an instance reads as unavailable until setAvailable(true) is called. Every
     * measurement field likewise stays null until its setter runs.
     */
    private boolean isAvailable;

    public MeteorologicalMeasurement getPrecipitation() {
        return precipitation;
    }

    public MeteorologicalMeasurement getPressure() {
        return pressure;
    }

    public MeteorologicalMeasurement getTemperature() {
        return temperature;
    }

    public ForecastDate getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDate(ForecastDate date) {
        this.date = date;
    }

    public void setTemperature(MeteorologicalMeasurement temperature) {
        this.temperature = temperature;
    }

    public void setWind(WindMeasurement wind) {
        this.wind = wind;
    }

    public void setPrecipitation(MeteorologicalMeasurement precipitation) {
        this.precipitation = precipitation;
    }

    public void setHumidity(MeteorologicalMeasurement humidity) {
        this.humidity = humidity;
    }

    public void setPressure(MeteorologicalMeasurement pressure) {
        this.pressure = pressure;
    }

    public WindMeasurement getWind() {
        return wind;
    }

    public WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }

    public void setWeatherCondition(WeatherCondition weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    public void setRelativeTemperature(MeteorologicalMeasurement relativeTemperature) {
        this.relativeTemperature = relativeTemperature;
    }

    public MeteorologicalMeasurement getRelativeTemperature() {
        return relativeTemperature;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }
}
