package gr.fenvomex.freemeteo.common.utils.customTabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * To avoid leaks with {@link ServiceConnection} we use interfaces.
 */
public interface ServiceConnectionCallback {

    /**
     * Called when the service is connected.
     * @param client a CustomTabsClient
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
