/*
 * Shows a splash screen that finds the device's position once and then hands off to the home
 * screen or the location search screen. onCreate builds the presenter, then runs initLayout from
 * the cookie setup callback, or directly if that setup throws. initLayout wires a LocationManager
 * from a Google Play Services location API, a GPS/network provider and a permission module, then
 * starts updates. A first non-null fix passes its coordinates to the presenter. A suspended or
 * failed connection, a null location, a denied permission, a cancelled request 10001 or the
 * timeout runnable each call onLocationDisabled instead. The presenter then calls back showHome or
 * showSearchLocation, which store a saved-location flag and finish this screen.
 */
package gr.fenvomex.freemeteo.activity.splash;

import android.content.Intent;
import android.core.logging.console.TapLogger;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.home.HomeActivity;
import gr.fenvomex.freemeteo.activity.search.SearchLocationActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.preferences.SharedPreferencesUtils;
import gr.fenvomex.freemeteo.location.ActivityGpsNetworkLocationProvider;
import gr.fenvomex.freemeteo.location.ActivityLocationPermissionModule;
import gr.fenvomex.freemeteo.location.GoogleServicesLocationApi;
import gr.fenvomex.freemeteo.location.LocationApi;
import gr.fenvomex.freemeteo.location.LocationManager;
import gr.fenvomex.freemeteo.location.LocationPermissionModule;
import gr.fenvomex.freemeteo.location.LocationProvider;
import gr.fenvomex.freemeteo.model.location.ForecastLocationViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.splash.SplashPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.splash.SplashView;
import gr.fenvomex.freemeteo.service.CookiesManagement;

public class SplashActivity
        extends AppCompatActivity
        implements SplashView,
        LocationPermissionModule.PermissionListener {

    private final static int PERMISSION_REQUEST_LOCATION = 1;

    private SplashPresenter splashPresenter;
    private LocationManager locationManager;
    private Handler mHandler;
    /**
     * Serves both as the LocationRequest expiration and as the Handler delay for the fallback, so
     * both use 10000 ms.
     */
    private long EXPIRATION_TIME = 10000; // 10 seconds
    /**
     * Fallback for when no fix arrives within EXPIRATION_TIME after connecting: the presenter
     * treats location as unavailable.
     */
    private Runnable onExpirationRunnable = new Runnable() {
        @Override
        public void run() {
            splashPresenter.onLocationDisabled();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        // The presenter must exist before initLayout, which calls setAppRatingFlag on it, and
        // before any location callback or the timeout runnable can reach it.
        splashPresenter = new SplashPresenter(this, FreemeteoApplication.injectForecastRepository());

        // If constructing CookiesManagement throws, initLayout runs directly instead, so location
        // setup still happens.
        try {
            new CookiesManagement(this, false, () -> {
                initLayout();
            });
        } catch (Exception e) {
            initLayout();
        }
    }

    private void initLayout() {
        splashPresenter.setAppRatingFlag();

        //Handle location
        this.mHandler = new Handler();
        ActivityLocationPermissionModule permissionModule = new ActivityLocationPermissionModule(this);

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(LocationServices.API)
                .build();

        // High accuracy, an update every 10 s but not faster than every 5 s, only after 15 m of
        // movement, and the request expires after EXPIRATION_TIME.
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(5 * 1000)
                .setSmallestDisplacement(15)
                .setExpirationDuration(EXPIRATION_TIME);

        sendWidgetEventOpened();

        // The API and the provider share one client and one request, so both work with the same
        // settings.
        GoogleServicesLocationApi gsLocationApi = new GoogleServicesLocationApi(googleApiClient, locationRequest);
        ActivityGpsNetworkLocationProvider gpsNetworkLocationProvider = new ActivityGpsNetworkLocationProvider(this, googleApiClient, locationRequest);

        locationManager = new LocationManager.Builder()
                .permissionModule(permissionModule)
                .api(gsLocationApi)
                .connectionListener(new LocationApi.ConnectionListener() {
                    @Override
                    public void onConnected() {
                        TapLogger.d("Splash -> onConnected -> Connection connected");
                        // The timeout starts only once connected, so time spent connecting does
                        // not count toward the 10 seconds.
                        mHandler.postDelayed(onExpirationRunnable, EXPIRATION_TIME);
                    }

                    @Override
                    public void onSuspended() {
                        TapLogger.d("Splash -> onSuspended -> Connection suspended");
                        splashPresenter.onLocationDisabled();
                    }

                    @Override
                    public void onFailed() {
                        TapLogger.d("Splash -> onFailed -> Connection failed");
                        splashPresenter.onLocationDisabled();
                    }
                })
                .locationUpdateListener(new LocationApi.LocationUpdateListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Cancelling the timeout first keeps it from calling onLocationDisabled
                        // after this callback has already reported a result.
                        mHandler.removeCallbacks(onExpirationRunnable);
                        if (location != null) {
                            TapLogger.d("Splash -> onLocationChanged -> Location found with coordinates -> lat: " + location.getLatitude() + ", lon: " + location.getLongitude());
                            // The server_language string resource is parsed as a long, so a
                            // non-numeric value throws NumberFormatException here.
                            splashPresenter.onLocationEnabled(location.getLatitude(), location.getLongitude(), Long.parseLong(getString(R.string.server_language)), true, true);
                        } else {
                            TapLogger.d("Splash -> onLocationChanged -> Null location");
                            splashPresenter.onLocationDisabled();
                        }
                    }
                })
                .locationProvider(gpsNetworkLocationProvider)
                .locationEnabledListener(new LocationProvider.LocationEnabledListener() {
                    @Override
                    public void onLocationEnabled() {
                        TapLogger.d("Splash -> Location enabled");
                    }

                    @Override
                    public void onLocationDisabled() {
                        TapLogger.d("Splash -> Location disabled");
                    }
                })
                .permissionListener(this)
                .build();

        // Starts updates in case the lifecycle onResume already ran while locationManager was
        // still null; any exception from this call is ignored.
        try {
            onResume();
        } catch (Exception e) {
        }
    }

    private void sendWidgetEventOpened() {
        // Reports the analytics event only when the launch intent carries EXTRA_FROM_WIDGET set to
        // true; a missing extra counts as false.
        if (getIntent() != null && getIntent().getBooleanExtra("EXTRA_FROM_WIDGET", false)) {
            ((FreemeteoApplication) getApplication()).setEventWithScreenNameForGoogleAnalytics(
                    getString(R.string.widget_event_category), "", getString(R.string.widget_event_action_opened));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getApplication() != null)
            ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.splash));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers an onResume that runs before initLayout has built the manager.
        if (locationManager != null)
            locationManager.startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates and drops any pending timeout, so the fallback cannot fire while the
        // screen is paused.
        if (locationManager != null) {
            locationManager.stopLocationUpdates();
        }

        try {
            if (mHandler != null)
                mHandler.removeCallbacks(onExpirationRunnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null)
            locationManager.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result for request code 10001 is handled the same way as location being off.
        if (requestCode == 10001 && resultCode == RESULT_CANCELED) {
            splashPresenter.onLocationDisabled();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        if (locationManager != null) {
            // Only the request code is forwarded; the permissions and grant results are not passed
            // to the manager.
            locationManager.onRequestPermissionResult(requestCode);
        }
    }

    @Override
    public void showHome(final ForecastLocationViewModel forecastLocation) {
        // Going home clears the saved-location flag, while showSearchLocation sets it to true;
        // both finish the splash so it leaves the back stack.
        SharedPreferencesUtils.setEnabledSavedLocationd(this, false);
        TapLogger.d("Splash -> showHome -> with locationId = " + forecastLocation.getPointId());
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("extra_forecast_location_view_model", forecastLocation);
        startActivity(intent);
        // finish() after startActivity closes the splash so Back from the home screen does not
        // return to it.
        finish();
    }

    @Override
    public void showSearchLocation() {
        TapLogger.d("Splash -> showSearchLocation");
        SharedPreferencesUtils.setEnabledSavedLocationd(this, true);
        startActivity(new Intent(this, SearchLocationActivity.class));
        finish();
    }

    @Override
    public void setRatingAppFlag(boolean isRatingEnabled) {
        // Stores the presenter's rating decision so other screens can read it from shared
        // preferences.
        SharedPreferencesUtils.setRatingEnabled(this, isRatingEnabled);
    }

    @Override
    public void onGranted() {
        // A granted permission restarts location updates through the same manager.
        locationManager.startLocationUpdates();
    }

    @Override
    public void onDenied() {
        // A denial stops updates and reports location as unavailable, the same as a timeout.
        locationManager.stopLocationUpdates();
        splashPresenter.onLocationDisabled();
    }

}
