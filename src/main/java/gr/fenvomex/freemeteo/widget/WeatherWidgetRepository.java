/*
 * Contract for storing per-widget settings keyed by app widget id and for tracking the list of
 * active widget ids; SharedPreferencesWidgetRepository implements it, and WeatherWidgetProxy
 * forwards to that implementation.
 */
package gr.fenvomex.freemeteo.widget;

import java.util.List;

public interface WeatherWidgetRepository {

    void saveWidgetSettings(int appWidgetId, WeatherWidgetSettings weatherWidgetSettings);

    WeatherWidgetSettings getWeatherWidgetSettings(int appWidgetId);

    boolean widgetExistsForId(int appWidgetId);

    void deleteWidgetSettings(int appWidgetId);

    long incrementMillisecondsPassed(int appWidgetId);

    List<Integer> getActiveWidgetIds();

    void addWidgetIds(int[] appWidgetIds);

    void updateWidgets(int[] widgetsIds);

    int getWidgetCount();

    boolean hasActiveWidget();

}
