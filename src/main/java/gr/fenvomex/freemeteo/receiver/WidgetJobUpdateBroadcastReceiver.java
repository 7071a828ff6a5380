/*
 * Forwards every intent it receives, unchanged, to WidgetJobScheduler.dataUpdate, logging it
 * first.
 */
package gr.fenvomex.freemeteo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gr.fenvomex.freemeteo.service.WidgetJobScheduler;

import timber.log.Timber;

public class WidgetJobUpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("WidgetJobUpdateBroadcastReceiver Intent --> " + intent.toString());
        WidgetJobScheduler.dataUpdate(context, intent);
    }

}
