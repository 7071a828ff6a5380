/*
 * Immutable data for one widget render, assembled through the nested Builder and then read through
 * getters, for example by a WeatherWidgetView. Each builder setter stores one value and returns
 * the same builder, so calls chain, and build copies the current values into a new instance.
 * Fields never set keep Java defaults: null for the strings and the hourly list, false for the
 * flags, and 0 for the icon, background condition and colour.
 */
package gr.fenvomex.freemeteo.widget;

import java.util.List;

public class WeatherWidgetViewModel {

    /**
     * Mutable and unsynchronized. One builder can call build repeatedly, and each result takes the
     * values present at that moment, so later setter calls do not change instances already built.
     */
    public static class Builder {

        private String locationName;
        private boolean isLoading;
        private boolean isRefreshing;
        private int currentForecastIcon;
        private String currentTemperatureValue;
        private String currentTemperatureUnit;
        private int backgroundCondition;
        private List<HourlyWidgetForecastViewModel> hourlyForecasts;
        private String description;
        private String date;
        private String timeZone;
        private int color;

        public WeatherWidgetViewModel.Builder locationName(String locationName) {
            this.locationName = locationName;
            return this;
        }

        public WeatherWidgetViewModel.Builder isLoading(boolean isLoading) {
            this.isLoading = isLoading;
            return this;
        }

        public WeatherWidgetViewModel.Builder isRefreshing(boolean isRefreshing) {
            this.isRefreshing = isRefreshing;
            return this;
        }

        public WeatherWidgetViewModel.Builder currentForecastIcon(int currentForecastIcon) {
            this.currentForecastIcon = currentForecastIcon;
            return this;
        }

        public WeatherWidgetViewModel.Builder currentTemperatureValue(String currentTemperatureValue) {
            this.currentTemperatureValue = currentTemperatureValue;
            return this;
        }

        public WeatherWidgetViewModel.Builder currentTemperatureUnit(String currentTemperatureUnit) {
            this.currentTemperatureUnit = currentTemperatureUnit;
            return this;
        }

        public WeatherWidgetViewModel.Builder backgroundCondition(int backgroundCondition) {
            this.backgroundCondition = backgroundCondition;
            return this;
        }

        /**
         * Stores the caller's list reference as is, so the built view model holds that same list
         * and any later changes to it show through getHourlyForecasts.
         */
        public WeatherWidgetViewModel.Builder hourlyForecasts(List<HourlyWidgetForecastViewModel> hourlyForecasts) {
            this.hourlyForecasts = hourlyForecasts;
            return this;
        }

        public WeatherWidgetViewModel.Builder description(String description) {
            this.description = description;
            return this;
        }

        public WeatherWidgetViewModel.Builder date(String date) {
            this.date = date;
            return this;
        }

        public WeatherWidgetViewModel.Builder timeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        /**
         * Named backgroundColor, but it fills the field read back by getColor; it is separate from
         * backgroundCondition, which has its own setter.
         */
        public WeatherWidgetViewModel.Builder backgroundColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * The constructor takes isLoading second and isRefreshing last, unlike the field order, so
         * any new field must be added to this call and to the constructor signature in matching
         * positions.
         */
        public WeatherWidgetViewModel build() {
            return new WeatherWidgetViewModel(locationName, isLoading, currentForecastIcon, currentTemperatureValue,
                    currentTemperatureUnit, backgroundCondition, hourlyForecasts, description, date, timeZone, color, isRefreshing);
        }

    }

    private final String locationName;
    private final boolean isLoading;
    private final boolean isRefreshing;
    private final int currentForecastIcon;
    private final String currentTemperatureValue;
    private final String currentTemperatureUnit;
    private final int backgroundCondition;
    private final List<HourlyWidgetForecastViewModel> hourlyForecasts;
    private final String description;
    private final String date;
    private final String timeZone;
    private final int color;

    /**
     * Private, so instances come only from Builder.build. Several parameters share a type
     * (Strings, ints, booleans), so a swapped pair here would compile without error.
     */
    private WeatherWidgetViewModel(String locationName, boolean isLoading, int currentForecastIcon,
                                   String currentTemperatureValue, String currentTemperatureUnit, int backgroundCondition,
                                   List<HourlyWidgetForecastViewModel> hourlyForecasts, String description,
                                   String date, String timeZone, int color, boolean isRefreshing) {
        this.locationName = locationName;
        this.isLoading = isLoading;
        this.currentForecastIcon = currentForecastIcon;
        this.currentTemperatureValue = currentTemperatureValue;
        this.currentTemperatureUnit = currentTemperatureUnit;
        this.backgroundCondition = backgroundCondition;
        this.hourlyForecasts = hourlyForecasts;
        this.description = description;
        this.date = date;
        this.timeZone = timeZone;
        this.color = color;
        this.isRefreshing = isRefreshing;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getCurrentForecastIcon() {
        return currentForecastIcon;
    }

    public String getCurrentTemperatureValue() {
        return currentTemperatureValue;
    }

    public String getCurrentTemperatureUnit() {
        return currentTemperatureUnit;
    }

    public int getBackgroundCondition() {
        return backgroundCondition;
    }

    /**
     * Returns the stored list itself, which is null when the builder never received one.
     */
    public List<HourlyWidgetForecastViewModel> getHourlyForecasts() {
        return hourlyForecasts;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getColor() {
        return color;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }
}
