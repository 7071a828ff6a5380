/*
 * Keeps the app's widget bookkeeping in step with the system's widget callbacks. When widgets are
 * added or updated, it schedules periodic data updates, enables WidgetUpdateReceiver, records the
 * ids in WeatherWidgetRepository and asks for a forced data update. When widgets are deleted, it
 * reports analytics events and deletes each widget's settings. When a provider loses its last
 * instance, it refreshes the repository's ids from the currently active widgets. Only if none
 * remain does it stop periodic updates and return the receiver to its manifest state. Subclasses
 * supply the component class and whether date and time fields are shown.
 */
package gr.fenvomex.freemeteo.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.FreeMeteoAppUtils;
import gr.fenvomex.freemeteo.service.WidgetJobScheduler;
import gr.fenvomex.freemeteo.widget.WeatherWidgetRepository;

import timber.log.Timber;

/**
 * Abstract, so the system only ever instantiates the five size-specific subclasses, and each of
 * them shares these lifecycle callbacks.
 */
public abstract class WeatherWidgetProvider extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Timber.d("WeatherWidget -> WeatherWidgetProvider -> onEnabled");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Timber.d("WeatherWidget -> WeatherWidgetProvider -> onUpdate");

        WeatherWidgetRepository widgetRepository = FreemeteoApplication.injectWidgetRepository();

        // If no add widget is currently active this is the first widget created
        if (widgetRepository.getWidgetCount() == 0) {
            Timber.d("WeatherWidget -> WeatherWidgetProvider -> onUpdate -> This is the first widget created for the app.");
        }

        // The count check above only logs. Every onUpdate, first or not, reschedules periodic
        // updates and re-enables the receiver, so repeated calls re-apply the same state.
        Timber.d("WeatherWidget -> WeatherWidgetProvider -> onUpdate -> Enabling periodic updates and user active receiver");
        // Schedule update of all active widgets
        WidgetJobScheduler.schedulePeriodicDataUpdate(context);

        // Enable a component which listens for if the user is active
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        ComponentName componentName = new ComponentName(context, WidgetUpdateReceiver.class);
        // DONT_KILL_APP stops the package manager from killing the running process while the
        // component state changes, so this callback can finish.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // The ids are recorded before the forced update below is requested, so the repository
        // already lists them when that update is asked for.
        widgetRepository.addWidgetIds(appWidgetIds);

        Timber.d("WeatherWidget -> WeatherWidgetProvider -> onUpdate -> finished [active widget count = " + widgetRepository.getWidgetCount() + "]");

        // The intent carries no action or target class. It is handed straight to
        // WidgetJobScheduler.dataUpdate rather than broadcast, and only its EXTRA_FORCE_UPDATE
        // flag is set.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_FORCE_UPDATE", true);

        WidgetJobScheduler.dataUpdate(context.getApplicationContext(), intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("WeatherWidget -> WeatherWidgetProvider -> onReceive");
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Timber.d("WeatherWidget -> WeatherWidgetProvider -> onDeleted");

        WeatherWidgetRepository widgetRepository = FreemeteoApplication.injectWidgetRepository();
        // Reporting runs once per id. Deleting three widgets in one callback sends three pairs of
        // events before each widget's settings are removed.
        for (int widgetId : appWidgetIds) {
            Timber.d("WeatherWidget -> WeatherWidgetProvider -> onDeleted -> deleting widget with id = " + widgetId + ")");

            //////////// reporting
            ((FreemeteoApplication) context.getApplicationContext()).setEventWithScreenNameForGoogleAnalytics(
                    context.getString(R.string.widget_event_category),
                    "",
                    context.getString(R.string.widget_event_action_deleted)
            );
            ((FreemeteoApplication) context.getApplicationContext()).setFirebaseContentEvents(
                    context.getString(R.string.widget_event_category),
                    context.getString(R.string.widget_event_action_deleted),
                    context.getString(R.string.widget_event_action_deleted)
            );
            //////////// reporting

            widgetRepository.deleteWidgetSettings(widgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        WeatherWidgetRepository widgetRepository = FreemeteoApplication.injectWidgetRepository();
        // onDisabled arrives per provider class, and there are five subclasses, so widgets of
        // another size may still exist. The repository is first refreshed from the ids
        // FreeMeteoAppUtils reports, then checked.
        widgetRepository.updateWidgets(FreeMeteoAppUtils.getActiveWidgetIds(context));

        if (widgetRepository.hasActiveWidget() == false) {
            //There is no other active widget, thus no need to have this component enabled

            Timber.d("WeatherWidget -> WeatherWidgetProvider -> onDisabled -> no active widgets, disabling periodic data updates");
            // No other widgets are active. Disable service.
            WidgetJobScheduler.disablePeriodicDataUpdate(context);

            // Reset component which listens for if the user is active to its manifest default state
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            ComponentName componentName = new ComponentName(context, WidgetUpdateReceiver.class);
            // COMPONENT_ENABLED_STATE_DEFAULT restores whatever the manifest declares rather than
            // forcing the receiver off, which undoes the explicit enable done in onUpdate.
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }

        Timber.d("WeatherWidget -> WeatherWidgetProvider -> onDisabled -> finished [active widget count = " + widgetRepository.getWidgetCount() + "]");
    }

    /**
     * Each subclass returns its own class, which pairs a provider instance with the ComponentName
     * the system uses for it.
     */
    public abstract Class<?> getComponentNameClass();

    public abstract boolean showsDateField();

    public abstract boolean showsTimeField();
}
