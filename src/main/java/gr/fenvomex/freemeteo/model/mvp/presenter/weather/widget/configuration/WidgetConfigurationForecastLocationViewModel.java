/*
 * Row model for the widget location list that pairs a location with a selection flag; name and
 * point id are read from the wrapped location on each call.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.weather.widget.configuration;

import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;

public class WidgetConfigurationForecastLocationViewModel {
    private final ForecastLocation forecastLocation;
    private boolean isSelected;

    /**
     * Package-private, so only code in this package, such as the configuration presenter, can
     * create rows.
     */
    WidgetConfigurationForecastLocationViewModel(ForecastLocation forecastLocation, boolean isSelected) {
        this.forecastLocation = forecastLocation;
        this.isSelected = isSelected;
    }

    public String getName() {
        return forecastLocation.getName();
    }

    public long getPointId() {
        return forecastLocation.getPointId();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
