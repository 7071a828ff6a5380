/*
 * Implements WeatherWidgetRepository by forwarding every call unchanged to a
 * SharedPreferencesWidgetRepository passed in at construction, with no logic, caching or state of
 * its own. Callers can depend on the interface while the storage stays in the shared-preferences
 * class.
 */
package gr.fenvomex.freemeteo.widget;

import java.util.List;

public class WeatherWidgetProxy implements WeatherWidgetRepository {

    /**
     * Typed as the concrete class rather than the interface, so only that implementation can be
     * wrapped; it is not null-checked, so a null argument fails on the first forwarded call.
     */
    private SharedPreferencesWidgetRepository sharedPreferencesWidgetRepository;

    public WeatherWidgetProxy(SharedPreferencesWidgetRepository sharedPreferencesWidgetRepository) {
        this.sharedPreferencesWidgetRepository = sharedPreferencesWidgetRepository;
    }

    @Override
    public void saveWidgetSettings(int widgetId, WeatherWidgetSettings weatherWidgetSettings) {
        sharedPreferencesWidgetRepository.saveWidgetSettings(widgetId, weatherWidgetSettings);
    }

    @Override
    public WeatherWidgetSettings getWeatherWidgetSettings(int widgetId) {
        return sharedPreferencesWidgetRepository.getWeatherWidgetSettings(widgetId);
    }

    @Override
    public boolean widgetExistsForId(int appWidgetId) {
        return sharedPreferencesWidgetRepository.widgetExistsForId(appWidgetId);
    }

    @Override
    public void deleteWidgetSettings(int appWidgetId) {
        sharedPreferencesWidgetRepository.deleteWidgetSettings(appWidgetId);
    }

    @Override
    public long incrementMillisecondsPassed(int appWidgetId) {
        return sharedPreferencesWidgetRepository.incrementMillisecondsPassed(appWidgetId);
    }

    @Override
    public List<Integer> getActiveWidgetIds() {
        return sharedPreferencesWidgetRepository.getActiveWidgetIds();
    }

    @Override
    public void addWidgetIds(int[] appWidgetIds) {
        sharedPreferencesWidgetRepository.addWidgetIds(appWidgetIds);
    }

    /**
     * Passes the ids straight through; in the wrapped class this replaces the whole stored
     * active-id list rather than merging into it.
     */
    @Override
    public void updateWidgets(int[] widgetsIds) {
        sharedPreferencesWidgetRepository.updateWidgets(widgetsIds);
    }

    @Override
    public int getWidgetCount() {
        return sharedPreferencesWidgetRepository.getWidgetCount();
    }

    @Override
    public boolean hasActiveWidget() {
        return sharedPreferencesWidgetRepository.hasActiveWidget();
    }
}
