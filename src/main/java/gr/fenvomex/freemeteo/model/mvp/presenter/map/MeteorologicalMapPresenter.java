/*
 * Drives the meteorological map screen. Each public method asks ForecastRepository for data off
 * the main thread, then switches back to the main thread to tell MeteorologicalMapView what to
 * show or hide. getFilter loads the region and filter options. getSlides loads one map's frames
 * and hands them to showSlides, which turns them into image models. The neighbouring-area methods
 * load nearby places and, once one is picked and saved, reload the list around it. Most
 * subscriptions go through addDisposable so detach can cancel them.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.map;

import android.core.logging.console.TapLogger;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.map.filter.MeteorologicalMapFilters;
import gr.fenvomex.freemeteo.domain.entity.map.slides.MeteorologicalMap;
import gr.fenvomex.freemeteo.domain.entity.map.slides.MeteorologicalMapSlide;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.frame.MapFrameImageModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.base.BasePresenter;
import gr.fenvomex.freemeteo.model.mvp.view.map.MeteorologicalMapView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MeteorologicalMapPresenter extends BasePresenter {

    /**
     * Not final because detach clears it.
     */
    private MeteorologicalMapView meteorologicalMapView;
    /**
     * Source of the location, filter, slide and neighbouring-area data.
     */
    private ForecastRepository forecastRepository;

    public MeteorologicalMapPresenter(MeteorologicalMapView meteorologicalMapView,
                                      ForecastRepository forecastRepository) {
        this.meteorologicalMapView = meteorologicalMapView;
        this.forecastRepository = forecastRepository;
    }

    /**
     * After this call the view is null, and the tracked streams are disposed, so none that was
     * still running calls the view.
     */
    public void detach() {
        this.meteorologicalMapView = null;
        onDestroy();
    }

    /**
     * Reads the last saved forecast location on an io thread and, back on the main thread, opens
     * its meteogram by point id and name; a failed lookup shows nothing.
     */
    public void onMeteogramSelected() {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        meteorologicalMapView.showMeteogram(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // DO NOT HANDLE EXCEPTION
                    }
                }));
    }

    /**
     * Shows the progress indicator and bottom banner before the request starts, then loads the
     * options on a thread that Schedulers.newThread creates for this subscription. On success the
     * same filters object goes to the three show helpers; on failure the screen falls back to the
     * empty view with the map hidden.
     */
    public void getFilter(long pointId, Long languageCode) {
        meteorologicalMapView.showSlidesProgress();
        meteorologicalMapView.showBottomAd("YOUR_MAP_BANNER_AD_UNIT_ID");
        addDisposable(forecastRepository.getMeteorologicalMapFilter(pointId, languageCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MeteorologicalMapFilters>() {
                    @Override
                    public void accept(MeteorologicalMapFilters meteorologicalMapFilters) throws Exception {
                        showDefaultFilter(meteorologicalMapFilters);
                        showMeteorologicalRegions(meteorologicalMapFilters);
                        showMeteorologicalFilters(meteorologicalMapFilters);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        meteorologicalMapView.hideSlidesProgress();
                        meteorologicalMapView.showEmptyView();
                        meteorologicalMapView.hideMeteorologicalMap();
                    }
                }));
    }

    /**
     * Loads the frames of one map type and layer for a point. With at least one slide, the
     * progress and empty view are hidden, the map opens at the selected region, the subtitle and
     * last-update date are set, and the frames go to showSlides. With zero slides only the
     * progress and the slide area are hidden, and the map, subtitle and empty view keep their
     * state.
     */
    public void getSlides(String mapType, long pointId, Long languageCode, String selectedLayer) {
        meteorologicalMapView.showSlidesProgress();
        addDisposable(forecastRepository.getMeteorologicalMapSlides(mapType, pointId, languageCode, selectedLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MeteorologicalMap>() {
                    @Override
                    public void accept(MeteorologicalMap meteorologicalMap) throws Exception {
                        // A map with 12 slides has size() 12 and takes this branch; an empty slide
                        // list takes the else branch.
                        if (meteorologicalMap.getSlides().size() > 0) {
                            meteorologicalMapView.hideSlidesProgress();
                            meteorologicalMapView.hideEmptyView();
                            meteorologicalMapView.showMeteorologicalMap(meteorologicalMap.getSelectedRegionId());
                            meteorologicalMapView.showToolbarSubtitle(meteorologicalMap.getLocationName());
                            meteorologicalMapView.showLastUpdateDate(meteorologicalMap.getLastUpdate());
                            showSlides(meteorologicalMap.getSlides());
                        } else {
                            meteorologicalMapView.hideSlidesProgress();
                            meteorologicalMapView.hideMeteorologicalSlides();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        meteorologicalMapView.hideSlidesProgress();
                        meteorologicalMapView.showEmptyView();
                        meteorologicalMapView.hideMeteorologicalMap();
                    }
                }));
    }

    /**
     * Maps each slide to a MapFrameImageModel of its image and mobile date, and gives the view one
     * list in slide order. toList emits only after every slide is mapped, so the view receives all
     * frames at once, or none if mapping fails.
     */
    private void showSlides(List<MeteorologicalMapSlide> meteorologicalMapSlides) {
        addDisposable(Observable.fromIterable(meteorologicalMapSlides)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<MeteorologicalMapSlide, MapFrameImageModel>() {
                    @Override
                    public MapFrameImageModel apply(MeteorologicalMapSlide meteorologicalMapSlide) throws Exception {
                        return new MapFrameImageModel(meteorologicalMapSlide.getImage(), meteorologicalMapSlide.getMobileDate());
                    }
                }).toList()
                .subscribe(new Consumer<List<MapFrameImageModel>>() {
                    @Override
                    public void accept(List<MapFrameImageModel> mapFrameImages) throws Exception {
                        meteorologicalMapView.showSlideImage(mapFrameImages);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        meteorologicalMapView.hideSlidesProgress();
                        meteorologicalMapView.showEmptyView();
                        meteorologicalMapView.hideMeteorologicalMap();
                    }
                }));
    }

    /**
     * A null filters object or null region list hides the regions, as in
     * showMeteorologicalRegions; otherwise the code of the first entry in the filter list becomes
     * the default.
     */
    private void showDefaultFilter(MeteorologicalMapFilters meteorologicalMapFilters) {
        if (meteorologicalMapFilters == null || meteorologicalMapFilters.getRegionList() == null) {
            meteorologicalMapView.hideMeteorologicalRegions();
        } else {
            meteorologicalMapView.showDefaultFilter(meteorologicalMapFilters.getFilterList().get(0).getCode());
        }
    }

    private void showMeteorologicalRegions(MeteorologicalMapFilters meteorologicalMapFilters) {
        if (meteorologicalMapFilters == null || meteorologicalMapFilters.getRegionList() == null) {
            meteorologicalMapView.hideMeteorologicalRegions();
        } else {
            meteorologicalMapView.showMeteorologicalRegions(meteorologicalMapFilters.getRegionList());
        }
    }

    /**
     * Regions and filters are checked separately, so one can be shown while the other is hidden.
     */
    private void showMeteorologicalFilters(MeteorologicalMapFilters meteorologicalMapFilters) {
        if (meteorologicalMapFilters == null || meteorologicalMapFilters.getFilterList() == null) {
            meteorologicalMapView.hideMeteorologicalFilters();
        } else {
            meteorologicalMapView.showMeteorologicalFilters(meteorologicalMapFilters.getFilterList());
        }
    }

    /**
     * Passes the title straight to the view without any data request.
     */
    public void showToolbarSubtitle(String title) {
        meteorologicalMapView.showToolbarSubtitle(title);
    }

    /**
     * Both flags go to the repository unchanged. A non-empty list is shown; an empty list and a
     * failed request both hide the area section.
     */
    public void getNeighbouringAreas(long pointId, Long languageCode, boolean roundNeighbouringAreas, boolean getSlides) {
        addDisposable(forecastRepository.getNeighbouringAreas(pointId, languageCode, roundNeighbouringAreas, getSlides)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NeighbouringArea>>() {
                    @Override
                    public void accept(List<NeighbouringArea> neighbouringAreas) throws Exception {
                        if (!neighbouringAreas.isEmpty()) {
                            meteorologicalMapView.showNeighbouringAreas(neighbouringAreas);
                        } else {
                            meteorologicalMapView.hideNeighbouringAreas();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        meteorologicalMapView.hideNeighbouringAreas();
                    }
                }));
    }

    /**
     * Saves the chosen area as the forecast location, built from its id and name only, then
     * reloads the neighbouring areas around that point with the same language and flags. The
     * emitted Boolean is not checked, so any emitted value triggers the reload, and a failed save
     * only logs its message. No scheduler is set here, so the save runs on whatever thread the
     * repository's stream uses.
     */
    public void onNeighbouringAreaSelected(NeighbouringArea neighbouringArea, final Long languageCode, final boolean roundNeighbouringAreas, final boolean getSlides) {
        final ForecastLocation forecastLocation = new ForecastLocation();
        forecastLocation.setPointId(neighbouringArea.getId());
        forecastLocation.setName(neighbouringArea.getName());

        forecastRepository.saveForecastLocation(forecastLocation, languageCode).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean saveLocation) throws Exception {
                getNeighbouringAreas(forecastLocation.getPointId(), languageCode, roundNeighbouringAreas, getSlides);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                TapLogger.e(throwable.getMessage());
            }
        });
    }

    /**
     * Scans the list from the start and returns the first match, so a repeated id later in the
     * list is never chosen; a match in the third region returns 2, and an empty list returns 0.
     */
    public int getSelectedRegionPosition(List<Region> regions, Long selectedRegionId) {
        // If the selected region is not found, return zero (the first region)
        int position = 0;
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getId() == selectedRegionId) {
                position = i;
                break;
            }
        }
        return position;
    }
}
