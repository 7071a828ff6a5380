/*
 * Drives the 4x1 widget the way a launcher would under Robolectric: it binds the widget and
 * broadcasts the update, runs the configuration activity, then calls WidgetJobScheduler's
 * onHandleWork directly with a work intent and reads the views the widget manager now holds.
 * Athens, point 1001, is favourited first so the configuration list offers it. The tests then
 * check the rendered texts and visibilities, the tap target and the refresh broadcast.
 */
package gr.fenvomex.freemeteo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.splash.SplashActivity;
import gr.fenvomex.freemeteo.activity.weather.widget.configuration.WeatherWidgetConfigureActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider4x1;
import gr.fenvomex.freemeteo.widget.WeatherWidgetSettings;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Widgets as the home screen hosts them: add, configure, update work, tap, refresh, offline. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {
    private static final int WIDGET_ID = 7;
    private static final long ATHENS = 1001;

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(app);

    /** Binds a 4x1 widget and sends the update the system sends on bind. */
    private void addWidget() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, WeatherWidgetProvider4x1.class);
        // The shadow registers the widget as bound without a real host; getViewFor later returns
        // what was last applied to it.
        shadowOf(appWidgetManager).addBoundWidget(WIDGET_ID, info);
        // The update broadcast is addressed to the provider component explicitly and carries the
        // one widget id.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{WIDGET_ID}));
        // Broadcast receivers run on the main looper, so idling it delivers the update before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the update work that the system runs for the enqueued intent. */
    private View runWork(Intent work) {
        // The service is created through Robolectric, and onHandleWork is called on the test
        // thread with the given intent.
        Robolectric.buildService(WidgetJobScheduler.class).create().get().onHandleWork(work);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view built from the last update applied to the widget, so views can be found
        // and clicked as on a home screen.
        return shadowOf(appWidgetManager).getViewFor(WIDGET_ID);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Athens as a favourite; the user adds the widget, refuses the location and picks Athens. */
    private Activity configureAthens() {
        ForecastRepository repository = FreemeteoApplication.injectForecastRepository();
        // The place is fetched by id through the same repository and then favourited, so the
        // configuration list has it to offer.
        repository.favoriteForecastLocation(repository.getPointsByID(1L, Collections.singletonList(ATHENS)).blockingFirst().get(0), 1L);
        addWidget();
        Activity activity = Robolectric.buildActivity(WeatherWidgetConfigureActivity.class,
                new Intent(app, WeatherWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID)).setup().get();
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The permission result is handed straight to the activity with both location permissions
        // denied, as the system would report a refusal.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = activity.findViewById(R.id.widgetForecastLocationsRecyclerView);
        // Outside a window, the list creates its rows only when measured and laid out; 1000 by
        // 1000 px gives them room.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.locationNameTextView).equals("Athens")) list.getChildAt(i).performClick();
        }
        activity.findViewById(R.id.selectLocationButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aWidgetConfiguredForAFavouriteShowsItsCurrentWeather() {
        Activity activity = configureAthens();

        // The activity finishes with RESULT_OK, and the widget repository now stores Athens' id
        // for this widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(ATHENS, FreemeteoApplication.injectWidgetRepository().getWeatherWidgetSettings(WIDGET_ID).getLocationId());
        // the work the configuration screen enqueued for a new widget
        View widget = runWork(new Intent().putExtra(WidgetJobScheduler.EXTRA_FORCE_UPDATE, true).putExtra(WidgetJobScheduler.EXTRA_REFRESH, false));
        // The expected value comes from the same repository the widget reads, so the test does not
        // fix a temperature.
        MeteorologicalMeasurement temperature = FreemeteoApplication.injectForecastRepository().getCurrentForecast(ATHENS, "Metric", 1L).blockingFirst().getTemperature();
        assertEquals("Athens", text(widget, R.id.widget_location_name));
        // The widget shows the formatted value with its unit text removed.
        assertEquals(temperature.getFormattedValue().replace(temperature.getUnit(), ""), text(widget, R.id.widget_temperature_value));
        assertEquals(View.GONE, widget.findViewById(R.id.widget_message).getVisibility());

        widget.findViewById(R.id.widget_root).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping the widget root starts SplashActivity flagged with EXTRA_FROM_WIDGET.
        assertTrue(opened.getBooleanExtra("EXTRA_FROM_WIDGET", false));
    }

    @Test
    public void theRefreshButtonRedrawsTheWidget() {
        configureAthens();
        View widget = runWork(new Intent().putExtra(WidgetJobScheduler.EXTRA_FORCE_UPDATE, true));
        ((TextView) widget.findViewById(R.id.widget_location_name)).setText("");

        // The name was blanked just before, so only a redraw triggered by the refresh can bring
        // Athens back.
        widget.findViewById(R.id.widget_refresh_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click sends a broadcast; the last one recorded carries this widget's id and is then
        // used as the work intent.
        Intent refresh = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(WIDGET_ID, refresh.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        assertEquals("Athens", text(runWork(refresh), R.id.widget_location_name));
    }

    @Test
    public void aLastLocationWidgetBeforeAnyPlaceIsSeenAsksForATap() {
        addWidget();
        // Last-location settings are saved directly, while no place has been seen yet.
        FreemeteoApplication.injectWidgetRepository().saveWidgetSettings(WIDGET_ID,
                WeatherWidgetSettings.createInstance(WeatherWidgetSettings.LAST_LOCATION_LOCATION_ID, true, true, true, "Metric", 0));

        View widget = runWork(new Intent().putExtra(WidgetJobScheduler.EXTRA_FORCE_UPDATE, true).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID));

        // With no place to show, the widget shows the tap-to-update message and hides the forecast
        // content.
        assertEquals(app.getString(R.string.widget_tap_to_update_text), text(widget, R.id.widget_message));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_message).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_content).getVisibility());
    }
}
