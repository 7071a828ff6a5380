/*
 * Loads weather for one widget and renders it on RemoteWeatherWidgetView. The coordinate overload
 * resolves a forecast location and hands its point id to the point-id overload. The point-id
 * overload shows a refresh state, then fetches the point and its current forecast on the io
 * scheduler. It maps the result into a view-model builder, saves timezone-adjusted settings for
 * the widget, and renders on the main thread. On every success or failure path the finished
 * listener is notified exactly once. Failures render an error or tap-to-update view.
 */
package gr.fenvomex.freemeteo.service;

import android.core.logging.console.TapLogger;

import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.FreeMeteoAppUtils;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.LastSeenLocation;
import gr.fenvomex.freemeteo.domain.entity.home.current.CurrentForecast;
import gr.fenvomex.freemeteo.domain.entity.hourly.HourForecast;
import gr.fenvomex.freemeteo.domain.entity.hourly.WeatherCondition;
import gr.fenvomex.freemeteo.domain.entity.weather.BackgroundCondition;
import gr.fenvomex.freemeteo.model.weather.BackgroundIconMapper;
import gr.fenvomex.freemeteo.model.weather.WeatherIconMapper;
import gr.fenvomex.freemeteo.widget.HourlyWidgetForecastViewModel;
import gr.fenvomex.freemeteo.widget.RemoteWeatherWidgetView;
import gr.fenvomex.freemeteo.widget.WeatherWidgetRepository;
import gr.fenvomex.freemeteo.widget.WeatherWidgetSettings;
import gr.fenvomex.freemeteo.widget.WeatherWidgetViewModel;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class WeatherWidgetPresenter {

    /**
     * Used only when the widget's settings ask for a date, e.g. formatting a date as "Mon, 3 Feb".
     */
    private static final String DATE_FORMAT = "EEE, d MMM";
    private static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

    private final RemoteWeatherWidgetView remoteWeatherWidgetView;
    private final WeatherWidgetDataFinishedListener weatherWidgetDataFinishedListener;
    private final WeatherWidgetSettings weatherWidgetSettings;
    private final int widgetId;

    public WeatherWidgetPresenter(RemoteWeatherWidgetView remoteWeatherWidgetView,
                                  WeatherWidgetDataFinishedListener weatherWidgetDataFinishedListener,
                                  WeatherWidgetSettings weatherWidgetSettings, int widgetId) {
        this.remoteWeatherWidgetView = remoteWeatherWidgetView;
        this.weatherWidgetDataFinishedListener = weatherWidgetDataFinishedListener;
        this.weatherWidgetSettings = weatherWidgetSettings;
        this.widgetId = widgetId;
    }

    /**
     * Resolves the coordinates to a forecast location and forwards its point id. On failure it
     * notifies the listener, then renders a plain error; the pointId-based tap-to-update choice is
     * not applied here.
     */
    void getWeatherWidgetData(final double latitude, final double longitude, final Long languageCode, final boolean showBackgroundIcon, final boolean refresh) {
        ForecastRepository forecastRepository = FreemeteoApplication.injectForecastRepository();

        forecastRepository.getForecastLocationByCoordinates(latitude, longitude, languageCode, false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        getWeatherWidgetData(languageCode, forecastLocation.getPointId(), showBackgroundIcon, refresh);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable.getMessage());
                        weatherWidgetDataFinishedListener.onWeatherWidgetDataFinished();
                        remoteWeatherWidgetView.renderError();
                    }
                });
    }

    /**
     * The refresh view is rendered synchronously, before any network call, so the widget shows the
     * refresh state while loading.
     */
    void getWeatherWidgetData(final Long languageCode, final long pointId, final boolean showBackgroundIcon, final boolean refresh) {
        remoteWeatherWidgetView.renderRefresh(new WeatherWidgetViewModel.Builder().isRefreshing(refresh).build());

        final ForecastRepository forecastRepository = FreemeteoApplication.injectForecastRepository();

        forecastRepository.getPointsByID(languageCode, Collections.singletonList(pointId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<ForecastLocation>, ObservableSource<WeatherWidgetViewModel.Builder>>() {
                    @Override
                    public ObservableSource<WeatherWidgetViewModel.Builder> apply(List<ForecastLocation> forecastLocations) throws Exception {
                        // Only the first location is used. An empty list makes get(0) throw, which
                        // reaches the error consumer below.
                        final ForecastLocation forecastLocation = forecastLocations.get(0);
                        return forecastRepository.getCurrentForecast(forecastLocation.getPointId(), weatherWidgetSettings.getUnits(), languageCode)
                                .map(new Function<CurrentForecast, WeatherWidgetViewModel.Builder>() {
                                    @Override
                                    public WeatherWidgetViewModel.Builder apply(CurrentForecast currentForecast) throws Exception {

                                        String conditionCode = currentForecast.getConditionCode();
                                        // Every "N" character is stripped from the condition code.
                                        // Night is instead passed through isNight as a separate
                                        // flag.
                                        int currentForecastIcon = WeatherIconMapper.getIcon(
                                                new WeatherCondition(conditionCode.replace("N", ""), false, currentForecast.isNight()));

                                        MeteorologicalMeasurement currentTemperature = currentForecast.getTemperature();
                                        // The unit is removed from the formatted text so that
                                        // number and unit can be rendered separately. For example,
                                        // "21°C" with unit "°C" becomes "21".
                                        String currentValue = currentTemperature.getFormattedValue().replace(currentTemperature.getUnit(), "");

                                        String stationCode = currentForecast.getStationCode();

                                        int backgroundConditionCode = currentForecast.getBackgroundConditionCode();
                                        boolean isNight = currentForecast.isNight();
                                        boolean hasStation = stationCode != null && !stationCode.isEmpty();

                                        BackgroundCondition backgroundCondition = new BackgroundCondition
                                                .Builder()
                                                .stationCodeExists(hasStation)
                                                .conditionCode(backgroundConditionCode)
                                                .setNight(isNight)
                                                .build();

                                        // When background icons are off, 0 is passed instead of a
                                        // resource id.
                                        final int backgroundCurrentForecastIcon = showBackgroundIcon ? BackgroundIconMapper.getIcon(backgroundCondition) : 0;

                                        final List<HourlyWidgetForecastViewModel> hourlyWidgetForecastViewModels = new ArrayList<>();
                                        for (HourForecast hourForecast : currentForecast.getHourForecastList()) {
                                            hourlyWidgetForecastViewModels.add(transform((hourForecast)));
                                        }

                                        String date = "";
                                        if (weatherWidgetSettings.isShowDate()) {
                                            // The offset is multiplied by 1000L, which yields a
                                            // long in milliseconds. The date stays empty when the
                                            // settings do not ask for it.
                                            date = FreeMeteoAppUtils.getCurrentDateFromOffset(currentForecast.getUtcOffset() * 1000L, DATE_FORMAT);
                                        }

                                        WeatherWidgetRepository widgetRepository = FreemeteoApplication.injectWidgetRepository();

                                        String timeZone = FreeMeteoAppUtils.getTimeZoneIdFromOffset(currentForecast.getUtcOffset() * 1000L);
                                        TapLogger.d("WeatherWidget -> WeatherWidgetPresenter -> getWeatherWidgetData -> Date = " + date + "," +
                                                "Timezone = " + timeZone);
                                        // A new settings instance carrying the offset, UTC and
                                        // local timestamps (all times 1000L) and the derived
                                        // timezone is saved for this widget, whether or not time
                                        // is shown.
                                        final WeatherWidgetSettings appWidgetSettings = WeatherWidgetSettings.createInstance(
                                                weatherWidgetSettings,
                                                currentForecast.getUtcOffset() * 1000L,
                                                currentForecast.getUtcTimeStamp() * 1000L,
                                                currentForecast.getLocalTimeStamp() * 1000L,
                                                timeZone
                                        );
                                        widgetRepository.saveWidgetSettings(widgetId, appWidgetSettings);

                                        final WeatherWidgetViewModel.Builder builder = new WeatherWidgetViewModel.Builder()
                                                .isLoading(false)
                                                .isRefreshing(false)
                                                .locationName(forecastLocation.getName())
                                                .currentForecastIcon(currentForecastIcon)
                                                .currentTemperatureValue(currentValue)
                                                .currentTemperatureUnit(currentTemperature.getUnit())
                                                .backgroundCondition(backgroundCurrentForecastIcon)
                                                .backgroundColor(weatherWidgetSettings.getColor())
                                                .hourlyForecasts(hourlyWidgetForecastViewModels)
                                                .description(currentForecast.getDescription())
                                                .date(date)
                                                .timeZone(weatherWidgetSettings.isShowTime() ? appWidgetSettings.getTimeZone() : "");

                                        return builder;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeatherWidgetViewModel.Builder>() {
                    @Override
                    public void accept(final WeatherWidgetViewModel.Builder weatherWidgetViewModelBuilder) throws Exception {
                        // The listener is notified after the render on success, but before
                        // rendering on the error path below.
                        remoteWeatherWidgetView.render(weatherWidgetViewModelBuilder.build());
                        weatherWidgetDataFinishedListener.onWeatherWidgetDataFinished();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable.getMessage());
                        weatherWidgetDataFinishedListener.onWeatherWidgetDataFinished();
                        showError(pointId);
                    }
                });
    }

    /**
     * Renders tap-to-update only for point ids -1000 or -1001 and only when no last-seen location
     * is stored. Every other failure renders the generic error.
     */
    private void showError(long pointId) {
        LastSeenLocation lastSeenLocation = FreemeteoApplication.injectSettingsProxy().loadLastSeenLocation();

        boolean showTapToUpdate = false;
        if (pointId == -1000 || pointId == -1001) {
            if (lastSeenLocation == null) {
                showTapToUpdate = true;
            }
        }

        if (showTapToUpdate) {
            remoteWeatherWidgetView.renderTapToUpdate();
        } else {
            remoteWeatherWidgetView.renderError();
        }
    }

    /**
     * Converts one hour's forecast into the widget row. Unlike the current temperature, this
     * temperature keeps its unit in the formatted value.
     */
    private HourlyWidgetForecastViewModel transform(final HourForecast hourForecast) {
        final String time = hourForecast.getDate().getLocalTime();
        final int forecastIcon = WeatherIconMapper.getIcon(hourForecast.getWeatherCondition());
        final String value = hourForecast.getTemperature().getFormattedValue();
        return new HourlyWidgetForecastViewModel(time, forecastIcon, value);
    }
}
