/*
 * Prepares the widget configuration screen. initiateFromWidgetSettings loads the stored settings
 * for an existing widget, or a shared default, and pre-fills units, date and time options and
 * background in the view. The location list methods then read those settings to mark which row is
 * selected. The list is built from favourite locations with a synthetic last-location entry
 * inserted at index 0, on an IO thread, and delivered on the main thread. If the coordinate-based
 * load fails, getForecastLocation falls back to getFavoriteForecastLocations.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.weather.widget.configuration;

import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.LastSeenLocation;
import gr.fenvomex.freemeteo.model.mvp.presenter.base.BasePresenter;
import gr.fenvomex.freemeteo.model.mvp.view.configuration.WeatherWidgetConfigurationView;
import gr.fenvomex.freemeteo.widget.WeatherWidgetRepository;
import gr.fenvomex.freemeteo.widget.WeatherWidgetSettings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.List;

public class WeatherWidgetConfigurationPresenter extends BasePresenter {

    private static final int DEFAULT_COLOR_PREVIEW = 0xffcccccc;
    /**
     * Built once when the class loads, so the units are read from the settings proxy at that
     * moment and later unit changes do not reach this default. Its location id -1001 is the same
     * id given to the last-location option below.
     */
    private final static WeatherWidgetSettings DEFAULT_WIDGET_SETTINGS =
            WeatherWidgetSettings.createInstance(
                    -1001L,
                    true, true, true,
                    FreemeteoApplication.injectSettingsProxy().getUnits(),
                    DEFAULT_COLOR_PREVIEW);

    /**
     * Set only by initiateFromWidgetSettings and read by both list builders. Calling either
     * builder first makes the selection check throw a NullPointerException inside the stream.
     */
    private WeatherWidgetSettings weatherWidgetSettings;

    private WeatherWidgetConfigurationView weatherWidgetConfigurationView;
    private final ForecastRepository forecastRepository;
    private final WeatherWidgetRepository weatherWidgetRepository;

    public WeatherWidgetConfigurationPresenter(WeatherWidgetConfigurationView weatherWidgetConfigurationView,
                                               ForecastRepository forecastRepository,
                                               WeatherWidgetRepository weatherWidgetRepository) {
        this.weatherWidgetConfigurationView = weatherWidgetConfigurationView;
        this.forecastRepository = forecastRepository;
        this.weatherWidgetRepository = weatherWidgetRepository;
    }

    /**
     * An unknown widget id gets the shared static default by reference; both branches then
     * pre-fill the view the same way.
     */
    public void initiateFromWidgetSettings(int widgetID, boolean showDate, boolean showTime) {
        if (weatherWidgetRepository.widgetExistsForId(widgetID)) {
            weatherWidgetSettings = weatherWidgetRepository.getWeatherWidgetSettings(widgetID);

            preFillFromSettings(weatherWidgetSettings, showDate, showTime);

        } else {
            weatherWidgetSettings = DEFAULT_WIDGET_SETTINGS;

            preFillFromSettings(weatherWidgetSettings, showDate, showTime);
        }
    }

    /**
     * Shows progress, resolves the coordinates to a location, then loads favourites with the
     * last-location option prepended and maps each entry to a row. The resolved location itself is
     * not put in the list; the lookup only has to succeed before favourites are fetched. On any
     * error the message goes to analytics and the favourites-only path is tried, which is also
     * where progress gets hidden in that case.
     */
    public void getForecastLocation(double latitude, double longitude, final Long languageCode) {
        weatherWidgetConfigurationView.showProgress();
        forecastRepository.getForecastLocationByCoordinates(latitude, longitude, languageCode, false, true)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ForecastLocation, ObservableSource<List<ForecastLocation>>>() {
                    @Override
                    public ObservableSource<List<ForecastLocation>> apply(final ForecastLocation forecastLocation) throws Exception {
                        return forecastRepository.getFavoriteLocations(languageCode, true)
                                .flatMap(new Function<List<ForecastLocation>, ObservableSource<List<ForecastLocation>>>() {
                                    @Override
                                    public ObservableSource<List<ForecastLocation>> apply(List<ForecastLocation> forecastLocations) throws Exception {
                                        // add needs a mutable list from the repository and changes
                                        // that list in place; an unmodifiable list would throw and
                                        // send the stream to the error handler.
                                        forecastLocations.add(0, getLastLocationOption());
                                        return Observable.just(forecastLocations);
                                    }
                                });
                    }
                }).flatMap(new Function<List<ForecastLocation>, ObservableSource<List<WidgetConfigurationForecastLocationViewModel>>>() {
            @Override
            public ObservableSource<List<WidgetConfigurationForecastLocationViewModel>> apply(final List<ForecastLocation> forecastLocations) throws Exception {
                // Index-based so that position 0, the last-location option, can be told apart.
                // Example: favourites with ids 5 and 7 and a stored location id of 7 give rows
                // [last location, 5, 7] with selections [false, false, true]. If the settings
                // report a current- or last-location id, row 0 is marked selected as well.
                return Observable.range(0, forecastLocations.size())
                        .map(new Function<Integer, WidgetConfigurationForecastLocationViewModel>() {
                            @Override
                            public WidgetConfigurationForecastLocationViewModel apply(Integer position) throws Exception {
                                ForecastLocation forecastLocation = forecastLocations.get(position);
                                boolean isSelected = forecastLocation.getPointId() == weatherWidgetSettings.getLocationId();
                                if ((weatherWidgetSettings.isPointIdForCurrentLocation() || weatherWidgetSettings.isPointIdForLastLocation()) && position==0)
                                    isSelected=true;
                                return transform(forecastLocation, isSelected);
                            }
                        }).toList().toObservable();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WidgetConfigurationForecastLocationViewModel>>() {
                    @Override
                    public void accept(List<WidgetConfigurationForecastLocationViewModel> widgetConfigurationForecastLocationViewModels) throws Exception {
                        weatherWidgetConfigurationView.hideProgress();
                        if (widgetConfigurationForecastLocationViewModels.isEmpty()) {
                            weatherWidgetConfigurationView.showEmptyForecastLocations();
                        } else {
                            weatherWidgetConfigurationView.showWidgetConfigurationForecastLocations(widgetConfigurationForecastLocationViewModels);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message reaches analytics; progress stays visible until the
                        // fallback call below hides it.
                        weatherWidgetConfigurationView.sendAnalyticsSomethingWrong(throwable.getMessage());
                        getFavoriteForecastLocations(languageCode);
                    }
                });
    }

    /**
     * Builds a placeholder entry rather than a real location, with point id -1000 and the fixed
     * label Current.
     */
    private ForecastLocation getCurrentLocationOption() {
        ForecastLocation currentForecastLocation = new ForecastLocation();
        currentForecastLocation.setName("Current");
        currentForecastLocation.setPointId(-1000L);
        return currentForecastLocation;
    }

    /**
     * Builds the synthetic entry placed at index 0, with point id -1001. The label gains the
     * stored last-seen name when one exists, e.g. a saved name of Paris gives "Last location
     * (Paris)"; otherwise it is just "Last location".
     */
    private ForecastLocation getLastLocationOption() {
        String optionTitle = "Last location";
        LastSeenLocation locationData = FreemeteoApplication.injectSettingsProxy().loadLastSeenLocation();
        if (locationData != null && locationData.getName() != null) {
            optionTitle = optionTitle + " (" + locationData.getName() + ")";
        }

        ForecastLocation lastLocationForecastLocation = new ForecastLocation();
        lastLocationForecastLocation.setName(optionTitle);
        lastLocationForecastLocation.setPointId(-1001L);
        return lastLocationForecastLocation;
    }


    private WidgetConfigurationForecastLocationViewModel transform(ForecastLocation forecastLocation, boolean isSelected) {
        return new WidgetConfigurationForecastLocationViewModel(forecastLocation, isSelected);
    }

    /**
     * Favourites-only variant of getForecastLocation with no coordinate lookup. It uses the same
     * last-location insertion and selection rule and serves as that method's error fallback.
     * Progress is hidden on success and on failure, but only an unknown-host error shows the
     * no-connection state; other errors leave the view with no rows and no message.
     */
    public void getFavoriteForecastLocations(final Long languageCode) {
        forecastRepository.getFavoriteLocations(languageCode, true)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<ForecastLocation>, ObservableSource<List<WidgetConfigurationForecastLocationViewModel>>>() {
            @Override
            public ObservableSource<List<WidgetConfigurationForecastLocationViewModel>> apply(final List<ForecastLocation> forecastLocations) throws Exception {
                forecastLocations.add(0, getLastLocationOption());
                return Observable.range(0, forecastLocations.size())
                        .map(new Function<Integer, WidgetConfigurationForecastLocationViewModel>() {
                            @Override
                            public WidgetConfigurationForecastLocationViewModel apply(Integer position) throws Exception {
                                ForecastLocation forecastLocation = forecastLocations.get(position);
                                boolean isSelected = forecastLocation.getPointId() == weatherWidgetSettings.getLocationId();
                                if ((weatherWidgetSettings.isPointIdForCurrentLocation() || weatherWidgetSettings.isPointIdForLastLocation()) && position==0) {
                                    isSelected =true;
                                }
                                return transform(forecastLocation, isSelected);
                            }
                        }).toList().toObservable();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WidgetConfigurationForecastLocationViewModel>>() {
                    @Override
                    public void accept(List<WidgetConfigurationForecastLocationViewModel> widgetConfigurationForecastLocationViewModels) throws Exception {
                        weatherWidgetConfigurationView.hideProgress();
                        if (widgetConfigurationForecastLocationViewModels.isEmpty()) {
                            weatherWidgetConfigurationView.showEmptyForecastLocations();
                        } else {
                            weatherWidgetConfigurationView.showWidgetConfigurationForecastLocations(widgetConfigurationForecastLocationViewModels);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        weatherWidgetConfigurationView.hideProgress();
                        if (throwable instanceof UnknownHostException) {
                            weatherWidgetConfigurationView.showNoConnectionAvailable();
                        }
                    }
                });
    }

    /**
     * Units and background are always applied. The time and date checkbox states are set only when
     * that field is to be shown, and the fields' visibility then follows the flags passed in, not
     * the stored settings.
     */
    private void preFillFromSettings(WeatherWidgetSettings weatherWidgetSettings, boolean showDate, boolean showTime) {
        showUnits(weatherWidgetSettings.getUnits());
        if (showTime) {
            checkShowTime(weatherWidgetSettings.isShowTime());
        }
        if (showDate) {
            checkShowDate(weatherWidgetSettings.isShowDate());
        }
        showDateAndTimeFields(showDate, showTime);
        selectBackground(weatherWidgetSettings);
    }

    private void showUnits(String units) {
        // Exact, case-sensitive match: any other value, including a different casing, shows
        // metric. A null units string throws here.
        if (units.equals("Imperial")) {
            weatherWidgetConfigurationView.showImperial();
        } else {
            weatherWidgetConfigurationView.showMetric();
        }
    }

    private void checkShowTime(boolean showTime) {
        weatherWidgetConfigurationView.shouldShowTime(showTime);
    }

    private void checkShowDate(boolean showDate) {
        weatherWidgetConfigurationView.shouldShowDate(showDate);
    }

    private void selectBackground(WeatherWidgetSettings weatherWidgetSettings) {
        // Background icon mode takes priority; the stored colour is passed to the view only when
        // icon mode is off.
        if (weatherWidgetSettings.isShowBackgroundConditionIcon()) {
            weatherWidgetConfigurationView.selectShowBackgroundIcon();
        } else {
            weatherWidgetConfigurationView.selectShowBackgroundColor(weatherWidgetSettings.getColor());
        }
    }

    private void showDateAndTimeFields(boolean showDate, boolean showTime) {
        if (showDate) {
            weatherWidgetConfigurationView.showDateField();
        } else {
            weatherWidgetConfigurationView.hideDateField();
        }

        if (showTime) {
            weatherWidgetConfigurationView.showTimeField();
        } else {
            weatherWidgetConfigurationView.hideTimeField();
        }
    }
}
