/*
 * Maps repository hour forecasts into display-ready HourViewModel objects and feeds a day name and
 * those models to the view. transformDailyForecast walks a day's hour forecasts and hands each one
 * to transform. transform fills every view field through a small null-tolerant helper: missing
 * measurements become null text, missing icons become 0 and missing precipitation becomes "-". The
 * transformation is static and needs no presenter instance, so callers can build the hour list
 * first and then pass it to init.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.hourly;

import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.base.wind.WindMeasurement;
import gr.fenvomex.freemeteo.domain.entity.hourly.DailyForecast;
import gr.fenvomex.freemeteo.domain.entity.hourly.HourForecast;
import gr.fenvomex.freemeteo.domain.entity.hourly.WeatherCondition;
import gr.fenvomex.freemeteo.domain.entity.wind.WindDirectionCondition;
import gr.fenvomex.freemeteo.model.hourly.HourViewModel;
import gr.fenvomex.freemeteo.model.mvp.view.hourly.HourlyForecastView;
import gr.fenvomex.freemeteo.model.weather.WeatherIconMapper;
import gr.fenvomex.freemeteo.model.wind.WindDirectionMapper;

import java.util.ArrayList;
import java.util.List;

public class HourlyForecastPresenter {
    /**
     * Shown in place of a precipitation value when none is available, while other text fields fall
     * back to null.
     */
    private final static String EMPTY_VALUE = "-";

    private final HourlyForecastView hourlyForecastView;


    public HourlyForecastPresenter(HourlyForecastView hourlyForecastView) {
        this.hourlyForecastView = hourlyForecastView;
    }

    /**
     * The day name is always sent, even when hours is null.
     */
    public void init(String dayName, List<HourViewModel> hours) {
        showDayName(dayName);
        showHours(hours);
    }

    private void showDayName(String dayName) {
        hourlyForecastView.showDayName(dayName);
    }

    private void showHours(List<HourViewModel> hours) {
        // A null list is not forwarded, so the view is never told about hours in that case.
        if (hours != null) {
            hourlyForecastView.showHours(hours);
        }
    }

    public static List<HourViewModel> transformDailyForecast(DailyForecast dailyForecast) {
        // Returns null, not an empty list, when the day or its hour list is missing; passing that
        // result to init shows only the day name.
        if (dailyForecast != null && dailyForecast.getHourForecasts() != null) {

            List<HourViewModel> hours = new ArrayList<>();
            List<HourForecast> hourForecasts = dailyForecast.getHourForecasts();
            for (HourForecast hourForecast : hourForecasts) {
                // A null HourForecast in the source list yields a null entry here, so the result
                // keeps the same size and order as the input.
                hours.add(transform(hourForecast));

            }
            return hours;
        }
        return null;
    }

    static HourViewModel transform(HourForecast hourForecast) {
        if (hourForecast != null) {
            HourViewModel transformed = new HourViewModel();
            transformed.setRelativeTemperature(getRelativeTemperature(hourForecast.getRelativeTemperature()));
            transformed.setHour(getDate(hourForecast.getDate()));
            transformed.setWeatherConditionIcon(getWeatherConditionIcon(hourForecast.getWeatherCondition()));
            transformed.setTemperature(getTemperature(hourForecast.getTemperature()));
            transformed.setWindDirectionIcon(getWindDirectionIcon(hourForecast.getWind()));
            transformed.setWindSpeed(getWindSpeed(hourForecast.getWind()));
            // The description is copied as is, with no null fallback.
            transformed.setDescription(hourForecast.getDescription());
            transformed.setHumidity(getHumidity(hourForecast.getHumidity()));
            transformed.setPressure(getPressure(hourForecast.getPressure()));
            transformed.setPrecipitation(getPrecipitation(hourForecast.getPrecipitation()));
            transformed.setAvailable(hourForecast.isAvailable());
            return transformed;
        }
        return null;
    }

    private static String getPressure(MeteorologicalMeasurement pressure) {
        if (pressure != null) {
            return pressure.getFormattedValue();
        }
        return null;
    }


    private static String getRelativeTemperature(MeteorologicalMeasurement relativeTemperature) {
        // Formatted exactly like the plain temperature, through getTemperature.
        return (relativeTemperature != null) ? getTemperature(relativeTemperature) : null;
    }

    private static String getDate(ForecastDate date) {
        if (date != null) {
            return date.getLocalTime();
        }
        return null;

    }

    private static int getWeatherConditionIcon(WeatherCondition weatherCondition) {
        if (weatherCondition != null) {
            return WeatherIconMapper.getIcon(weatherCondition);
        }
        // Returns 0 when there is no condition to map.
        return 0;
    }

    private static String getTemperature(MeteorologicalMeasurement temperature) {
        if (temperature != null) {
            return temperature.getFormattedValue();
        }
        return null;
    }

    private static int getWindDirectionIcon(WindMeasurement wind) {
        if (wind != null) {
            // Only the wind's world direction feeds the icon lookup; the first constructor
            // argument is fixed at 0.
            return WindDirectionMapper.getIcon(new WindDirectionCondition(0, wind.getWorldDirection()));

        }
        return 0;
    }

    private static String getWindSpeed(WindMeasurement wind) {
        // Null is returned both when the wind is missing and when it has no speed.
        if (wind != null) {

            MeteorologicalMeasurement speed = wind.getSpeed();
            if (speed != null) {
                return speed.getFormattedValue();
            }
        }
        return null;
    }

    private static String getHumidity(MeteorologicalMeasurement humidity) {
        if (humidity != null) {
            return humidity.getFormattedValue();
        }
        return null;
    }

    private static String getPrecipitation(MeteorologicalMeasurement precipitationMeasurement) {
        // A measurement whose formatted value is null is treated like a missing one, so both yield
        // "-".
        return (precipitationMeasurement != null && precipitationMeasurement.getFormattedValue() != null) ? precipitationMeasurement.getFormattedValue() : EMPTY_VALUE;
    }
}
