package gr.fenvomex.freemeteo.location;

/**
 * Reports whether device location is on and can ask the user to turn it on.
 */
public interface LocationProvider {

    boolean isLocationEnabled();

    void requestEnableLocation(LocationEnabledListener listener);

    interface LocationEnabledListener {
        void onLocationEnabled();
        void onLocationDisabled();
    }
}
