/*
 * Listens for connectivity broadcasts and keeps the last known status in SettingsProxy. It posts a
 * ConnectivityChange event on the default EventBus only when that status flips. Call init first so
 * the stored status matches the real state before any broadcast arrives.
 */
package gr.fenvomex.freemeteo.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.core.common.utils.common.app.AppUtils;
import android.os.Bundle;

import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.model.event.connectivity.ConnectivityChange;
import gr.fenvomex.freemeteo.settings.SettingsProxy;

import org.greenrobot.eventbus.EventBus;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
    private SettingsProxy settingsProxy;

    public ConnectivityChangeReceiver() {
        this.settingsProxy = FreemeteoApplication.injectSettingsProxy();
    }

    public void init(Context context) {
        this.settingsProxy.setAvailableConnectivityStatus(this.isNetworkAvailable(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A broadcast without extras is ignored, and the stored status stays as it was.
        if (extras == null) {
            return;
        }

        boolean availableConnectivity = this.isNetworkAvailable(context);

        // The event fires only on a change: a status that was false and is now true posts true,
        // and a status that was true and is still true posts nothing.
        if (availableConnectivity && !this.settingsProxy.hadAvailableConnectivity()) {
            EventBus.getDefault().post(new ConnectivityChange(availableConnectivity));
        } else if (!availableConnectivity && this.settingsProxy.hadAvailableConnectivity()) {
            EventBus.getDefault().post(new ConnectivityChange(availableConnectivity));
        }

        // The new status is stored even when nothing was posted, so the next broadcast compares
        // against it.
        this.settingsProxy.setAvailableConnectivityStatus(availableConnectivity);
    }


    private boolean isNetworkAvailable(Context context) {

        return AppUtils.isNetworkAvailable(context);
    }
}
