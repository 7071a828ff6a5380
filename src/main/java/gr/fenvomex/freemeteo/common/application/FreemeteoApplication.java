/*
 * Builds the app-wide singletons when the process starts and hands them out through static
 * accessors, along with wrappers that report screens and events to Google Analytics and Firebase.
 * onCreate wires a forecast proxy over memory, database and network repositories, plus two
 * preference-backed repositories for settings and widgets. The connectivity receiver is registered
 * only on demand through initConnectivityReceiver and released with
 * unRegisterConnectivityReceiverChange. The analytics calls share a lazily made Tracker and the
 * Firebase instance set in onCreate.
 */
package gr.fenvomex.freemeteo.common.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.core.logging.console.TapLogger;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.receiver.ConnectivityChangeReceiver;
import gr.fenvomex.freemeteo.data.network.base.FreemeteoAPIClient;
import gr.fenvomex.freemeteo.data.repository.CloudForecastRepository;
import gr.fenvomex.freemeteo.data.repository.DatabaseForecastRepository;
import gr.fenvomex.freemeteo.data.repository.ForecastProxy;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.data.repository.MemoryForecastRepository;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.settings.SharedPreferencesSettingsRepository;
import gr.fenvomex.freemeteo.widget.SharedPreferencesWidgetRepository;
import gr.fenvomex.freemeteo.widget.WeatherWidgetProxy;
import gr.fenvomex.freemeteo.widget.WeatherWidgetRepository;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import timber.log.Timber;

public class FreemeteoApplication extends Application {
    /**
     * These static fields are set in onCreate and shared across the process; a caller that reads
     * them before onCreate gets null.
     */
    private static Context applicationContext;
    private static ForecastRepository forecastRepository;
    private static SettingsProxy settingsProxy;
    private static WeatherWidgetProxy weatherWidgetProxy;
    private FirebaseAnalytics firebaseAnalytics;
    private Tracker mTracker;
    private ConnectivityChangeReceiver connectivityChangeReceiver;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installing MultiDex here, before onCreate, makes classes from secondary dex files
        // loadable for the rest of startup.
        MultiDex.install(this);

        initTapLoggerLogging();
        initCalligraphyLibrary();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        applicationContext = getApplicationContext();

        MemoryForecastRepository memoryForecastRepository = new MemoryForecastRepository();
        DatabaseForecastRepository databaseForecastRepository = new DatabaseForecastRepository();
        CloudForecastRepository cloudForecastRepository = new CloudForecastRepository(FreemeteoAPIClient.createApi("https://app.forecast-api.example/Services/mobile-app/"));

        // The three sources are built first and passed to the proxy, which the rest of the app
        // sees as a single ForecastRepository.
        forecastRepository = new ForecastProxy(memoryForecastRepository, databaseForecastRepository, cloudForecastRepository);

        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferencesSettingsRepository settingsRepository = new SharedPreferencesSettingsRepository(defaultPreferences);

        settingsProxy = new SettingsProxy(settingsRepository);

        // Needs settingsProxy, so settings must be set up before the widget repository; both read
        // the same default preferences file.
        SharedPreferencesWidgetRepository weatherWidgetRepository = new SharedPreferencesWidgetRepository(defaultPreferences, settingsProxy);

        weatherWidgetProxy = new WeatherWidgetProxy(weatherWidgetRepository);

        ActiveAndroid.initialize(this);

        MobileAds.initialize(this);
        // Mutes the audio of ads across the whole app.
        MobileAds.setAppMuted(true);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Crashlytics collection is enabled in every build
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    /**
     * Creates the receiver, initialises it with the application context, then registers it for
     * connectivity broadcasts.
     */
    public void initConnectivityReceiver() {
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        connectivityChangeReceiver.init(getApplicationContext());
        registerConnectivityReceiverChange();
    }

    private void registerConnectivityReceiverChange() {
        registerReceiver(connectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unRegisterConnectivityReceiverChange() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example on a second call; that case is only logged.
        try {
            unregisterReceiver(connectivityChangeReceiver);
        } catch (IllegalArgumentException e) {
            TapLogger.e(e.getMessage());
        }
    }

    private void initTapLoggerLogging() {
    }

    private void initCalligraphyLibrary() {
        // Every inflated view gets the default font from assets unless its fontPath attribute
        // names another one.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/SF_UI_Display_Light.otf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    public static ForecastRepository injectForecastRepository() {
        return forecastRepository;
    }

    public static SettingsProxy injectSettingsProxy() {
        return settingsProxy;
    }

    public static WeatherWidgetRepository injectWidgetRepository() {
        return weatherWidgetProxy;
    }

    public static Context applicationContext() {
        return applicationContext;
    }

    /**
     * Synchronized so that concurrent first calls build only one Tracker from the global_tracker
     * XML config.
     */
    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }

        return mTracker;
    }

    /**
     * Sends a Google Analytics screen view under the given name, then records the same name as a
     * Firebase user property rather than as an event.
     */
    public void setScreenNameForGoogleAnalytics(String screenName) {
        getTracker().setScreenName(screenName);
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        setScreenNameForFirebaseAnalytics(screenName);
    }

    /**
     * Firebase gets the event first, with category as the event name; Google Analytics then
     * receives category, action and label.
     */
    public void setEventWithScreenNameForGoogleAnalytics(String category, String label, String action) {
        setEventWithScreenNameForFirebaseAnalytics(category, label, action);

        getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    /**
     * Maps name, contentType and id onto Firebase's ITEM_NAME, CONTENT_TYPE and ITEM_ID keys and
     * writes each one to the debug log.
     */
    public void setFirebaseContentEvents(String name, String contentType, String id) {
        Bundle params = new Bundle();

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        Timber.d("Firebase -> Content Event --> Name -> %s", name);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        Timber.d("Firebase -> Content Event --> Type -> %s", contentType);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        Timber.d("Firebase -> Content Event --> ID -> %s", id);
    }

    private void setScreenNameForFirebaseAnalytics(String screenName) {
        Timber.d("Firebase -> Screen name event -> %s", screenName);
        // Overwrites the user property on each call, so only the latest screen name is kept.
        firebaseAnalytics.setUserProperty("screenName", screenName);
    }

    private void setEventWithScreenNameForFirebaseAnalytics(String category, String label, String action) {
        Bundle params = new Bundle();

        params.putString("action", action);
        Timber.d("Firebase -> Custom Event --> action -> %s", action);
        params.putString("label", label);
        Timber.d("Firebase -> Custom Event --> label -> %s", label);
        firebaseAnalytics.logEvent(category, params);
    }
}
