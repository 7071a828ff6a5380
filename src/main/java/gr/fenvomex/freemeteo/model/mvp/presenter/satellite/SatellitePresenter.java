/*
 * Drives a satellite-imagery screen. Each public request method starts a ForecastRepository call
 * on the io scheduler, switches to the main thread, and turns the result or error into calls on
 * the SatelliteView given at construction. getSatelliteFilters fills the pickers.
 * getSatelliteFilterByCountry refreshes only the per-type regions, then chains into
 * getSatelliteMap. getSatelliteMap maps a LiveSatelliteMap onto view state and passes its slides
 * to loadSatelliteSlides. Most subscriptions are registered with addDisposable from BasePresenter,
 * which unbind releases through onDestroy after clearing the view.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.satellite;

import android.core.logging.console.TapLogger;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.domain.entity.satellite.filters.SatelliteFilters;
import gr.fenvomex.freemeteo.domain.entity.satellite.slides.LiveSatelliteMap;
import gr.fenvomex.freemeteo.model.frame.MapFrameImageModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.base.BasePresenter;
import gr.fenvomex.freemeteo.model.mvp.view.satellite.SatelliteView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SatellitePresenter extends BasePresenter {

    /**
     * Map type that gets the country picker, instead of a retry, when the server rejects the type
     * and country combination.
     */
    private static final String VALUE_MAP_TYPE_VISIBLE_HD = "VisibleHD";
    /**
     * Error code from LiveSatelliteMap that, together with keepTypeSelected, selects the recovery
     * branch in getSatelliteMap instead of the plain empty state.
     */
    private static final long ERROR_INVALID_TYPE_COUNTRY_COMBINATION = 108;

    /**
     * Set to null by unbind.
     */
    private SatelliteView satelliteView;
    private ForecastRepository forecastRepository;

    public SatellitePresenter(SatelliteView satelliteView, ForecastRepository forecastRepository) {
        this.satelliteView = satelliteView;
        this.forecastRepository = forecastRepository;
    }

    /**
     * Opens the meteogram for the point id and name of the last saved forecast location. On error
     * the failure is only logged and the view is left unchanged.
     */
    public void onMeteogramSelected() {
        addDisposable(forecastRepository.getLastSavedForecastLocation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        satelliteView.showMeteogram(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    /**
     * Loads the filter lists and fills the type, region and per-type region pickers. The
     * subscription is passed to addDisposable, so it is disposed with the other tracked
     * ones.
     */
    public void getSatelliteFilters(long locationId, Long languageCode, Long pointId, boolean keepTypeSelected) {
        // The success path below does not hide this indicator. It is cleared by this method's
        // error branch or by a later getSatelliteMap result.
        satelliteView.showSatelliteMapLoading();
        addDisposable(forecastRepository.getSatelliteFilter(locationId, languageCode, pointId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SatelliteFilters>() {
                    @Override
                    public void accept(SatelliteFilters satelliteFilters) throws Exception {
                        // Order matters because both region helpers fall back to
                        // hideSatelliteRegions. With a non-null region list and a null per-type
                        // map, the regions are shown and then hidden again.
                        showSatelliteTypes(satelliteFilters, keepTypeSelected);
                        showMeteorologicalRegions(satelliteFilters);
                        showMeteorologicalRegionsPerType(satelliteFilters);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure loading the filters leaves the screen empty: loading
                        // stopped, empty view shown, map hidden.
                        TapLogger.e(throwable, throwable.getMessage());
                        satelliteView.hideSatelliteMapLoading();
                        satelliteView.showEmptyView();
                        satelliteView.hideSatelliteMap();
                    }
                }));
    }

    /**
     * Requests the same filters but refreshes only the per-type regions, then requests the map
     * with the same arguments. The map request therefore waits for the filters and is never made
     * if they fail.
     */
    public void getSatelliteFilterByCountry(final String mapType,
                                            final long locationId,
                                            final Long languageCode,
                                            final Long pointId,
                                            final Long country,
                                            final boolean keepTypeSelected) {
        // Shown here and again by getSatelliteMap, so the indicator covers both requests in
        // sequence.
        satelliteView.showSatelliteMapLoading();
        addDisposable(forecastRepository.getSatelliteFilter(locationId, languageCode, pointId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SatelliteFilters>() {
                    @Override
                    public void accept(SatelliteFilters satelliteFilters) throws Exception {
                        showMeteorologicalRegionsPerType(satelliteFilters);
                        getSatelliteMap(mapType, locationId, languageCode, pointId, country, keepTypeSelected);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                        satelliteView.hideSatelliteMapLoading();
                        satelliteView.showEmptyView();
                        satelliteView.hideSatelliteMap();
                    }
                }));
    }

    public void getSatelliteMap(final String mapType,
                                long locationId,
                                Long languageCode,
                                Long pointId,
                                Long country,
                                final boolean keepTypeSelected) {
        satelliteView.showSatelliteMapLoading();
        // The bottom ad is requested on every map load, before the map request starts.
        satelliteView.showBottomAd("YOUR_SATELLITE_BOTTOM_AD_UNIT_ID");
        addDisposable(forecastRepository.getLiveSatelliteMap(mapType, locationId, languageCode, pointId, country).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveSatelliteMap>() {
                    @Override
                    public void accept(LiveSatelliteMap liveSatelliteMap) throws Exception {
                        // Example of the branches: with keepTypeSelected true, error code 108 and
                        // type VisibleHD, the empty view and country picker are shown. With the
                        // same code but another type, the view is asked to retry with defaults and
                        // loading stays visible. Any other error, or keepTypeSelected false, gives
                        // the empty state with the map hidden.
                        if (liveSatelliteMap.isError()) {
                            if (keepTypeSelected && ERROR_INVALID_TYPE_COUNTRY_COMBINATION == liveSatelliteMap.getErrorCode()) {
                                if (VALUE_MAP_TYPE_VISIBLE_HD.equals(mapType)) {
                                    satelliteView.hideSatelliteMapLoading();
                                    satelliteView.showEmptyView();
                                    satelliteView.showCountryPicker();
                                } else {
                                    satelliteView.onSatelliteMapRetryWithDefaults();
                                }
                            } else {
                                satelliteView.hideSatelliteMapLoading();
                                satelliteView.showEmptyView();
                                satelliteView.hideSatelliteMap();
                            }
                        } else {
                            // Success order: stop loading, show the map with the selected region
                            // and extra region ids, hide the empty view, then set the subtitle and
                            // last update.
                            satelliteView.hideSatelliteMapLoading();
                            satelliteView.showSatelliteMap(liveSatelliteMap.getSelectedRegionId(),
                                    liveSatelliteMap.getSelectedExtraRegionId());
                            satelliteView.hideEmptyView();
                            satelliteView.showToolbarSubtitle(liveSatelliteMap.getLocationName());
                            satelliteView.showLastUpdateDate(liveSatelliteMap.getLastUpdate());
                            final List<SatelliteImage> satelliteImages = liveSatelliteMap.getSlides();
                            // A null or empty slide list skips loadSatelliteSlides, so no slides
                            // call reaches the view for this map.
                            if (satelliteImages != null && !satelliteImages.isEmpty()) {
                                loadSatelliteSlides(satelliteImages);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                        satelliteView.hideSatelliteMapLoading();
                        satelliteView.showEmptyView();
                        satelliteView.hideSatelliteMap();
                    }
                }));
    }

    /**
     * Converts each SatelliteImage into a MapFrameImageModel of its image and date and delivers
     * them in one call, in source order. Because observeOn comes before map, the conversion and
     * list building run on the main thread.
     */
    public void loadSatelliteSlides(final List<SatelliteImage> satelliteImages) {
        addDisposable(Observable.fromIterable(satelliteImages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SatelliteImage, MapFrameImageModel>() {
                    @Override
                    public MapFrameImageModel apply(SatelliteImage satelliteImage) throws Exception {
                        return new MapFrameImageModel(satelliteImage.getImage(), satelliteImage.getDate());
                    }
                })
                .toList()
                .subscribe(new Consumer<List<MapFrameImageModel>>() {
                    @Override
                    public void accept(List<MapFrameImageModel> mapFrameImageModels) throws Exception {
                        satelliteView.loadSatelliteSlides(mapFrameImageModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    public void showToolbarSubtitle(String country) {
        satelliteView.showToolbarSubtitle(country);
    }

    /**
     * The keepTypeSelected flag is only forwarded to the view, together with the default id taken
     * from the first type.
     */
    private void showSatelliteTypes(SatelliteFilters satelliteFilters, boolean keepTypeSelected) {
        if (satelliteFilters != null && satelliteFilters.getTypesList() != null
                && !satelliteFilters.getTypesList().isEmpty()) {
            // The first type in the list is passed as the default selection. An empty list
            // hides the types, like a null one.
            satelliteView.showSatelliteTypes(satelliteFilters.getTypesList().get(0).getId(),
                    satelliteFilters.getTypesList(), keepTypeSelected);
        } else {
            satelliteView.hideSatelliteTypes();
        }
    }

    /**
     * Unlike the types, an empty region list is still shown. Only a null list or null filters hide
     * the regions.
     */
    private void showMeteorologicalRegions(SatelliteFilters satelliteFilters) {
        if (satelliteFilters != null && satelliteFilters.getRegionList() != null) {
            satelliteView.showSatelliteRegions(satelliteFilters.getRegionList());
        } else {
            satelliteView.hideSatelliteRegions();
        }
    }

    /**
     * The fallback hides the same region picker as showMeteorologicalRegions, since both use
     * hideSatelliteRegions.
     */
    private void showMeteorologicalRegionsPerType(SatelliteFilters satelliteFilters) {
        if (satelliteFilters != null && satelliteFilters.getExtraRegionsPerType() != null) {
            satelliteView.showSatelliteRegionsPerType(satelliteFilters.getExtraRegionsPerType());
        } else {
            satelliteView.hideSatelliteRegions();
        }
    }

    /**
     * Both flags are passed straight to the repository. A non-empty list is shown; an empty list
     * or any error hides the neighbouring areas.
     */
    public void getNeighbouringAreas(long lastSavedLocationId, Long languageCode, boolean getLastSaved, boolean fromSATPage) {
        addDisposable(forecastRepository.getNeighbouringAreas(lastSavedLocationId, languageCode, getLastSaved, fromSATPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NeighbouringArea>>() {
                    @Override
                    public void accept(List<NeighbouringArea> neighbouringAreas) throws Exception {
                        if (!neighbouringAreas.isEmpty()) {
                            satelliteView.showNeighbouringAreas(neighbouringAreas);
                        } else {
                            satelliteView.hideNeighbouringAreas();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                        satelliteView.hideNeighbouringAreas();
                    }
                }));
    }

    /**
     * Builds a ForecastLocation from only the area's id and name and saves it. No scheduler is set
     * here, so the save and its callbacks run wherever the repository's Observable runs.
     */
    public void onNeighbouringAreaSelected(NeighbouringArea neighbouringArea, Long languageCode, boolean getLastSaved, boolean fromSATPage) {
        ForecastLocation forecastLocation = new ForecastLocation();
        forecastLocation.setPointId(neighbouringArea.getId());
        forecastLocation.setName(neighbouringArea.getName());
        forecastRepository.saveForecastLocation(forecastLocation, languageCode)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The newly saved point id becomes the location id for the next
                        // neighbouring-areas query, so the list re-centres on the chosen area.
                        getNeighbouringAreas(forecastLocation.getPointId(), languageCode, getLastSaved, fromSATPage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                    }
                });
    }

    /**
     * Drops the view reference and disposes the tracked subscriptions, so no callback still
     * pending afterwards reaches the null view.
     */
    public void unbind() {
        satelliteView = null;
        onDestroy();
    }

    /**
     * Linear scan for the first region whose id equals locationId. Example: for ids 5, 9 and 12,
     * locationId 9 gives 1. Both 7 and an empty list give 0, the same result as a match on the
     * first region.
     */
    public int getSelectedRegionPosition(List<Region> regions, Long locationId) {
        int position = 0;
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getId() == locationId) {
                position = i;
                break;
            }
        }
        return position;
    }

}
