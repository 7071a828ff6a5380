/*
 * Maps a widget id to a new instance of the provider subclass the system has bound that id to. It
 * does this by comparing the id's provider ComponentName against five lazily built component
 * names, one per size. Any id not matching the first four, including an unbound one, yields the
 * 4x3 provider.
 */
package gr.fenvomex.freemeteo.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;

public class WeatherWidgetProviderFactory {

    /**
     * These start null and are filled on first use by createComponentNames. Once set, they stay
     * set for the life of the process.
     */
    private static ComponentName WIDGET_1X1;
    private static ComponentName WIDGET_2X2;
    private static ComponentName WIDGET_3X2;
    private static ComponentName WIDGET_4X1;
    private static ComponentName WIDGET_4X3;

    public static WeatherWidgetProvider createFromWidgetId(Context context, int widgetId) {
        // This must run before the equals checks below, since calling equals on a still-null field
        // would throw.
        createComponentNames(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        // getAppWidgetInfo returns null for an id that is no longer bound; such an id falls through
        // to the default provider.
        AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(widgetId);
        ComponentName componentName = info != null ? info.provider : null;
        // Calling equals on the cached names means a null componentName simply compares false
        // instead of throwing. For example, an id bound to the 2x2 provider returns a new
        // WeatherWidgetProvider2x2.
        if (WIDGET_1X1.equals(componentName)) {
            return new WeatherWidgetProvider1x1();
        } else if (WIDGET_2X2.equals(componentName)) {
            return new WeatherWidgetProvider2x2();
        } else if (WIDGET_3X2.equals(componentName)) {
            return new WeatherWidgetProvider3x2();
        } else if (WIDGET_4X1.equals(componentName)) {
            return new WeatherWidgetProvider4x1();
        } else {
            return new WeatherWidgetProvider4x3();
        }
    }

    /**
     * Each field is built with the application context so that no short-lived context is kept in a
     * static field. Fields already set are left untouched.
     */
    private static void createComponentNames(Context context) {
        if (WIDGET_1X1 == null) {
            WIDGET_1X1 = new ComponentName(context.getApplicationContext(), WeatherWidgetProvider1x1.class);
        }
        if (WIDGET_2X2 == null) {
            WIDGET_2X2 = new ComponentName(context.getApplicationContext(), WeatherWidgetProvider2x2.class);
        }
        if (WIDGET_3X2 == null) {
            WIDGET_3X2 = new ComponentName(context.getApplicationContext(), WeatherWidgetProvider3x2.class);
        }
        if (WIDGET_4X1 == null) {
            WIDGET_4X1 = new ComponentName(context.getApplicationContext(), WeatherWidgetProvider4x1.class);
        }
        if (WIDGET_4X3 == null) {
            WIDGET_4X3 = new ComponentName(context.getApplicationContext(), WeatherWidgetProvider4x3.class);
        }
    }
}
