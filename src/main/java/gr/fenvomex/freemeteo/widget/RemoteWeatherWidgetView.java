package gr.fenvomex.freemeteo.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.splash.SplashActivity;
import gr.fenvomex.freemeteo.common.utils.remoteViews.RemoteViewUtils;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider1x1;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider2x2;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider3x2;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider4x1;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProviderFactory;
import gr.fenvomex.freemeteo.receiver.WidgetJobUpdateBroadcastReceiver;
import gr.fenvomex.freemeteo.service.WidgetJobScheduler;

import java.util.List;

/**
 * Draws one widget into RemoteViews and hands them to the AppWidgetManager. Every size shares the
 * view ids, and a layout without a view simply drops the actions for it. A tap on the widget opens
 * the app; the refresh button asks for a forced update of this widget.
 */
public class RemoteWeatherWidgetView implements WeatherWidgetView {

    private static final int[] HOUR_SLOTS = {R.id.widget_hour_1, R.id.widget_hour_2, R.id.widget_hour_3, R.id.widget_hour_4, R.id.widget_hour_5};
    private static final int[] HOUR_TIMES = {R.id.widget_hour_time_1, R.id.widget_hour_time_2, R.id.widget_hour_time_3, R.id.widget_hour_time_4, R.id.widget_hour_time_5};
    private static final int[] HOUR_ICONS = {R.id.widget_hour_icon_1, R.id.widget_hour_icon_2, R.id.widget_hour_icon_3, R.id.widget_hour_icon_4, R.id.widget_hour_icon_5};
    private static final int[] HOUR_TEMPERATURES = {R.id.widget_hour_temp_1, R.id.widget_hour_temp_2, R.id.widget_hour_temp_3, R.id.widget_hour_temp_4, R.id.widget_hour_temp_5};

    private final Context context;
    private final int widgetId;

    public RemoteWeatherWidgetView(Context context, int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override
    public void render(WeatherWidgetViewModel weatherWidgetViewModel) {
        RemoteViews remoteViews = createRemoteViews(weatherWidgetViewModel.isRefreshing());
        remoteViews.setViewVisibility(R.id.widget_message, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_content, View.VISIBLE);

        // 0 means the user chose a colour rather than the weather picture.
        if (weatherWidgetViewModel.getBackgroundCondition() != 0) {
            remoteViews.setImageViewResource(R.id.widget_background_image, weatherWidgetViewModel.getBackgroundCondition());
            remoteViews.setViewVisibility(R.id.widget_background_image, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.widget_background_image, View.GONE);
            remoteViews.setInt(R.id.widget_root, "setBackgroundColor", weatherWidgetViewModel.getColor());
        }

        remoteViews.setTextViewText(R.id.widget_location_name, weatherWidgetViewModel.getLocationName());
        remoteViews.setImageViewResource(R.id.widget_current_icon, weatherWidgetViewModel.getCurrentForecastIcon());
        remoteViews.setTextViewText(R.id.widget_temperature_value, weatherWidgetViewModel.getCurrentTemperatureValue());
        remoteViews.setTextViewText(R.id.widget_temperature_unit, weatherWidgetViewModel.getCurrentTemperatureUnit());
        remoteViews.setTextViewText(R.id.widget_description, weatherWidgetViewModel.getDescription());

        // Empty date or time zone: the user hid the field (an empty zone id would mean GMT).
        boolean showDate = !weatherWidgetViewModel.getDate().isEmpty();
        remoteViews.setViewVisibility(R.id.widget_date, showDate ? View.VISIBLE : View.GONE);
        remoteViews.setTextViewText(R.id.widget_date, weatherWidgetViewModel.getDate());
        boolean showTime = !weatherWidgetViewModel.getTimeZone().isEmpty();
        remoteViews.setViewVisibility(R.id.widget_time, showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            RemoteViewUtils.setTextClockTimeZone(remoteViews, R.id.widget_time, weatherWidgetViewModel.getTimeZone());
        }

        List<HourlyWidgetForecastViewModel> hours = weatherWidgetViewModel.getHourlyForecasts();
        for (int i = 0; i < HOUR_SLOTS.length; i++) {
            boolean hasHour = i < hours.size();
            remoteViews.setViewVisibility(HOUR_SLOTS[i], hasHour ? View.VISIBLE : View.INVISIBLE);
            if (hasHour) {
                remoteViews.setTextViewText(HOUR_TIMES[i], hours.get(i).getHour());
                remoteViews.setImageViewResource(HOUR_ICONS[i], hours.get(i).getHourlyWeatherIcon());
                remoteViews.setTextViewText(HOUR_TEMPERATURES[i], hours.get(i).getTemperature());
            }
        }

        update(remoteViews);
    }

    /**
     * Only the refresh button and its progress change: the host re-applies these views onto the
     * ones it shows (same layout), so the last drawn weather stays until the new one comes.
     */
    public void renderRefresh(WeatherWidgetViewModel weatherWidgetViewModel) {
        update(createRemoteViews(weatherWidgetViewModel.isRefreshing()));
    }

    public void renderError() {
        renderMessage(R.string.widget_error_text);
    }

    /**
     * Nothing to show yet (no connection, or no place seen yet): a tap opens the app, whose home
     * screen updates the widgets once it has loaded a place.
     */
    public void renderTapToUpdate() {
        renderMessage(R.string.widget_tap_to_update_text);
    }

    private void renderMessage(int message) {
        RemoteViews remoteViews = createRemoteViews(false);
        remoteViews.setViewVisibility(R.id.widget_content, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_message, View.VISIBLE);
        remoteViews.setTextViewText(R.id.widget_message, context.getString(message));
        update(remoteViews);
    }

    /**
     * The size's layout with the clicks and the refresh state set.
     */
    private RemoteViews createRemoteViews(boolean isRefreshing) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayout());

        Intent openAppIntent = new Intent(context, SplashActivity.class);
        openAppIntent.putExtra("EXTRA_FROM_WIDGET", true);
        remoteViews.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, widgetId, openAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent refreshIntent = new Intent(context, WidgetJobUpdateBroadcastReceiver.class);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        refreshIntent.putExtra(WidgetJobScheduler.EXTRA_REFRESH, true);
        refreshIntent.putExtra(WidgetJobScheduler.EXTRA_FORCE_UPDATE, true);
        // The widget id as request code keeps one PendingIntent (and its extras) per widget.
        remoteViews.setOnClickPendingIntent(R.id.widget_refresh_button, PendingIntent.getBroadcast(context, widgetId, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        remoteViews.setViewVisibility(R.id.widget_refresh_button, isRefreshing ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_refresh_progress, isRefreshing ? View.VISIBLE : View.GONE);
        return remoteViews;
    }

    private int getLayout() {
        WeatherWidgetProvider provider = WeatherWidgetProviderFactory.createFromWidgetId(context, widgetId);
        if (provider instanceof WeatherWidgetProvider1x1) {
            return R.layout.layout_weather_widget_1x1;
        } else if (provider instanceof WeatherWidgetProvider2x2) {
            return R.layout.layout_weather_widget_2x2;
        } else if (provider instanceof WeatherWidgetProvider3x2) {
            return R.layout.layout_weather_widget_3x2;
        } else if (provider instanceof WeatherWidgetProvider4x1) {
            return R.layout.layout_weather_widget_4x1;
        }
        return R.layout.layout_weather_widget_4x3;
    }

    private void update(RemoteViews remoteViews) {
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
    }
}
