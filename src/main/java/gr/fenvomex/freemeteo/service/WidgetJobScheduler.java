/*
 * Keeps home-screen weather widgets up to date. The static helpers either queue work on this job
 * service or set an inexact repeating RTC alarm that broadcasts to
 * WidgetJobUpdateBroadcastReceiver every 10 minutes. In onHandleWork, a run that is not forced is
 * first throttled against a last-update time kept in shared preferences, and then skipped if the
 * screen is off. Each widget that survives gets a RemoteWeatherWidgetView and a
 * WeatherWidgetPresenter. The presenter is fed one of three location sources: a live device
 * location through Google Play services, the saved last-seen location, or the location id stored
 * in the widget settings.
 */
package gr.fenvomex.freemeteo.service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.core.logging.console.TapLogger;
import android.location.Location;
import android.os.Build;

import androidx.core.app.SafeJobIntentService;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.FreeMeteoAppUtils;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.common.utils.preferences.SharedPreferencesUtils;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.LastSeenLocation;
import gr.fenvomex.freemeteo.location.ContextPermissionModule;
import gr.fenvomex.freemeteo.location.GoogleServicesLocationApi;
import gr.fenvomex.freemeteo.location.GooleApiClientLocationProvider;
import gr.fenvomex.freemeteo.location.LocationApi;
import gr.fenvomex.freemeteo.location.LocationManager;
import gr.fenvomex.freemeteo.location.LocationProvider;
import gr.fenvomex.freemeteo.receiver.WidgetJobUpdateBroadcastReceiver;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.widget.RemoteWeatherWidgetView;
import gr.fenvomex.freemeteo.widget.WeatherWidgetRepository;
import gr.fenvomex.freemeteo.widget.WeatherWidgetSettings;

import java.util.Calendar;

import timber.log.Timber;

/**
 * Service that handles the updating of the widgets, scheduled via a {@link WidgetJobUpdateBroadcastReceiver}
 * The update starts every [DATA_UPDATE_INTERVAL_MINUTES] minutes
 *
 */
public class WidgetJobScheduler extends SafeJobIntentService implements WeatherWidgetDataFinishedListener {

    /**
     * Boolean extra passed through as the presenter's refresh flag; it is read as false when
     * absent.
     */
    public static final String EXTRA_REFRESH = "EXTRA_REFRESH";
    /**
     * Boolean extra that makes shouldIgnore return false, so the throttle window is skipped.
     */
    public static final String EXTRA_FORCE_UPDATE = "EXTRA_FORCE_UPDATE";

    /**
     * Every call to dataUpdate queues under this single job id, so all widget work shares one job.
     */
    private static final int JOB_ID = 1000;
    /**
     * The same request code is used in createWeatherUpdatePendingIntent, so cancel in the schedule
     * and disable methods matches the alarm set earlier.
     */
    private static final int REQUEST_CODE = 1;

    private static final int DATA_UPDATE_INTERVAL_MINUTES = 10;
    /**
     * 10 * 60 * 1000 = 600000 ms. It is both the alarm repeat interval and the throttle window in
     * shouldIgnore.
     */
    private static final long DATA_UPDATE_INTERVAL = DATA_UPDATE_INTERVAL_MINUTES * 60 * 1000L;
    /**
     * 30 * 1 * 1000 * 60 = 1800000 ms (30 minutes), the interval of the location request in
     * startLocationUpdates; the value fits in an int.
     */
    private static final int INTERVAL = 30*1*1000*60;
    /**
     * 20 * 1000 = 20000 ms, after which the location request built in startLocationUpdates
     * expires.
     */
    private static final int EXPIRATION_TIME = 20*1000;

    /**
     * Enqueue a job to update a specific widget
     *
     * @param context context
     * @param intent  intent
     */
    public static synchronized void dataUpdate(Context context, Intent intent) {
        // A null context returns silently and no work is queued.
        if (context == null) {
            return;
        }
        SafeJobIntentService.enqueueWork(context, WidgetJobScheduler.class, JOB_ID, intent);
    }

    /**
     * Adds no widget id extra, so fetchAndUpdateData walks all active widgets. The force extra
     * skips the throttle, and refresh is false.
     */
    public static synchronized void forceUpdateWidgets(){
        Intent appIntent = new Intent(FreemeteoApplication.applicationContext(), WidgetJobUpdateBroadcastReceiver.class);
        appIntent.putExtra(EXTRA_REFRESH, false);
        appIntent.putExtra(EXTRA_FORCE_UPDATE, true);
        dataUpdate(FreemeteoApplication.applicationContext(), appIntent);

    }

    /**
     * Enable the periodic update of the weather widget cards
     *
     * @param context context
     */
    public static synchronized void schedulePeriodicDataUpdate(Context context) {
        if (context == null) {
            return;
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = createWeatherUpdatePendingIntent(context);
        // Cancels the matching pending alarm before setting a new one, so calling this again
        // replaces the schedule instead of adding a second alarm.
        alarmManager.cancel(pendingIntent);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        // Rounds up to the next multiple of 10 minutes. For example, 14:37:45 becomes 14:37:00, 37
        // % 10 = 7, and adding 3 minutes gives 14:40:00. At 14:40 exactly the remainder is 0, so
        // 10 minutes are added and the first trigger is still in the future.
        int addMinutes = DATA_UPDATE_INTERVAL_MINUTES - (calendar.get(Calendar.MINUTE) % DATA_UPDATE_INTERVAL_MINUTES);
        calendar.add(Calendar.MINUTE, addMinutes);

        try {
            // RTC does not wake the device, and inexact repeats may be batched by the system, so
            // trigger times can drift from the 10 minute marks.
            alarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
                    DATA_UPDATE_INTERVAL, pendingIntent);
        } catch (Exception e) {
            // If scheduling throws, no alarm is left active, because the old one was already
            // cancelled. The failure is logged and reported as an analytics event under the widget
            // event category.
            Timber.e(e);
            ((FreemeteoApplication)context.getApplicationContext()).setFirebaseContentEvents(context.getString(R.string.widget_event_category), "Exception-Alarms", "");
        }
    }

    /**
     * Disable the periodic update of the weather widget cards
     *
     * @param context context
     */
    public static synchronized void disablePeriodicDataUpdate(Context context) {
        if (context == null) {
            return;
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Builds an equivalent PendingIntent (same receiver and request code) so that the system
        // finds and cancels the alarm set by schedulePeriodicDataUpdate.
        alarmManager.cancel(createWeatherUpdatePendingIntent(context));
    }

    /**
     * Creates the operation for launching weather update
     */
    private static PendingIntent createWeatherUpdatePendingIntent(Context context) {
        Intent intent = new Intent(context, WidgetJobUpdateBroadcastReceiver.class);
        // FLAG_CANCEL_CURRENT is passed through FreemeteoIntent.getFlags before reaching
        // getBroadcast.
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, FreemeteoIntent.getFlags(PendingIntent.FLAG_CANCEL_CURRENT));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("WeatherWidget -> WidgetJobScheduler -> onCreated");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("WeatherWidget -> WidgetJobScheduler -> onDestroyed");
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Timber.d("WeatherWidget -> WidgetJobScheduler -> onHandleIntent -> triggered");

        // The throttle runs before the screen check. shouldIgnore stores the current time when it
        // lets a run through, so a run later dropped because the screen is off still starts a new
        // 10 minute window.
        if (shouldIgnore(intent)) {
            return;
        }

        // With the screen off, nothing is fetched and the widgets keep their last content.
        if (!FreeMeteoAppUtils.isScreenOn(getApplicationContext())) {
            Timber.d("WeatherWidget -> WidgetJobScheduler -> onHandleIntent -> Screen is not on -> Do nothing...");
            return;
        }

        fetchAndUpdateData(intent);
    }

    /**
     * Should we ignore this cycle ?
     *
     * @return true if we should ignore the cycle, false otherwise
     */
    private synchronized boolean shouldIgnore(Intent intent) {
        // Forced runs return here, before the stored last-update time is read or written, so they
        // never move the throttle window.
        if (intent.getBooleanExtra(EXTRA_FORCE_UPDATE, false)) {
            Timber.d("WeatherWidget -> WidgetJobScheduler -> onHandleIntent -> shouldIgnore -> EXTRA_FORCE_UPDATE is true, proceed");
            return false;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // For example, a last update 5 minutes ago gives 300000 < 600000, so the run is ignored.
        // At 10 minutes or more it proceeds.
        boolean ignore = currentTimeMillis - SharedPreferencesUtils.getLastUpdateTime(getApplicationContext()) < DATA_UPDATE_INTERVAL;

        if (!ignore) {
            // The timestamp is saved only when the cycle proceeds, so ignored cycles do not extend
            // the window.
            SharedPreferencesUtils.setLastUpdateTime(getApplicationContext(), currentTimeMillis);
        }

        Timber.d("WeatherWidget -> WidgetJobScheduler -> onHandleIntent -> shouldIgnore ->  %s", ignore);
        return ignore;
    }

    /**
     * Fetches the weather and updates the weather widget
     *
     * @param intent information for the widget to be updated
     */
    private synchronized void fetchAndUpdateData(Intent intent) {
        Timber.d("WeatherWidget -> WidgetJobScheduler -> fetchAndUpdateData started");
        // When the id extra is missing it defaults to INVALID_APPWIDGET_ID, which selects the
        // update-all branch below.
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        boolean refresh = intent.getBooleanExtra(EXTRA_REFRESH, false);

        // No widget id -> Periodic scheduler wants to update all widgets
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Timber.d("WeatherWidget -> WidgetJobScheduler -> fetchAndUpdateData -> No widgetId specified. Update all widget (periodic update)");

            // Each active widget is handled one after another on this worker thread, using the
            // same refresh flag for all.
            for (Integer id : FreemeteoApplication.injectWidgetRepository().getActiveWidgetIds()) {
                fetchAndUpdateDataForWidget(id.intValue(), refresh);
            }

        } else {
            // Update specific widget
            Timber.d("WeatherWidget -> WidgetJobScheduler -> fetchAndUpdateData -> Specific widget id = "+widgetId+". (manual update)");
            fetchAndUpdateDataForWidget(widgetId, refresh);
        }
    }

    /**
     * Fetches the weather and updates the card weather widget
     *
     * @param widgetId id of widget to update
     */
    private synchronized void fetchAndUpdateDataForWidget(int widgetId, boolean refresh) {

        Timber.d("WeatherWidget -> WidgetJobScheduler -> fetchAndUpdateDataForWidget ->  widgetId =  "+widgetId+", refresh = "+refresh+" -> started");
        WeatherWidgetRepository repository = FreemeteoApplication.injectWidgetRepository();
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();

        // Ids that no longer exist in the repository (for example, a removed widget) end the
        // method before any view or presenter is built.
        if (!repository.widgetExistsForId(widgetId)) {
            Timber.d("WeatherWidget -> WidgetJobScheduler -> fetchAndUpdateDataForWidget (widgetId = "+widgetId+") -> does not exist. Do nothing");
            return;
        }

        RemoteWeatherWidgetView remoteWeatherWidgetView = new RemoteWeatherWidgetView(getApplicationContext(), widgetId);

        WeatherWidgetSettings weatherWidgetSettings = repository.getWeatherWidgetSettings(widgetId);
        // This service is passed as the finished listener, but onWeatherWidgetDataFinished has an
        // empty body, so completion triggers nothing here.
        WeatherWidgetPresenter weatherWidgetPresenter = new WeatherWidgetPresenter(remoteWeatherWidgetView, this, weatherWidgetSettings, widgetId);


        // Current-location widgets are checked first, then last-location widgets; any other widget
        // uses its own stored location id.
        if(weatherWidgetSettings.isPointIdForCurrentLocation()) {

            Timber.d("WeatherWidget -> WidgetJobScheduler -> fetchAndUpdateDataForWidget (widgetId = "+widgetId+") -> isPointIdForCurrentLocation = true");

            // With background location permission a live fix is requested. Without it,
            // current-location widgets fall back to the saved last-seen location.
            if(hasBackgroundLocationPermission()) {
                startLocationUpdates(this, weatherWidgetPresenter, weatherWidgetSettings.isShowBackgroundConditionIcon(), refresh);

            } else {
                setupLastSeenLocation(refresh, settingsProxy, weatherWidgetSettings, weatherWidgetPresenter);
            }


        // isPointIdForLastLocation = true
        } else if(weatherWidgetSettings.isPointIdForLastLocation()) {

            Timber.d("WeatherWidget -> WidgetJobScheduler -> fetchAndUpdateDataForWidget (widgetId = "+widgetId+") -> isPointIdForLastLocation = true");

            setupLastSeenLocation(refresh, settingsProxy, weatherWidgetSettings, weatherWidgetPresenter);


        }  else {

            Timber.d("WeatherWidget -> WidgetJobScheduler -> fetchAndUpdateDataForWidget (widgetId = "+widgetId+") -> isPointIdForCurrentLocation = false & isPointIdForLastLocation = false");

            // The server language resource string is parsed as a long and will throw
            // NumberFormatException if it is not numeric. The same parse is repeated at each
            // presenter call.
            weatherWidgetPresenter.getWeatherWidgetData(Long.parseLong(getString(R.string.server_language)), weatherWidgetSettings.getLocationId(), weatherWidgetSettings.isShowBackgroundConditionIcon(), refresh);
        }
    }

    private void setupLastSeenLocation(boolean refresh, SettingsProxy settingsProxy, WeatherWidgetSettings weatherWidgetSettings, WeatherWidgetPresenter weatherWidgetPresenter) {
        // The location is loaded anew from settings on every call, so it reflects the most recent
        // location the settings hold.
        LastSeenLocation lastSeenLocation = settingsProxy.loadLastSeenLocation();

        // When no location has been saved, the fixed id -1001 is passed to the presenter in place
        // of a real location id.
        if(lastSeenLocation != null)
            weatherWidgetPresenter.getWeatherWidgetData(Long.parseLong(getString(R.string.server_language)), lastSeenLocation.getId(), weatherWidgetSettings.isShowBackgroundConditionIcon(), refresh);
        else
            weatherWidgetPresenter.getWeatherWidgetData(Long.parseLong(getString(R.string.server_language)), -1001L, weatherWidgetSettings.isShowBackgroundConditionIcon(), refresh);
    }

    /**
     * Called by the presenter as its finished callback; it does nothing here.
     */
    @Override
    public void onWeatherWidgetDataFinished() {
    }

    /**
     * Before Android 10 (Q), background location was not a separate runtime permission, so only Q
     * and later need the explicit check.
     */
    private boolean hasBackgroundLocationPermission() {
        // Should always have the permission for API <= 28
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return true;

        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    private void startLocationUpdates(Context context, WeatherWidgetPresenter weatherWidgetPresenter, final boolean showBackgroundConditionIcon, final boolean refresh){

        // A fresh client is built on each call and is not connected in this method; it is shared
        // by the location API wrapper and the location provider below.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();

        // High-accuracy updates at a 30 minute interval, only after moving at least 15 metres,
        // with the request expiring after 20 seconds.
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(INTERVAL)
                .setSmallestDisplacement(15)
                .setExpirationDuration(EXPIRATION_TIME);

        GoogleServicesLocationApi googleServicesLocationApi = new GoogleServicesLocationApi(googleApiClient, locationRequest);

        // The listeners below only log, apart from onLocationChanged, which is the one that passes
        // data on to the presenter.
        LocationManager locationManager = new LocationManager.Builder()
                .permissionModule(new ContextPermissionModule(context))
                .api(googleServicesLocationApi)
                .connectionListener(new LocationApi.ConnectionListener() {
                    @Override
                    public void onConnected() {
                        TapLogger.d("WeatherWidget -> LocationManager -> ConnectionListener -> onConnected -> Connection connected");
                    }

                    @Override
                    public void onSuspended() {
                        TapLogger.d("WeatherWidget -> LocationManager -> ConnectionListener -> onSuspended -> Connection suspended");
                    }

                    @Override
                    public void onFailed() {
                        TapLogger.d("Widget-> onFailed -> LocationManager -> ConnectionListener -> Connection failed");
                    }
                })
                .locationUpdateListener(new LocationApi.LocationUpdateListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // A null location is logged and dropped, so in that case no weather
                        // request is made from this callback.
                        if (location != null) {
                                // Uses the coordinate overload of getWeatherWidgetData instead of
                                // a location id.
                                weatherWidgetPresenter.getWeatherWidgetData(location.getLatitude(), location.getLongitude(), Long.parseLong(getString(R.string.server_language)), showBackgroundConditionIcon, refresh);
                            TapLogger.d("WeatherWidget -> LocationManager -> LocationUpdateListener -> onLocationChanged -> Location found with coordinates -> lat: " + location.getLatitude() + ", lon: " + location.getLongitude());
                        } else {
                            TapLogger.d("WeatherWidget -> LocationManager -> LocationUpdateListener -> onLocationChanged -> Null location");
                        }
                    }
                })
                .locationProvider(new GooleApiClientLocationProvider(googleApiClient))
                .locationEnabledListener(new LocationProvider.LocationEnabledListener() {
                    @Override
                    public void onLocationEnabled() {
                        TapLogger.d("WeatherWidget -> LocationManager -> LocationEnabledListener -> Location enabled");
                    }

                    @Override
                    public void onLocationDisabled() {
                        TapLogger.d("WeatherWidget -> LocationManager -> LocationEnabledListener -> Location disabled");
                    }
                }).build();

        // If location is disabled, no updates are started and id 0 is passed to the presenter, a
        // different fallback id from the -1001 used in setupLastSeenLocation.
        if(locationManager.isLocationEnabled()) {
            locationManager.startLocationUpdates();
        } else
            weatherWidgetPresenter.getWeatherWidgetData(Long.parseLong(getString(R.string.server_language)), 0L, showBackgroundConditionIcon, refresh);
    }
}
