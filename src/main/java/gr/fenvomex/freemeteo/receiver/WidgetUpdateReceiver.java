/*
 * Reacts to the user unlocking the device. When the screen is on, it reschedules periodic widget
 * updates and requests a forced refresh of all widgets. WeatherWidgetProvider enables this
 * receiver while widgets exist and resets it when none remain.
 */
package gr.fenvomex.freemeteo.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import gr.fenvomex.freemeteo.common.utils.FreeMeteoAppUtils;
import gr.fenvomex.freemeteo.service.WidgetJobScheduler;

import timber.log.Timber;

public class WidgetUpdateReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("WeatherWidget -> WidgetUpdateReceiver -> onReceive -> triggered");

        // Other actions are ignored silently apart from the log line above.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            Timber.d("WeatherWidget -> WidgetUpdateReceiver -> onReceive -> action is ACTION_USER_PRESENT");
            if (FreeMeteoAppUtils.isScreenOn(context)) {

                WidgetJobScheduler.schedulePeriodicDataUpdate(context);

                Timber.d("WeatherWidget -> WidgetUpdateReceiver -> onReceive -> screen is on, trigger force update");

                //trigger an force update on all widgets
                Intent updateIntent = new Intent(context, WidgetJobUpdateBroadcastReceiver.class);
                updateIntent.putExtra("EXTRA_REFRESH", true);
                updateIntent.putExtra("EXTRA_FORCE_UPDATE", true);
                WidgetJobScheduler.dataUpdate(context.getApplicationContext(), updateIntent);
            } else {
                Timber.d("WeatherWidget -> WidgetUpdateReceiver -> onReceive -> screen is off, do nothing");
            }
        }
    }
}
