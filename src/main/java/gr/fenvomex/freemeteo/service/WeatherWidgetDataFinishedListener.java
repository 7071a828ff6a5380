/*
 * Callback that WeatherWidgetPresenter fires once a widget data load ends, whether it succeeded or
 * failed.
 */
package gr.fenvomex.freemeteo.service;

public interface WeatherWidgetDataFinishedListener {
    void onWeatherWidgetDataFinished();
}
