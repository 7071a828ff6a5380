/*
 * Loads a location's weekly forecast through the repository and turns it into what the weekly view
 * shows: per-day rows, satellite and map images, the last update text, an optional alert banner
 * and a temperature chart. Most repository calls run on the RxJava io scheduler with results
 * delivered on the Android main thread, and every subscription is handed to addDisposable from
 * BasePresenter. The locationId field holds the id from the last getWeeklyForecast(long, ...) call
 * and serves the overloads that take no id, while the map, meteogram and favorite actions read the
 * last saved location from the repository instead. Each row is built by transform, which also
 * works out character spans in the day name and temperature text for the view to style.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.home.weekly;

import android.core.logging.console.TapLogger;

import androidx.core.util.Pair;

import com.github.mikephil.charting.data.Entry;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.error.Errors;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.base.alert.Alert;
import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;
import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.base.wind.WindMeasurement;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.home.weekly.WeeklyForecast;
import gr.fenvomex.freemeteo.domain.entity.home.weekly.chart.ChartValues;
import gr.fenvomex.freemeteo.domain.entity.home.weekly.item.WeeklyForecastItem;
import gr.fenvomex.freemeteo.domain.entity.hourly.WeatherCondition;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.domain.entity.wind.WindDirectionCondition;
import gr.fenvomex.freemeteo.model.home.weekly.WeeklyForecastViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.base.BasePresenter;
import gr.fenvomex.freemeteo.model.mvp.view.home.weekly.WeeklyForecastView;
import gr.fenvomex.freemeteo.model.weather.WeatherIconMapper;
import gr.fenvomex.freemeteo.model.wind.WindDirectionMapper;
import gr.fenvomex.freemeteo.model.wind.WindViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeeklyForecastPresenter extends BasePresenter {

    /**
     * Pattern for every row but the first: abbreviated day name, a space, day of month and
     * abbreviated month, formatted in the device's default locale.
     */
    private static final String WEEKLY_VIEW_MODEL_DAY_NAME_FORMAT = "EEE dd MMM";
    private static final String THREE_LETTER_DAY_NAME_FORMAT = "EEE ";
    /**
     * Sits between max and min in the temperature text; its length also sets where the min
     * temperature span begins.
     */
    private static final String MAX_MIN_TEMPERATURE_DELIMITER = "/";
    private static final int FIRST_DAY_INDEX = 0;
    /**
     * Turns the forecast's Unix timestamps, given in seconds, into the milliseconds java.util.Date
     * expects.
     */
    private static final int SECONDS_TO_MILLIS = 1000;

    private ForecastRepository forecastRepository;
    private WeeklyForecastView weeklyForecastView;
    private ForecastLocation forecastLocation;
    /**
     * Id of the last requested location; it is 0 until getWeeklyForecast(long, ...) first runs, so
     * the overloads without an id ask for location 0 before then.
     */
    private long locationId;

    public WeeklyForecastPresenter(WeeklyForecastView weeklyForecastView, ForecastRepository forecastRepository) {
        this.weeklyForecastView = weeklyForecastView;
        this.forecastRepository = forecastRepository;
    }

    public void init() {
        weeklyForecastView.showTopAd("ca-app-pub-0000000000000000/0000000000");
    }

    public void getWeeklyForecast(String units, final Long languageCode, final boolean refresh) {
        getWeeklyForecast(locationId, units, languageCode, refresh);
    }

    /**
     * The id is stored first so the id-less overloads reuse it later; the same refresh flag goes
     * to both the show and the hide loading calls.
     */
    public void getWeeklyForecast(final long locationId, String units, final Long languageCode, final boolean refresh) {
        this.locationId = locationId;
        weeklyForecastView.hideNoInternetConnection();
        weeklyForecastView.showWeeklyForecastLoading(refresh);
        addDisposable(forecastRepository.getWeeklyForecast(locationId, units, languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeeklyForecast>() {
                    @Override
                    public void accept(WeeklyForecast weeklyForecast) throws Exception {
                        // A fresh location entity holding only the id and name is built on each
                        // successful load.
                        forecastLocation = new ForecastLocation();
                        forecastLocation.setPointId(locationId);
                        forecastLocation.setName(weeklyForecast.getLocationName());
                        weeklyForecastView.hideWeeklyForecastLoading(refresh);
                        weeklyForecastView.showLocationName(weeklyForecast.getLocationName());
                        // The rows are built in a separate subscription whose result is posted to
                        // the main thread, so they can reach the view after the calls below, which
                        // run straight away.
                        getWeeklyForecastSummary(weeklyForecast);
                        showCurrentForecastSatelliteImage(weeklyForecast);
                        showCurrentForecastMapImage(weeklyForecast);
                        showLastUpdateDate(weeklyForecast);
                        showExtraordinaryWeatherPhenomena(weeklyForecast);
                        showCurrentForecastTemperatureChart(weeklyForecast);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors hide the loading indicator; showError then shows the
                        // no-connection message only for network errors, and any other error shows
                        // nothing more.
                        weeklyForecastView.hideWeeklyForecastLoading(refresh);
                        showError(throwable);
                    }
                }));
    }

    private void getWeeklyForecastSummary(WeeklyForecast weeklyForecast) {
        // Because observeOn comes before flatMapSingle, the conversion to view models runs on the
        // main thread; only the single emission of the list starts on the io scheduler.
        addDisposable(Observable.just(weeklyForecast.getWeeklyForecastList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle(new Function<List<WeeklyForecastItem>, SingleSource<List<WeeklyForecastViewModel>>>() {
                    @Override
                    public SingleSource<List<WeeklyForecastViewModel>> apply(List<WeeklyForecastItem> weeklyForecastList) throws Exception {
                        // Transform to view models
                        return transformWeeklyForecastsToWeeklyViewModels(weeklyForecastList);
                    }
                })
                .subscribe(new Consumer<List<WeeklyForecastViewModel>>() {
                    @Override
                    public void accept(List<WeeklyForecastViewModel> weeklyForecastViewModels) throws Exception {
                        weeklyForecastView.showWeeklyForecast(weeklyForecastViewModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A conversion error hides the loading indicator with refresh false,
                        // whichever flag started the load.
                        weeklyForecastView.hideWeeklyForecastLoading(false);
                    }
                }));
    }

    // Transformers
    private Single<List<WeeklyForecastViewModel>> transformWeeklyForecastsToWeeklyViewModels(List<WeeklyForecastItem> weeklyForecastsList) {
        // Pairs each item with its index by zipping with a range of the same length, so transform
        // can tell the first row; toList keeps input order, and an empty list gives an empty
        // result.
        return Observable.fromIterable(weeklyForecastsList)
                .zipWith(Observable.range(0, weeklyForecastsList.size()),
                        new BiFunction<WeeklyForecastItem, Integer, Pair<Integer, WeeklyForecastItem>>() {
                            @Override
                            public Pair<Integer, WeeklyForecastItem> apply(WeeklyForecastItem weeklyForecastItem, Integer integer) throws Exception {
                                return new Pair<>(integer, weeklyForecastItem);
                            }
                        })
                .map(new Function<Pair<Integer, WeeklyForecastItem>, WeeklyForecastViewModel>() {
                    @Override
                    public WeeklyForecastViewModel apply(Pair<Integer, WeeklyForecastItem> integerWeeklyForecastPair) throws Exception {
                        return transform(integerWeeklyForecastPair.first, integerWeeklyForecastPair.second);
                    }
                })
                .toList();
    }

    /**
     * Builds one row. For a later row with a ten-character day name: dayNameHasSpans is true,
     * monthStartSpan 4 (just past a three-letter day name and its space), monthEndSpan 10. With
     * temperatures "21" and "14" the text is "21/14", minTemperatureSpanStart 3,
     * minTemperatureSpanEnd 5. The first row uses the item's own day name, no day spans and month
     * spans of 0.
     */
    WeeklyForecastViewModel transform(int position, WeeklyForecastItem item) {
        WeeklyForecastViewModel weeklyForecastViewModel = new WeeklyForecastViewModel();
        String dayName = isFirstDayOfWeek(position) ? getDayNameForFirstDay(item) : getDayNameForRestOfWeek(item);
        boolean dayNameHasSpans = !isFirstDayOfWeek(position);
        int minTemperatureSpanStart = 0;
        int monthStartSpan = isFirstDayOfWeek(position) ? 0 : 4;
        // An empty day name also gives an end span of 0.
        int monthEndSpan = (dayName != null && !isFirstDayOfWeek(position)) ? dayName.length() : 0;

        int weatherConditionIcon = getWeatherConditionIcon(item.getCondition(), item.isNight());
        String maxMinTemperature;
        int minTemperatureSpanEnd;
        // The first day may come without a max temperature; then only the min temperature is shown.
        if (position == 0 && item.getMaxTemperature() == null) {
            maxMinTemperature = getTemperatureValue(item.getMinTemperature());
            // Start and end both stay 0 here, so no part of the text is marked as the min
            // temperature.
            minTemperatureSpanEnd = 0;
        } else {
            String maxTemperature = getTemperatureValue(item.getMaxTemperature());
            maxMinTemperature = String.format("%s%s%s", maxTemperature, MAX_MIN_TEMPERATURE_DELIMITER, getTemperatureValue(item.getMinTemperature()));
            // The min span begins right after the delimiter; for a later day with no max,
            // maxTemperature is empty and the text is "/14", giving spans 1 to 3.
            minTemperatureSpanStart = (maxTemperature + MAX_MIN_TEMPERATURE_DELIMITER).length();
            minTemperatureSpanEnd = maxMinTemperature.length();
        }
        // Null when there is no max wind or it has no speed.
        WindViewModel windViewModel = getWindViewModelFromMaxWind(item.getMaxWind());
        String description = item.getDescription();
        MeteorologicalMeasurement precipitation = item.getPrecipitation();
        // A missing precipitation measurement leaves the row's value null rather than empty.
        String precipitationValue = precipitation != null ? precipitation.getFormattedValue() : null;

        weeklyForecastViewModel.setDayName(dayName);
        weeklyForecastViewModel.setDayNameHasSpans(dayNameHasSpans);
        weeklyForecastViewModel.setMonthStartSpan(monthStartSpan);
        weeklyForecastViewModel.setMonthEndSpan(monthEndSpan);
        weeklyForecastViewModel.setLongDescription(item.getLongDescription());
        weeklyForecastViewModel.setWeatherConditionIcon(weatherConditionIcon);
        weeklyForecastViewModel.setMaxMinTemperature(maxMinTemperature);
        weeklyForecastViewModel.setMinTemperatureSpanStart(minTemperatureSpanStart);
        weeklyForecastViewModel.setMinTemperatureSpanEnd(minTemperatureSpanEnd);
        weeklyForecastViewModel.setWindViewModel(windViewModel);
        weeklyForecastViewModel.setDescription(description);
        weeklyForecastViewModel.setPrecipitation(precipitationValue);
        return weeklyForecastViewModel;
    }


    // Private methods
    private void showCurrentForecastSatelliteImage(WeeklyForecast weeklyForecast) {
        showSatelliteImage(weeklyForecast.getSatelliteImage());
    }

    private void showCurrentForecastMapImage(WeeklyForecast weeklyForecast) {
        showMapImage(weeklyForecast.getMapImage());
    }

    private void showLastUpdateDate(WeeklyForecast weeklyForecast) {
        String updateDate = weeklyForecast.getUpdateDate();
        weeklyForecastView.showLastUpdateDate(updateDate);
    }

    /**
     * Alert level 1 picks the yellow colours, 2 the red, and any other level falls back to yellow.
     * The icon comes from the alert's condition code through the same mapper the rows use, with
     * the middle flag false. With no alert the banner is hidden.
     */
    private void showExtraordinaryWeatherPhenomena(WeeklyForecast weeklyForecast) {
        if (weeklyForecast.getWeatherAlert() != null) {
            Alert alert = weeklyForecast.getWeatherAlert();
            final int backgroundColorId, iconColorId;
            switch (alert.getAlert()) {
                case 1:
                    backgroundColorId = R.color.yellow_bg_color;
                    iconColorId = R.mipmap.ic_yellow;
                    break;
                case 2:
                    backgroundColorId = R.color.red_bg_color;
                    iconColorId = R.mipmap.ic_red;
                    break;
                default:
                    backgroundColorId = R.color.yellow_bg_color;
                    iconColorId = R.mipmap.ic_yellow;
                    break;

            }
            int iconId = WeatherIconMapper.getIcon(new WeatherCondition(String.valueOf(alert.getCondition()), false, alert.isNight()));
            // The location name gets a trailing colon before it is passed on.
            weeklyForecastView.showExtraordinaryWeatherPhenomena(backgroundColorId, iconId, iconColorId, alert.getWeatherDateDescription(),
                    weeklyForecast.getLocationName() + ":", alert.getWarningText(), alert.getWeatherAlertDescription());
        } else {
            weeklyForecastView.hideExtraordinaryWeatherPhenomena();
        }
    }

    /**
     * A null image object does nothing, leaving the map as it was; only a present object with a
     * null or empty string hides the map.
     */
    private void showMapImage(SatelliteImage weeklyForecastImage) {
        if (weeklyForecastImage != null) {
            String mapImage = weeklyForecastImage.getImage();
            if (mapImage != null && !mapImage.isEmpty()) {
                weeklyForecastView.showMapImage(mapImage);
            } else {
                weeklyForecastView.hideMapImage();
            }
        }
    }

    /**
     * Same rule as showMapImage, applied to the satellite image.
     */
    private void showSatelliteImage(SatelliteImage weeklyForecastImage) {
        if (weeklyForecastImage != null) {
            String satelliteImage = weeklyForecastImage.getImage();
            if (satelliteImage != null && !satelliteImage.isEmpty()) {
                weeklyForecastView.showSatelliteImage(satelliteImage);
            } else {
                weeklyForecastView.hideSatelliteImage();
            }
        }
    }

    /**
     * Opens the satellite map for the last saved location read from the repository, not for
     * locationId; a failure is only logged.
     */
    public void onSatelliteMapSelected() {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation savedLocation) throws Exception {
                        weeklyForecastView.showSatelliteMap(savedLocation.getPointId(), savedLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.d(throwable, throwable.toString());
                    }
                }));
    }

    /**
     * Same flow as onSatelliteMapSelected, opening the meteorological map.
     */
    public void onMeteorologicalMapSelected() {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation savedLocation) throws Exception {
                        weeklyForecastView.showMeteorologicalMap(savedLocation.getPointId(), savedLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.d(throwable, throwable.toString());
                    }
                }));
    }

    /**
     * Same flow as onSatelliteMapSelected, opening the meteogram.
     */
    public void onMeteogramSelected() {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation savedLocation) throws Exception {
                        weeklyForecastView.showMeteogram(savedLocation.getPointId(), savedLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.d(throwable, throwable.toString());
                    }
                }));
    }

    /**
     * Each chart value yields an entry with x equal to its index and its name as entry data, plus
     * a parallel measurement with unit "°" whose text drops any fraction, e.g. 21.7 gives "21°".
     * Spaces in names become newlines so labels break over several lines.
     */
    private void showCurrentForecastTemperatureChart(WeeklyForecast weeklyForecast) {
        List<Entry> entries = new ArrayList<>();
        List<MeteorologicalMeasurement> temperatures = new ArrayList<>();
        for (int i = 0; i < weeklyForecast.getChartValues().size(); i++) {
            MeteorologicalMeasurement temperature = new MeteorologicalMeasurement();
            temperature.setUnit("°");
            temperature.setValue(((ChartValues) weeklyForecast.getChartValues().get(i)).getValue());

            String value = String.format("%d%s", (long) temperature.getValue(), temperature.getUnit());
            temperature.setFormattedValue(value);

            temperatures.add(temperature);

            String chartValueName = ((ChartValues) weeklyForecast.getChartValues().get(i)).getName().replace(" ", "\n");
            // Adding at index i is the same as appending, since the list grows by one on each
            // pass.
            entries.add(i, new Entry(i, ((ChartValues) weeklyForecast.getChartValues().get(i)).getValue(), chartValueName));
        }
        weeklyForecastView.showTemperatureChart(entries, temperatures);
    }

    private String getDayNameForFirstDay(WeeklyForecastItem item) {
        return item.getDayName();
    }

    private String getDayNameForRestOfWeek(WeeklyForecastItem item) {
        ForecastDate dateObject = item.getDate();
        String dayName = "";
        if (dateObject != null) {
            // The cast makes the multiplication long arithmetic; a missing date leaves the name
            // empty.
            long date = dateObject.getUtcUnixTimestamp() * (long) SECONDS_TO_MILLIS;
            // A new formatter is made on each call, in the device's default locale.
            dayName = new SimpleDateFormat(WEEKLY_VIEW_MODEL_DAY_NAME_FORMAT, Locale.getDefault()).format(new Date(date));
        }
        return dayName;
    }

    /**
     * The condition code is passed as its decimal string, and the middle flag is always false
     * here.
     */
    private int getWeatherConditionIcon(int condition, boolean night) {
        return WeatherIconMapper.getIcon(new WeatherCondition(String.valueOf(condition), false, night));
    }

    /**
     * Strips the unit from the formatted value, e.g. "21°" with unit "°" gives "21"; a null
     * measurement gives an empty string.
     */
    private String getTemperatureValue(MeteorologicalMeasurement temperature) {
        String temperatureValue = "";
        if (temperature != null) {
            temperatureValue = temperature.getFormattedValue().replace(temperature.getUnit(), "");
        }
        return temperatureValue;
    }

    /**
     * Pairs the speed's formatted text with a direction icon chosen from the wind warning and
     * compass direction.
     */
    private WindViewModel getWindViewModelFromMaxWind(WindMeasurement maxWind) {
        if (maxWind != null) {
            MeteorologicalMeasurement measurement = maxWind.getSpeed();
            if (measurement != null) {
                String value = measurement.getFormattedValue();
                String worldDirection = maxWind.getWorldDirection();
                int icon = WindDirectionMapper.getIcon(new WindDirectionCondition(maxWind.getWindWarning(), worldDirection));
                return new WindViewModel(icon, value);
            }
        }
        return null;
    }

    public void getNeighbouringAreas(Long languageCode, final boolean saveAsCurrentLocation, final boolean forceUpdate) {
        getNeighbouringAreas(locationId, languageCode, saveAsCurrentLocation, forceUpdate);
    }

    /**
     * Only a non-empty list is shown; an empty list or an error hides the neighbouring areas
     * section.
     */
    public void getNeighbouringAreas(long locationId, Long languageCode, final boolean saveAsCurrentLocation, final boolean forceUpdate) {
        addDisposable(forecastRepository.getNeighbouringAreas(locationId, languageCode, saveAsCurrentLocation, forceUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NeighbouringArea>>() {
                    @Override
                    public void accept(List<NeighbouringArea> neighbouringAreas) throws Exception {
                        if (!neighbouringAreas.isEmpty()) {
                            weeklyForecastView.showNeighbouringAreas(neighbouringAreas);
                        } else {
                            weeklyForecastView.hideNeighbouringAreas();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        weeklyForecastView.hideNeighbouringAreas();
                    }
                }));
    }

    /**
     * Builds a location from the chosen area and saves it; once the save emits, neighbouring areas
     * are reloaded around the new point id with the same flags. The locationId field is not
     * changed here, so the id-less overloads still use the previous location.
     */
    public void onNeighbouringAreaSelected(NeighbouringArea neighbouringArea, final Long languageCode, final boolean saveAsCurrentLocation, final boolean forceUpdate) {
        final ForecastLocation forecastLocation = new ForecastLocation();
        forecastLocation.setPointId(neighbouringArea.getId());
        forecastLocation.setName(neighbouringArea.getName());
        forecastLocation.setCounty(neighbouringArea.getCounty());
        forecastLocation.setCountry(neighbouringArea.getCountry());
        addDisposable(forecastRepository.saveForecastLocation(forecastLocation, languageCode)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getNeighbouringAreas(forecastLocation.getPointId(), languageCode, saveAsCurrentLocation, forceUpdate);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Reads the last saved location and favorites it. The view shows the favorite state and is
     * told of the change only when the repository emits true; a false result or an error leaves
     * the view as it was.
     */
    public void favoriteLocation(final Long languageCode) {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ForecastLocation, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(ForecastLocation forecastLocation) throws Exception {
                        return forecastRepository.favoriteForecastLocation(forecastLocation, languageCode);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            weeklyForecastView.showLocationIsFavorite();
                            weeklyForecastView.onFavoriteChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    public void isCurrentLocationFavorite(Long languageCode) {
        isCurrentLocationFavorite(locationId, languageCode);
    }

    /**
     * Sets the view's favorite state either way the repository answers; an error leaves it
     * unchanged.
     */
    public void isCurrentLocationFavorite(long locationId, Long languageCode) {
        addDisposable(forecastRepository.isForecastLocationFavorite(locationId, languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isFavorite) throws Exception {
                        if (isFavorite) {
                            weeklyForecastView.showLocationIsFavorite();
                        } else {
                            weeklyForecastView.showLocationNotFavorite();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Mirror of favoriteLocation that unfavorites the last saved location and updates the view
     * only on a true result. No schedulers are set, so the work and the view calls run on whatever
     * threads the repository's observables use.
     */
    public void unfavoriteLocation(final Long languageCode) {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .flatMap(new Function<ForecastLocation, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(ForecastLocation forecastLocation) throws Exception {
                        return forecastRepository.unFavoriteForecastLocation(forecastLocation, languageCode);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            weeklyForecastView.showLocationNotFavorite();
                            weeklyForecastView.onFavoriteChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    private void showError(Throwable throwable) {
        if (Errors.isNetworkError(throwable)) {
            weeklyForecastView.showNoInternetConnection();
        }
    }

    private boolean isFirstDayOfWeek(int position) {
        return position == FIRST_DAY_INDEX;
    }
}
