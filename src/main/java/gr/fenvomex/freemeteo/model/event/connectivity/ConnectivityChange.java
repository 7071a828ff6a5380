package gr.fenvomex.freemeteo.model.event.connectivity;

/**
 * EventBus event posted by ConnectivityChangeReceiver when the network status flips.
 */
public class ConnectivityChange {

    private final boolean connected;

    public ConnectivityChange(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
