/*
 * Adapts the Custom Tabs service connection to a ServiceConnectionCallback held only weakly. The
 * connect and disconnect notifications are forwarded while the callback is alive and dropped once
 * it has been collected.
 */
package gr.fenvomex.freemeteo.common.utils.customTabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * This is just a weak reference wrapper around a {@link ServiceConnectionCallback}.
 * Since {@link ServiceConnection} instances are abstract, we use delegates to avoid leaking
 * references to the outer class.
 */
public class ServiceConnection extends CustomTabsServiceConnection {

    // A reference to the service connection callback
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    /**
     * Constructor for ServiceConnection
     * @param connectionCallback CustomTabServiceConnectionCallback being set.
     */
    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        // Holding the callback weakly means this connection does not keep its owner alive; the
        // owner must keep its own strong reference for callbacks to arrive.
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    /**
     * {@link CustomTabsServiceConnection} abstract method implementation.
     */
    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // The referent is read once into a local variable, so it cannot be cleared between the
        // null check and the call.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();

        if (connectionCallback != null) { connectionCallback.onServiceConnected(client); }
    }

    /**
     * {@link CustomTabsServiceConnection} abstract method implementation.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A disconnect that comes after the callback was collected is silently ignored.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();

        if (connectionCallback != null) { connectionCallback.onServiceDisconnected(); }
    }
}
