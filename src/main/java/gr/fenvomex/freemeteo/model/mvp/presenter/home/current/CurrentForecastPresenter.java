/*
 * Presents the home screen's current weather for one location: it asks ForecastRepository for data
 * on an IO thread, switches to the Android main thread and pushes each part into
 * CurrentForecastView, showing or hiding a section depending on which fields are present. A full
 * load records the location as last seen, forces a widget update and saves it as a forecast
 * location before any view update, while a refresh only redraws. Two fields are shared between
 * calls: locationId, written by the three-argument getCurrentForecast and reused by every overload
 * that omits an id, and locationName, taken from the last displayed forecast name. The map,
 * meteogram and favourite actions read the last saved forecast location from the repository
 * instead of these fields. Every subscription is handed to addDisposable from BasePresenter.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.home.current;

import android.core.common.utils.common.string.StringUtils;
import android.core.logging.console.TapLogger;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.error.Errors;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.base.alert.Alert;
import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;
import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.base.wind.WindMeasurement;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.LastSeenLocation;
import gr.fenvomex.freemeteo.domain.entity.home.current.CurrentForecast;
import gr.fenvomex.freemeteo.domain.entity.hourly.HourForecast;
import gr.fenvomex.freemeteo.domain.entity.hourly.WeatherCondition;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.domain.entity.weather.BackgroundCondition;
import gr.fenvomex.freemeteo.domain.entity.wind.WindDirectionCondition;
import gr.fenvomex.freemeteo.model.home.current.HourlyForecastSummaryViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.base.BasePresenter;
import gr.fenvomex.freemeteo.model.mvp.view.home.current.CurrentForecastView;
import gr.fenvomex.freemeteo.model.weather.BackgroundIconMapper;
import gr.fenvomex.freemeteo.model.weather.WeatherIconMapper;
import gr.fenvomex.freemeteo.model.wind.WindDirectionMapper;
import gr.fenvomex.freemeteo.model.wind.WindViewModel;
import gr.fenvomex.freemeteo.service.WidgetJobScheduler;
import gr.fenvomex.freemeteo.settings.SettingsProxy;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CurrentForecastPresenter extends BasePresenter {

    private CurrentForecastView currentForecastView;
    private ForecastRepository forecastRepository;
    private SettingsProxy settingsProxy;
    /**
     * Point id of the location in use, written only by the three-argument getCurrentForecast and
     * read by the id-less overloads, refreshCurrentForecast, showHourly and
     * isCurrentLocationFavorite(Long); until that call it holds the long default 0.
     */
    private long locationId;
    /**
     * Name last shown as station name, written only in showCurrentForecastName when a forecast
     * arrives with a non-null name; the locationName parameters of getCurrentForecast and
     * refreshCurrentForecast do not write it, so it is null before the first successful load.
     */
    private String locationName;

    private static final long SECONDS_TO_MILLIS = 1000;
    /**
     * Upper bound on hour entries turned into summaries: with 24 hour entries in the list only the
     * first 4 reach the view, with 2 entries both do.
     */
    private static final int MAX_HOURLY_FORECAST_SUMMARIES=4;

    /**
     * Only stores the collaborators; nothing is requested until a public method is called.
     */
    public CurrentForecastPresenter(CurrentForecastView currentForecastView,
                                    ForecastRepository forecastRepository,
                                    SettingsProxy settingsProxy) {
        this.currentForecastView = currentForecastView;
        this.forecastRepository = forecastRepository;
        this.settingsProxy=settingsProxy;
    }

    /**
     * Asks the view to place the top and bottom ad banners, each with its own fixed ad unit id; no
     * forecast is loaded here.
     */
    public void init(){
        currentForecastView.showTopAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        currentForecastView.showBottomAd("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
    }

    /**
     * Reuses the stored locationId, so this reloads whatever location the last three-argument call
     * set; called before any such call it requests id 0.
     */
    public void getCurrentForecast(final String locationName,final Long languageCode) {
        getCurrentForecast(locationId,locationName,languageCode);
    }

    public void getCurrentForecast(final long locationId,final String locationName,final Long languageCode) {

        // Stored before the request so later id-less calls, refresh and favourite checks target
        // this location even if the request fails.
        this.locationId = locationId;
        // Both loading indicators go up now; on success each is hidden inside its own show method,
        // on failure both are hidden in the error consumer.
        showCurrentForecastLoading();


        // Chain: fetch the forecast, then inside flatMap save the last seen location and the
        // forecast location, and only after the save emits map back to the fetched forecast, so
        // the view is filled only once saving has produced a result; a failed save reaches the
        // same error consumer as a failed fetch.
        addDisposable(forecastRepository
                .getCurrentForecast(locationId,locationName,languageCode)
                .flatMap(new Function<CurrentForecast, ObservableSource<CurrentForecast>>() {
                    @Override
                    public ObservableSource<CurrentForecast> apply(final CurrentForecast currentForecast) throws Exception {
                        // Runs on the IO thread, since subscribeOn applies to the whole chain;
                        // settings are written and widgets forced to update before anything is
                        // shown.
                        saveLastSeenLocation(currentForecast,locationId);



                        ForecastLocation forecastLocation= new ForecastLocation();
                        forecastLocation.setName(currentForecast.getName());
                        forecastLocation.setPointId(locationId);
                        // The forecast carries no country or county: they come from the location
                        // saved last (by home, search or a neighbouring area) when it is this point.
                        ForecastLocation savedLocation = forecastRepository.getLastSavedForecastLocation().blockingFirst(forecastLocation);
                        // blockingFirst waits on the IO thread for the first saved location and
                        // falls back to the new one when the stream emits nothing; in that case
                        // the point ids match and its own unset country and county are copied
                        // back, and a saved location for another point also leaves them unset.
                        if (savedLocation.getPointId() == locationId) {
                            forecastLocation.setCountry(savedLocation.getCountry());
                            forecastLocation.setCounty(savedLocation.getCounty());
                        }
                        // The saved flag is discarded: each emission of the save is mapped back to
                        // the fetched forecast, so a false result still shows the data.
                        return forecastRepository.saveForecastLocation(forecastLocation,languageCode)
                                .map(new Function<Boolean, CurrentForecast>() {
                                    @Override
                                    public CurrentForecast apply(Boolean aBoolean) throws Exception {
                                        return currentForecast;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CurrentForecast>() {
                    @Override
                    public void accept(CurrentForecast currentForecast) throws Exception {
                        // The basic and detail methods hide their own loading indicators, and the
                        // basic one also sets locationName, which showHourly reads later.
                        showCurrentForecastBasicDescriptionViews(currentForecast);
                        showCurrentForecastDetailDescriptionViews(currentForecast);
                        showCurrentForecastSatelliteImage(currentForecast);
                        showCurrentForecastMapImage(currentForecast);
                        showLastUpdateDate(currentForecast);
                        showExtraordinaryWeatherPhenomena(currentForecast);
                        showHomeBackgroundCondition(currentForecast);
                        // Starts a separate subscription for the hour list, so the summary arrives
                        // after this consumer has returned.
                        getHourlyForecastSummary(currentForecast);
                        showPhenomenon(currentForecast);
                        showRemarks(currentForecast);
                        showLocalTime(currentForecast);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, both loading indicators shown by showCurrentForecastLoading
                        // are hidden.
                        showInternetErrorIfNeeded(throwable);
                        currentForecastView.hideCurrentForecastBasicDescriptionLoading();
                        currentForecastView.hideCurrentForecastDetailedDescriptionLoading();
                        // Any error is logged; only network errors additionally show the
                        // no-connection message, via showInternetErrorIfNeeded.
                        TapLogger.e(throwable, throwable.toString());
                    }
                }));
    }

    /**
     * Records name and point id as the last seen location in settings, then forces widgets to
     * update so they can pick up this location; called on the IO thread from the flatMap in
     * getCurrentForecast.
     */
    private void saveLastSeenLocation(CurrentForecast currentForecast, long pointId) {
        LastSeenLocation location = new LastSeenLocation();
        location.setName(currentForecast.getName());
        location.setId(pointId);
        settingsProxy.saveLastSeenLocation(location);
        WidgetJobScheduler.forceUpdateWidgets();
    }

    private void showLocalTime(CurrentForecast currentForecast) {
        // A null local date becomes an empty string, so the view always receives text.
        currentForecastView.showLocalTime(currentForecast.getLocalDate() != null ? currentForecast.getLocalDate():"");
    }


    /**
     * Picks the home background through BackgroundIconMapper from station presence, condition code
     * and the night flag; a null or empty station code counts as no station.
     */
    private void showHomeBackgroundCondition(CurrentForecast currentForecast){
        String stationCode=currentForecast.getStationCode();
        int conditionCode= currentForecast.getBackgroundConditionCode();
        boolean night=currentForecast.isNight();
        boolean stationCodeExists=true;
        if(stationCode==null || stationCode.isEmpty()){
            stationCodeExists=false;
        }
        BackgroundCondition backgroundCondition=new BackgroundCondition.Builder()
                .stationCodeExists(stationCodeExists)
                .conditionCode(conditionCode)
                .setNight(night)
                .build();
        currentForecastView.showBackgroundCondition(BackgroundIconMapper.getIcon(backgroundCondition));
    }

    /**
     * Builds at most MAX_HOURLY_FORECAST_SUMMARIES summaries; a null list, an empty list or an
     * error while mapping hides the summary section instead.
     */
    private void getHourlyForecastSummary(CurrentForecast currentForecast) {
        if(currentForecast.getHourForecastList()!=null) {
            // fromIterable walks the in-memory hour list and toList waits for completion, so the
            // view gets a single list rather than one call per hour.
            addDisposable(Observable
                    .fromIterable(currentForecast.getHourForecastList())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(MAX_HOURLY_FORECAST_SUMMARIES)
                    .map(new Function<HourForecast, HourlyForecastSummaryViewModel>() {
                        @Override
                        public HourlyForecastSummaryViewModel apply(HourForecast hourForecast) throws Exception {
                            return transformToHourlySummaryViewModel(hourForecast);
                        }
                    })
                    .toList()
                    .subscribe(new Consumer<List<HourlyForecastSummaryViewModel>>() {
                        @Override
                        public void accept(List<HourlyForecastSummaryViewModel> hourlyForecastSummaryViewModels) throws Exception {
                            // toList emits a list even when no hour passed through, which happens
                            // when the hour list is empty.
                            if(!hourlyForecastSummaryViewModels.isEmpty()) {
                                currentForecastView.showHourlyForecastSummary(hourlyForecastSummaryViewModels);
                            }else{
                                currentForecastView.hideHourlyForecastSummary();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            TapLogger.e(throwable,throwable.getMessage());
                            currentForecastView.hideHourlyForecastSummary();
                        }
                    }));
        }else{
            currentForecastView.hideHourlyForecastSummary();
        }
    }

    /**
     * Paired with the hides in the success path and in the error consumer of getCurrentForecast;
     * refresh uses its own refresh indicator and does not call this.
     */
    private void showCurrentForecastLoading() {
        currentForecastView.showCurrentForecastBasicDescriptionLoading();
        currentForecastView.showCurrentForecastDetailedDescriptionLoading();
    }

    /**
     * Hides the basic loading indicator first; name, temperature and description are each shown
     * only when present and are otherwise left as they were, not hidden.
     */
    private void showCurrentForecastBasicDescriptionViews(CurrentForecast currentForecast) {
        currentForecastView.hideCurrentForecastBasicDescriptionLoading();
        showCurrentForecastName(currentForecast.getName());
        showCurrentTemperature(currentForecast.getTemperature());
        showCurrentDescription(currentForecast.getDescription());

    }

    private void showCurrentForecastSatelliteImage(CurrentForecast currentForecast) {
        showSatelliteImage(currentForecast.getSatelliteImage());
    }

    /**
     * Shows the alert banner when the forecast carries an alert, else hides it. Alert level 2
     * gives the red colour and icon; level 1 and every other value give yellow. The alert
     * condition is turned into text and mapped to a weather icon, with the second flag false and
     * night taken from the alert.
     */
    private void showExtraordinaryWeatherPhenomena(CurrentForecast currentForecast) {
        if(currentForecast.getWeatherAlert()!=null) {
            Alert alert = currentForecast.getWeatherAlert();
            int alertLevel = alert.getAlert();
            int extraordinaryWeatherPhenomenaBgColor;
            int extraordinaryWeatherPhenomenaAlertIcon;
            switch (alertLevel) {
                case 1:
                    extraordinaryWeatherPhenomenaBgColor = R.color.yellow_bg_color;
                    extraordinaryWeatherPhenomenaAlertIcon = R.mipmap.ic_yellow;
                    break;
                case 2:
                    extraordinaryWeatherPhenomenaBgColor = R.color.red_bg_color;
                    extraordinaryWeatherPhenomenaAlertIcon = R.mipmap.ic_red;

                    break;
                default:
                    extraordinaryWeatherPhenomenaBgColor = R.color.yellow_bg_color;
                    extraordinaryWeatherPhenomenaAlertIcon = R.mipmap.ic_yellow;
                    break;
            }
            WeatherCondition alertWeatherCondition = new WeatherCondition(String.valueOf(alert.getCondition()), false, alert.isNight());
            int alertWeatherIcon = WeatherIconMapper.getIcon(alertWeatherCondition);
            // The forecast name is passed with a colon appended, so a name Athens arrives as
            // Athens:.
            currentForecastView.showExtraordinaryWeatherPhenomena(extraordinaryWeatherPhenomenaBgColor,
                    alertWeatherIcon,
                    extraordinaryWeatherPhenomenaAlertIcon,
                    alert.getWeatherDateDescription(),
                    currentForecast.getName() + ":",
                    alert.getWarningText(),
                    alert.getWeatherAlertDescription());
        }else{
            currentForecastView.hideExtraordinaryWeatherPhenomena();
        }
    }


    /**
     * The update date is passed as received, null included.
     */
    private void showLastUpdateDate(CurrentForecast currentForecast) {
        String lastUpdateDate = currentForecast.getUpdateDate();
        currentForecastView.showLastUpdateDate(lastUpdateDate);
    }

    private void showCurrentForecastMapImage(CurrentForecast currentForecast) {
        showMapImage(currentForecast.getMapImage());
    }

    /**
     * Opens the hourly screen with the stored id and name; the name is null until a forecast with
     * a name has been shown.
     */
    public void showHourly(){
        currentForecastView.showHourly(locationId,locationName);
    }

    /**
     * The remarks section shows only for non-null, non-empty text.
     */
    private void showRemarks(CurrentForecast currentForecast) {
        String remark = currentForecast.getRemarks();
        if (remark != null && !remark.isEmpty()) {
            currentForecastView.showRemarks(remark);
        } else {
            currentForecastView.hideRemarks();
        }
    }

    /**
     * A null image object leaves the map view in its current state; only an image whose URL is
     * null or empty hides it.
     */
    private void showMapImage(SatelliteImage mapImage) {
        if (mapImage != null) {
            String mapUrl = mapImage.getImage();
            if (mapUrl != null && !mapUrl.isEmpty()) {
                currentForecastView.showMapImage(mapUrl);
            } else {
                currentForecastView.hideMapImage();
            }
        }
    }

    /**
     * Same rule as showMapImage: a null image changes nothing, an image without a usable URL hides
     * the satellite view.
     */
    private void showSatelliteImage(SatelliteImage currentForecastSatelliteImage) {
        if (currentForecastSatelliteImage != null) {
            String satelliteUrl = currentForecastSatelliteImage.getImage();
            if (satelliteUrl != null && !satelliteUrl.isEmpty()) {
                currentForecastView.showSatelliteImage(satelliteUrl);
            } else {
                currentForecastView.hideSatelliteImage();
            }
        }
    }

    /**
     * Also updates locationName, the field showHourly uses; a null name leaves both the field and
     * the view unchanged.
     */
    private void showCurrentForecastName(String name) {
        if (name != null) {
            locationName = name;
            currentForecastView.showStationName(name);
        }
    }

    /**
     * Splits the formatted value at the unit text so number and unit are shown apart. Example:
     * formatted 21°C with unit °C gives index 2, value 21 and unit °C. Nothing is shown unless
     * both unit and formatted value are non-null.
     */
    private void showCurrentTemperature(MeteorologicalMeasurement temperature) {
        if (temperature != null) {
            String uom = temperature.getUnit();
            String temperatureString = temperature.getFormattedValue();
            if (uom != null && temperatureString != null) {
                int pos = temperatureString.indexOf(uom);
                String temperatureValue = temperatureString.substring(0, pos);
                currentForecastView.showTemperatureValue(temperatureValue);
                currentForecastView.showTemperatureUnit(uom);
            }
        }
    }

    private void showCurrentDescription(String description) {
        if (description != null) {
            currentForecastView.showDescription(description);
        }
    }

    /**
     * StringUtils.isEmptyOrNull treats null and empty the same, so both hide the phenomenon text.
     */
    private void showPhenomenon(CurrentForecast currentForecast) {
        if (!StringUtils.isEmptyOrNull(currentForecast.getPhenomena())) {
            currentForecastView.showPhenomenonText(currentForecast.getPhenomena());
        } else {
            currentForecastView.hidePhenomenonText();
        }

    }

    /**
     * Hides the detailed loading indicator and shows its container before filling rows; each row
     * hides itself when its value is missing. The footer is hidden only when cloud description and
     * latest report are both null; if either is non-null, each of the two is shown or hidden on
     * its own.
     */
    private void showCurrentForecastDetailDescriptionViews(CurrentForecast currentForecast) {
        currentForecastView.hideCurrentForecastDetailedDescriptionLoading();
        currentForecastView.showCurrentForecastDetailedDescriptionContainer();
        showWind(currentForecast.getWind());
        showVisibilityIfNeeded(currentForecast.getVisibility());
        showPressure(currentForecast.getPressure());
        showHumidity(currentForecast.getHumidity());
        String cloudDescription = currentForecast.getCloudDescription();
        String latestReport = currentForecast.getLatestReport();
        if(cloudDescription!=null || latestReport!=null) {
            showCloudDescription(cloudDescription);
            showLatestReport(latestReport);
        }else{
            currentForecastView.hideDetailsFooter();
        }

    }

    /**
     * transform returns null for a missing measurement or for a non-calm wind without a formatted
     * speed, and either case hides the wind row.
     */
    private void showWind(WindMeasurement windMeasurement) {
        WindViewModel windViewModel = transform(windMeasurement);
        if (windViewModel != null) {
            currentForecastView.showWindSpeed(windViewModel);
        } else {
            currentForecastView.hideWindSpeed();
        }
    }

    private void showVisibilityIfNeeded(String visibility) {
        if (!StringUtils.isEmptyOrNull(visibility)) {
            currentForecastView.showVisibility(visibility);
        } else {
            currentForecastView.hideVisibility();
        }
    }

    /**
     * Pressure and humidity show the formatted text as given; a null measurement or empty text
     * hides the row.
     */
    private void showPressure(MeteorologicalMeasurement pressure) {
        if (pressure != null && !StringUtils.isEmptyOrNull(pressure.getFormattedValue())) {
            String pressureDescription = pressure.getFormattedValue();
            currentForecastView.showPressure(pressureDescription);
        } else {
            currentForecastView.hidePressure();
        }
    }

    private void showHumidity(MeteorologicalMeasurement humidity) {
        if (humidity != null && !StringUtils.isEmptyOrNull(humidity.getFormattedValue())) {
            String humidityDescription = humidity.getFormattedValue();
            currentForecastView.showHumidity(humidityDescription);
        } else {
            currentForecastView.hideHumidity();
        }
    }

    private void showCloudDescription(String cloudDescription) {
        if (cloudDescription != null && !StringUtils.isEmptyOrNull(cloudDescription)) {
            currentForecastView.showCloudDescription(cloudDescription);
        } else {
            currentForecastView.hideCloudDescription();
        }
    }

    private void showLatestReport(String latestReport) {
        if (!StringUtils.isEmptyOrNull(latestReport)) {
            currentForecastView.showLatestReport(latestReport);
        } else {
            currentForecastView.hideLatestReport();
        }
    }

    /**
     * Package-private mapper for one hour entry. Hour, icon, temperature and wind are each set
     * only when their source is non-null, so an empty HourForecast yields a view model with none
     * of them set. Wind also needs a speed; its direction icon comes from WindDirectionMapper with
     * a condition built from 0 and the world direction.
     */
    HourlyForecastSummaryViewModel transformToHourlySummaryViewModel(HourForecast hourForecast) {
        ForecastDate date=hourForecast.getDate();
        HourlyForecastSummaryViewModel hourlyForecastSummaryViewModel= new HourlyForecastSummaryViewModel();
        if(date!=null){
            hourlyForecastSummaryViewModel.setHour(date.getLocalTime());
        }
        WeatherCondition weatherCondition=hourForecast.getWeatherCondition();
        if(weatherCondition!=null){
            hourlyForecastSummaryViewModel.setIcon(WeatherIconMapper.getIcon(weatherCondition));
        }
        MeteorologicalMeasurement temperature= hourForecast.getTemperature();
        if(temperature!=null){
            hourlyForecastSummaryViewModel.setTemperature(temperature.getFormattedValue());
        }
        WindMeasurement wind= hourForecast.getWind();
        if(wind!=null){
            MeteorologicalMeasurement speed=wind.getSpeed();
            if(speed!=null) {
                String windDirection = wind.getWorldDirection();
                WindDirectionCondition windDirectionCondition = new WindDirectionCondition(0, windDirection);
                hourlyForecastSummaryViewModel.setWindSpeedViewModel(new WindViewModel(WindDirectionMapper.getIcon(windDirectionCondition), speed.getFormattedValue()));
            }
        }

        return hourlyForecastSummaryViewModel;
    }

    /**
     * Calm or variable wind gives drawable 0 with the wind description shown in place of a speed.
     * Otherwise a non-null formatted speed is required and the world direction is mapped to an
     * icon. Every other case, including a null measurement, returns null, which showWind turns
     * into a hidden row.
     */
    WindViewModel transform(WindMeasurement windMeasurement) {
        if (windMeasurement != null) {
            String windDescription;
            String windSpeed;
            int windDirectionDrawable;
            MeteorologicalMeasurement speed = windMeasurement.getSpeed();
            if (windMeasurement.calmOrVariable()) {
                windDirectionDrawable = 0;
                windDescription = windMeasurement.getDescription();
                return new WindViewModel(windDirectionDrawable, windDescription);

            } else {

                if (speed != null && speed.getFormattedValue() != null) {
                    windSpeed = speed.getFormattedValue();
                    String windDirection = windMeasurement.getWorldDirection();

                    windDirectionDrawable = WindDirectionMapper.getIcon(new WindDirectionCondition(0, windDirection));
                    return new WindViewModel(windDirectionDrawable, windSpeed);
                }
            }

        }
        return null;
    }

    /**
     * Uses the stored locationId, so it follows the last three-argument getCurrentForecast call.
     */
    public void getNeighbouringAreas(final Long languageCode, final boolean saveAsCurrentLocation,final boolean searchStations) {
        getNeighbouringAreas(locationId,languageCode,saveAsCurrentLocation,searchStations);
    }

    /**
     * Shows a loading indicator before the request. On error, the error is logged and the
     * loading indicator is hidden.
     */
    public void getNeighbouringAreas(final long locationId,
                                     final Long languageCode,
                                     final boolean saveAsCurrentLocation,
                                     final boolean searchStations) {
        currentForecastView.showNeighbouringAreasLoading();
        addDisposable(forecastRepository
                .getNeighbouringAreas(locationId,languageCode,saveAsCurrentLocation,searchStations)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NeighbouringArea>>() {
                    @Override
                    public void accept(List<NeighbouringArea> neighbouringAreas) throws Exception {
                        currentForecastView.hideNeighbouringAreasLoading();
                        // An empty list hides the section; the loading indicator was already
                        // hidden in both cases.
                        if(!neighbouringAreas.isEmpty()){
                            currentForecastView.showNeighbouringAreas(neighbouringAreas);
                        }else{
                            currentForecastView.hideNeighbouringAreas();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable,throwable.getMessage());
                        currentForecastView.hideNeighbouringAreasLoading();
                    }
                }));

    }

    /**
     * Saves the chosen area with its id, name, country and county as the forecast location, then
     * loads the areas around it. No subscribeOn is set, so the save subscribes on the caller's
     * thread, and a failed save is only logged, with no area request following.
     */
    public void onNeighbouringAreaSelected(final NeighbouringArea neighbouringArea,final Long languageCode, final boolean saveAsCurrentLocation, final boolean searchStations) {
        final ForecastLocation forecastLocation= new ForecastLocation();
        forecastLocation.setPointId(neighbouringArea.getId());
        forecastLocation.setName(neighbouringArea.getName());
        forecastLocation.setCountry(neighbouringArea.getCountry());
        forecastLocation.setCounty(neighbouringArea.getCounty());
        addDisposable(forecastRepository.saveForecastLocation(forecastLocation,languageCode)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) throws Exception {
                        // Passes the area's id directly, so locationId is not changed and later
                        // id-less calls still target the earlier location.
                        getNeighbouringAreas(forecastLocation.getPointId(),languageCode,saveAsCurrentLocation,searchStations);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable,throwable.getMessage());
                    }
                }));
    }

    /**
     * Opens the satellite map for the last saved forecast location rather than locationId; every
     * item the repository stream emits opens the screen again, and errors are only logged.
     */
    public void onSatelliteMapSelected() {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        currentForecastView.showSatelliteMap(forecastLocation.getPointId(),forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable,throwable.getMessage());
                    }
                }));
    }

    /**
     * Same pattern as onSatelliteMapSelected, opening the meteorological map for the last saved
     * forecast location.
     */
    public void onMeteorologicalMapSelected() {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        currentForecastView.showMeteorologicalMap(forecastLocation.getPointId(),forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable,throwable.getMessage());
                    }
                }));
    }

    /**
     * Same pattern again, opening the meteogram for the last saved forecast location.
     */
    public void onMeteogramSelected() {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        currentForecastView.showMeteogram(forecastLocation.getPointId(),forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable,throwable.getMessage());
                    }
                }));

    }

    /**
     * Refetches for the stored locationId with the refresh indicator instead of the two loading
     * indicators. Unlike getCurrentForecast it saves nothing, forces no widget update, and leaves
     * the last update date, alert banner, phenomenon and remarks as they were.
     */
    public void refreshCurrentForecast(final String locationName,
                                       final Long languageCode
                                       ){
        currentForecastView.showCurrentForecastRefreshLoading();
        addDisposable(forecastRepository
                .getCurrentForecast(locationId, locationName,languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CurrentForecast>() {
                    @Override
                    public void accept(CurrentForecast currentForecast) throws Exception {
                        // A successful refresh clears any no-connection message left by an earlier
                        // failure.
                        currentForecastView.hideNoInternetConnection();
                        currentForecastView.hideCurrentForecastRefreshLoading();
                        showCurrentForecastBasicDescriptionViews(currentForecast);
                        showCurrentForecastDetailDescriptionViews(currentForecast);
                        showCurrentForecastSatelliteImage(currentForecast);
                        showCurrentForecastMapImage(currentForecast);
                        showHomeBackgroundCondition(currentForecast);
                        getHourlyForecastSummary(currentForecast);
                        showLocalTime(currentForecast);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable,throwable.getMessage());
                        // Failure hides only the refresh indicator, so the data already on screen
                        // stays visible.
                        showInternetErrorIfNeeded(throwable);
                        currentForecastView.hideCurrentForecastRefreshLoading();
                    }
                }));

    }

    /**
     * Marks the last saved forecast location as favourite. observeOn precedes flatMap, so
     * favoriteForecastLocation is called from the main thread. Only a true result changes the icon
     * and calls onFavoriteChanged; false changes nothing visible.
     */
    public void favoriteLocation(final Long languageCode) {
        addDisposable(forecastRepository
                .getLastSavedForecastLocation()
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
                    public void accept(Boolean saved) throws Exception {

                        if (saved) {
                            currentForecastView.showLocationIsFavorite();
                            currentForecastView.onFavoriteChanged();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                    }
                }));
    }


    /**
     * Checks the stored locationId, so it follows the last three-argument getCurrentForecast call.
     */
    public void isCurrentLocationFavorite(Long languageCode){
        isCurrentLocationFavorite(locationId,languageCode);
    }

    /**
     * Sets the favourite icon from the repository answer; an error is only logged and the icon
     * keeps its current state.
     */
    public void isCurrentLocationFavorite(long locationId,Long languageCode) {
        addDisposable(forecastRepository
                .isForecastLocationFavorite(locationId,languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean favorite) throws Exception {
                        if(favorite){
                            currentForecastView.showLocationIsFavorite();
                        }else{
                            currentForecastView.showLocationNotFavorite();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable,throwable.getMessage());

                    }
                }));

    }


    /**
     * Mirror of favoriteLocation: unfavourites the last saved location and, only on true, shows
     * the not-favourite state and calls onFavoriteChanged.
     */
    public void unfavoriteLocation(final Long languageCode) {
        addDisposable(forecastRepository
                .getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ForecastLocation, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(ForecastLocation forecastLocation) throws Exception {
                        return forecastRepository.unFavoriteForecastLocation(forecastLocation,languageCode);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) throws Exception {

                        if (saved) {
                            currentForecastView.showLocationNotFavorite();
                            currentForecastView.onFavoriteChanged();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                    }
                }));
    }


    /**
     * Only errors recognised by Errors.isNetworkError show the no-connection view; the view is
     * hidden again only after a successful refresh.
     */
    private void showInternetErrorIfNeeded(Throwable throwable) {
        if (Errors.isNetworkError(throwable)) {
            currentForecastView.showNoInternetConnection();
        }
    }



}
