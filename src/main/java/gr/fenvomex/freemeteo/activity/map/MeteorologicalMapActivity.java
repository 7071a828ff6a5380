/*
 * Shows a location's meteorological map as an animated slide player, with filter and region
 * pickers and a list of neighbouring areas, acting as the view for MeteorologicalMapPresenter. The
 * activity sends requests to the presenter (getFilter, getSlides, onNeighbouringAreaSelected), and
 * the presenter answers through the MeteorologicalMapView callbacks below, which store lists and
 * toggle views. The fields filterCode, pointId and regionId are the shared state: every getSlides
 * call, whether from refresh, reconnection or a dialog choice, passes their current values.
 * onCreate must bind views before initViews and initPresenter, because both touch the bound views.
 */
package gr.fenvomex.freemeteo.activity.map;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.core.logging.console.TapLogger;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.neighbouringArea.NeighbouringAreasAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.common.utils.location.NeighbouringAreaSelectedListener;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.filter.Filter;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.event.locationChanged.NeighbouringAreaSelected;
import gr.fenvomex.freemeteo.model.frame.MapFrameImageModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.map.MeteorologicalMapPresenter;
import gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories.RecommendedCategoriesPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.map.MeteorologicalMapView;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.imageView.PlayButtonImageView;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.slideControls.SlidePlayerControllerLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.slideControls.SlidePlayerControllerListener;
import gr.fenvomex.freemeteo.ui.linearLayout.slides.SlidePlayerLayout;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, receives neighbouring-area selections and handles
 * pull-to-refresh, so all three entry points end up calling the same presenter methods.
 */
public class MeteorologicalMapActivity extends BaseActivity implements MeteorologicalMapView, NeighbouringAreaSelectedListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Indicator angle in degrees: 90 while collapsed or animating, and the negated value, -90,
     * once fully expanded.
     */
    private static final float EXPAND_INDICATOR_COLLAPSED_ROTATION = 90f;

    @BindView(R.id.toolbarTitleTextView) TextView toolbarTitleTextView;
    @BindView(R.id.toolbarSubtitleLocationTextView) TextView toolbarSubtitleLocationTextView;
    @BindView(R.id.lastUpdateTextView) TextView lastUpdateTextView;
    @BindView(R.id.emptyView) View emptyView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mapContainer) View mapContainer;
    @BindView(R.id.meteorologicalMapContainer) View meteorologicalMapContainer;
    @BindView(R.id.meteorologicalMapScrollView) ScrollView meteorologicalMapScrollView;
    @BindView(R.id.mapFilterContainer) View mapFilterContainer;
    @BindView(R.id.filterTextView) AppCompatTextView filterTextView;
    @BindView(R.id.neighbouringAreasContainer) View neighbouringAreasContainer;
    @BindView(R.id.neighbouringAreasLinerListView) GridListLayout neighbouringAreasLinerListView;
    @BindView(R.id.neighbouringAreasExpandableLinearLayout) ExpandableLayout neighbouringAreasExpandableLinearLayout;
    @BindView(R.id.slidesLoadingProgress) View slidesLoadingProgress;

    @BindView(R.id.mapSlidesLayout) SlidePlayerLayout slideLayout;
    @BindView(R.id.slideController) SlidePlayerControllerLayout slideController;
    @BindView(R.id.previousButton) View previousButton;
    @BindView(R.id.nextButton) View nextButton;

    @BindView(R.id.ic_play_icon) PlayButtonImageView playButton;
    @BindView(R.id.loadingSlideTextView) AppCompatTextView loadingSlideTextView;

    @BindView(R.id.currentForecastBottomAdViewContainer) AdBannerFrameLayout currentForecastBottomAdViewContainer;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.expandIndicator) View expandIndicator;

    @BindView(R.id.recommendedCategories) RecommendedCategoriesLayout recommendedCategories;

    private MeteorologicalMapPresenter meteorologicalMapPresenter;

    private NeighbouringAreasAdapter neighbouringAreasAdapter;

    /**
     * Location whose map is shown; read from the launching intent (0 if the extra is absent) and
     * replaced when a neighbouring area is picked.
     */
    private long pointId;

    /**
     * Only passed to onNeighbouringAreaSelected; the other presenter calls parse the
     * server_language string again themselves.
     */
    private long languageCode;

    /**
     * Stays null until showMeteorologicalFilters runs, and onFiltersClicked does nothing while it
     * is null.
     */
    private List<Filter> filterList;

    /**
     * Current filter code, first set by showDefaultFilter and then by the filter dialog; it is
     * sent with every slide request.
     */
    private String filterCode;

    private List<Region> regionList;

    private ColorStateList colorStateList;

    /**
     * Passed to the dialogs as the preselected index; -1 means no item starts checked.
     */
    private int selectedFiltersPosition = -1;
    private int selectedRegionPosition = -1;

    /**
     * Paired by index with colors to build colorStateList in initViews, which tints the dialogs'
     * choice widgets.
     */
    int[][] states = new int[][]{
            new int[]{android.R.attr.state_enabled}, // enabled
            new int[]{-android.R.attr.state_enabled}, // disabled
            new int[]{-android.R.attr.state_checked}, // unchecked
            new int[]{android.R.attr.state_pressed} // pressed
    };

    /**
     * These are color resource ids, not color values; initViews resolves them before building the
     * ColorStateList.
     */
    int[] colors = new int[]{
            R.color.colorPrimaryDark,
            R.color.colorPrimaryDark,
            R.color.colorPrimaryDark,
            R.color.colorPrimaryDark
    };
    /**
     * Null means slides are requested with no region; set from the region dialog or from
     * showMeteorologicalMap.
     */
    private String regionId = null;

    /**
     * The layout must be bound first, because initViews wires listeners on bound views and
     * initPresenter starts requests whose replies update them.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_meteorological_map);
        ButterKnife.bind(this);
        initViews();
        initPresenter();
    }

    /**
     * Reports the screen name each time the activity becomes visible, not only on creation.
     */
    @Override protected void onStart() {
        super.onStart();
        if (getApplication() != null) {
            ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(
                    getResources().getString(R.string.meteorologic_map));
        }
    }

    /**
     * Stops playback, then cleans up the slide player so loaded frames and playback do not
     * continue after the activity is gone.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (slideLayout != null) {
            slideLayout.stop();
            slideLayout.cleanUp();
        }
        if (meteorologicalMapPresenter != null) {
            meteorologicalMapPresenter.detach();
            meteorologicalMapPresenter = null;
        }
    }

    /**
     * On reconnection, reloads slides with the current filter, point and region; if no default
     * filter has arrived yet, filterCode is still null.
     */
    @Override public void connectivityRefresh(boolean connected) {
        if (connected && meteorologicalMapPresenter != null) {
            if (!isFinishing()) {
                if (meteorologicalMapPresenter != null) {
                    meteorologicalMapPresenter.getSlides(filterCode, pointId,
                            Long.parseLong(getString(R.string.server_language)), regionId);
                }
            }
        }
    }

    /**
     * Up navigation closes the activity; super still runs for every item.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The built-in title is hidden because the layout shows its own title in toolbarTitleTextView.
     */
    @Override protected void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Detaching any earlier presenter first leaves only one presenter attached to this view when
     * this method is called again.
     */
    private void initPresenter() {

        if (meteorologicalMapPresenter != null) {
            meteorologicalMapPresenter.detach();
            meteorologicalMapPresenter = null;
        }
        meteorologicalMapPresenter = new MeteorologicalMapPresenter(this, FreemeteoApplication.injectForecastRepository());
        languageCode = Long.parseLong(getString(R.string.server_language));
        Intent intent = getIntent();

        if (intent != null) {
            // A missing location id becomes 0, which is then sent to getFilter as the point.
            pointId = intent.getLongExtra("extra_forecast_location_id", 0);
            String forecastLocationName = intent.getStringExtra("extra_forecast_location_name");
            // Only filters are requested here; slides are first requested later, from
            // showDefaultFilter or a dialog choice.
            meteorologicalMapPresenter.getFilter(pointId, Long.parseLong(getString(R.string.server_language)));
            meteorologicalMapPresenter.getNeighbouringAreas(pointId, languageCode, true, true);
            meteorologicalMapPresenter.showToolbarSubtitle(forecastLocationName);
        }
    }

    @OnClick(R.id.siteImageButton) void onSiteClicked() {
        FreemeteoIntent.openSite(this);
    }

    /**
     * Only toggles the panel; the expansion listener set in initViews rotates the indicator and
     * scrolls.
     */
    @OnClick(R.id.neighbouringAreasContainer) void onNeighbouringAreasClick() {
        neighbouringAreasExpandableLinearLayout.toggle();
    }

    @OnClick(R.id.meteogramCategoryTextView) void onMeteogramCategoryClicked() {
        meteorologicalMapPresenter.onMeteogramSelected();
    }

    /**
     * Ignored while frames are still loading or before filters have arrived, so a new request
     * cannot start during a load.
     */
    @OnClick(R.id.filtersTextView) void onFiltersClicked() {
        if (slideLayout == null || slideLayout.isLoading() || filterList == null) {
            return;
        }
        new MaterialDialog.Builder(this).items(filterList)
                .itemsCallbackSingleChoice(selectedFiltersPosition, new MaterialDialog.ListCallbackSingleChoice() {
                    // Stops playback and records the choice. The old frames are cleared before
                    // slides are fetched for the new filter with the current region.
                    @Override public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (slideLayout != null && slideLayout.isPlaying()) {
                            slideLayout.stop();
                        }
                        selectedFiltersPosition = which;
                        // The code sent to the server is taken from the chosen Filter, while the
                        // label shows its name.
                        filterCode = filterList.get(selectedFiltersPosition).getCode();
                        filterTextView.setText(filterList.get(selectedFiltersPosition).getName());
                        // Stop and cleanUp run on every choice, even when nothing was playing, so
                        // the new request starts from an empty player.
                        slideLayout.stop();
                        slideLayout.cleanUp();
                        if (meteorologicalMapPresenter != null) {
                            meteorologicalMapPresenter.getSlides(filterCode, pointId,
                                    Long.parseLong(getString(R.string.server_language)), regionId);
                        }
                        return false;
                    }
                })
                .negativeText(getString(android.R.string.cancel))
                .itemsColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .choiceWidgetColor(colorStateList)
                .negativeColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .onNegative((dialog, which) -> dialog.dismiss())
                .build()
                .show();
    }

    /**
     * Works like the filter dialog, but only regionId changes; filterCode and pointId are kept.
     */
    @OnClick(R.id.regionsTextView) void onRegionsClicked() {
        if (slideLayout == null || slideLayout.isLoading() || regionList == null) {
            return;
        }
        new MaterialDialog.Builder(this).items(regionList)
                .itemsCallbackSingleChoice(selectedRegionPosition, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (slideLayout != null && slideLayout.isPlaying()) {
                            slideLayout.stop();
                        }
                        selectedRegionPosition = which;
                        // The region's code replaces regionId, and it is used by every later
                        // refresh as well.
                        regionId = regionList.get(selectedRegionPosition).getCode();
                        slideLayout.stop();
                        slideLayout.cleanUp();
                        if (meteorologicalMapPresenter != null) {
                            meteorologicalMapPresenter.getSlides(filterCode, pointId,
                                    Long.parseLong(getString(R.string.server_language)), regionId);
                        }
                        return false;
                    }
                })
                .negativeText(getString(android.R.string.cancel))
                .itemsColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .choiceWidgetColor(colorStateList)
                .negativeColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .negativeText(getString(android.R.string.cancel))
                .onNegative((dialog, which) -> dialog.dismiss())
                .build()
                .show();
    }

    /**
     * Both progress methods post to the UI thread, so the presenter can call them from any thread.
     */
    @Override public void showSlidesProgress() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override public void hideSlidesProgress() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Frames always load from index 0; per-frame progress and completion come back through the
     * loading listener set in initViews.
     */
    @Override public void showSlideImage(List<MapFrameImageModel> mapFrameImageModelList) {
        if (isFinishing()) {
            return;
        }
        slideLayout.setVisibility(View.VISIBLE);
        slideController.setVisibility(View.VISIBLE);

        slideLayout.load(mapFrameImageModelList, 0);
    }

    @Override public void hideMeteorologicalSlides() {
        // INVISIBLE rather than GONE keeps the player's space in the layout, so the page does not
        // jump when slides return.
        slideLayout.setVisibility(View.INVISIBLE);
        slideController.setVisibility(View.INVISIBLE);
    }

    @Override public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override public void showToolbarSubtitle(String locationName) {
        if (isFinishing()) {
            return;
        }
        toolbarSubtitleLocationTextView.setText(locationName);
    }

    /**
     * The container is made visible before the adapter gets the new items; hideNeighbouringAreas
     * removes it from the layout with GONE.
     */
    @Override public void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreaList) {
        if (isFinishing()) {
            return;
        }

        neighbouringAreasContainer.setVisibility(View.VISIBLE);
        neighbouringAreasAdapter.updateItems(neighbouringAreaList);
    }

    @Override public void hideNeighbouringAreas() {
        neighbouringAreasContainer.setVisibility(View.GONE);
    }

    @Override public void hideMeteorologicalMap() {
        mapContainer.setVisibility(View.GONE);
    }

    /**
     * Maps the presenter's region id to a list position. For example, with five regions and a
     * returned position of 2, regionId becomes the code of item 2. A position of 0, a negative
     * one, or one of 5 or more sets regionId to null. The position is also kept as the region
     * dialog's preselection.
     */
    @Override public void showMeteorologicalMap(Long idRegion) {
        if (isFinishing()) {
            return;
        }
        selectedRegionPosition = meteorologicalMapPresenter.getSelectedRegionPosition(regionList, idRegion);
        if (selectedRegionPosition > 0 && selectedRegionPosition < regionList.size()) {
            regionId = regionList.get(selectedRegionPosition).getCode();
        } else {
            regionId = null;
        }
        // Overlays are shown before the container becomes visible, so the map first appears with
        // the play overlay on top.
        slideLayout.showOverlay();
        slideLayout.showPlayOverlay();

        mapContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the default filter and makes the filter row visible, then requests slides for it.
     */
    @Override public void showDefaultFilter(String filter) {
        if (isFinishing()) {
            return;
        }
        filterCode = filter;

        mapFilterContainer.setVisibility(View.VISIBLE);

        if (meteorologicalMapPresenter != null) {
            // The region argument is always null here, whatever regionId currently holds.
            meteorologicalMapPresenter.getSlides(filter, pointId, Long.parseLong(getString(R.string.server_language)), null);
        }
    }

    /**
     * Opens the meteogram for the given area and switches the analytics screen name to the
     * meteogram.
     */
    @Override public void showMeteogram(long areaId, String locationName) {
        if (isFinishing()) {
            return;
        }

        FreemeteoIntent.openMeteogram(this, areaId, locationName);
        if (getApplication() != null) {
            ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(
                    getResources().getString(R.string.meteogram));
        }
    }

    @Override public void showBottomAd(String bottomAd) {
        if (isFinishing()) {
            return;
        }
        currentForecastBottomAdViewContainer.loadLargeBanner(bottomAd);
    }

    @Override public void showMeteorologicalRegions(List<Region> regionList) {
        if (isFinishing()) {
            return;
        }
        // Only stored here; the list is read later by the region dialog and by
        // showMeteorologicalMap.
        this.regionList = regionList;
    }

    /**
     * The first filter becomes the preselected, displayed choice. A null or empty list still
     * replaces filterList but leaves the label unchanged; an empty list still lets the dialog
     * open.
     */
    @Override public void showMeteorologicalFilters(List<Filter> filterList) {
        if (isFinishing()) {
            return;
        }

        this.filterList = filterList;
        if (filterList != null && filterList.size() >= 1) {
            selectedFiltersPosition = 0;
            filterTextView.setText(filterList.get(0).getName());
        }
    }

    @Override public void hideMeteorologicalFilters() {

    }

    @Override public void hideMeteorologicalRegions() {

    }

    @Override public void showLastUpdateDate(String lastUpdateDate) {
        lastUpdateTextView.setText(lastUpdateDate);
    }

    /**
     * Scrolls to the top first; the state change and requests run 200 ms later, after the scroll
     * has started.
     */
    @Override public void onNeighbouringAreaSelected(final NeighbouringArea neighbouringArea) {
        meteorologicalMapScrollView.smoothScrollTo(0, 0);
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // The new point replaces pointId, so later refreshes and dialog choices load the
                // neighbouring area's slides.
                pointId = neighbouringArea.getId();
                languageCode = Long.parseLong(getString(R.string.server_language));
                // Filters are requested again for the new point, and then the presenter is told
                // about the selection, with both flags set to true.
                meteorologicalMapPresenter.getFilter(pointId, Long.parseLong(getString(R.string.server_language)));
                meteorologicalMapPresenter.onNeighbouringAreaSelected(neighbouringArea, languageCode, true, true);
            }
        }, 200);
    }

    /**
     * Pull-to-refresh reloads slides with the current filter, point and region.
     */
    @Override public void onRefresh() {
        if (meteorologicalMapPresenter != null && !isFinishing()) {
            if (meteorologicalMapPresenter != null) {
                meteorologicalMapPresenter.getSlides(filterCode, pointId,
                        Long.parseLong(getString(R.string.server_language)), regionId);
            }
        }
    }

    private void updateViews() {
        setContentView(R.layout.layout_meteorological_map);
        ButterKnife.bind(this);
        initViews();
        initPresenter();
    }

    /**
     * Wires all listeners and adapters on the bound views. It must run after ButterKnife.bind,
     * since every field used here comes from binding.
     */
    private void initViews() {
        initToolbar(toolbar);

        toolbarTitleTextView.setText(getString(R.string.meteorological_map_toolbar_title));

        swipeRefreshLayout.setOnRefreshListener(this);

        // Keeps the play button, controller and next/previous buttons in step with playback:
        // playing hides the play button and the step buttons, and pausing brings them back and
        // shows the overlays again.
        slideLayout.setOnSlidesPlayingListener(new SlidePlayerLayout.OnSlidesPlayingListener() {
            @Override public void onSlidesStartedPlaying() {
                playButton.setStatePlaying();
                playButton.setVisibility(View.INVISIBLE);
                slideController.setStatePlaying();
                hideNextPreviousButtons();
            }

            @Override public void onSlideShown(int slidesShown, int totalSlides) {
                TapLogger.d("MeteorologicalMapActivity -> onSlideShown -> position = " + slidesShown + ", totalSlidesCount = " + totalSlides);
            }

            @Override public void onSlidesPaused() {
                playButton.setStatePaused();
                playButton.setVisibility(View.VISIBLE);
                slideController.setStatePaused();
                showNextPreviousButtons();
                slideLayout.showOverlay();
                slideLayout.showPlayOverlay();
            }

            // Stopping restores the buttons like pausing does, but leaves the overlays as they are
            // and puts the controller in its stopped state.
            @Override public void onSlidesStopped() {
                playButton.setStatePaused();
                playButton.setVisibility(View.VISIBLE);
                slideController.setStateStopped();
                showNextPreviousButtons();
            }
        });

        // While frames load, pull-to-refresh and the controller are disabled so no new request or
        // step can start; onSlidesLoaded enables them again.
        slideLayout.setOnSlidesLoadingListener(new SlidePlayerLayout.OnSlidesLoadingListener() {
            @Override public void onSlidesLoading() {
                playButton.setVisibility(View.GONE);
                slidesLoadingProgress.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(false);
                slideController.setEnabled(false);
            }

            @Override public void onSlidesLoaded() {
                slidesLoadingProgress.setVisibility(View.GONE);
                loadingSlideTextView.setVisibility(View.GONE);
                // After loading, the play button shows only if playback is not running, which
                // keeps it hidden when loading finishes during play.
                playButton.setVisibility(playButton.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                swipeRefreshLayout.setEnabled(true);
                slideController.setEnabled(true);
            }

            // Shows a progress counter only after more than one frame has loaded. For example, 3
            // of 12 shows the formatted text with 3 and 12, while 1 of 12 or a total of 0 hides
            // it.
            @Override public void onSlideLoaded(int slidesLoaded, int totalSlides) {
                TapLogger.d("MeteorologicalMapActivity -> onSlideLoaded -> slidesLoaded: " + slidesLoaded + ", totalSlides: " + totalSlides);
                if (slidesLoaded > 1 && totalSlides > 0) {
                    loadingSlideTextView.setVisibility(View.VISIBLE);
                    loadingSlideTextView.setText(getString(R.string.slide_controller_loader_text, slidesLoaded, totalSlides));
                } else {
                    loadingSlideTextView.setVisibility(View.GONE);

                }
            }
        });

        // Controller actions go straight to the slide player; the clicked callbacks also hide the
        // overlay unless the activity is finishing.
        slideController.setSlidePlayerControllerListener(new SlidePlayerControllerListener() {
            @Override public void onPrevious() {
                slideLayout.previous();
            }

            @Override public void onPlay() {
                slideLayout.play();
            }

            @Override public void onNext() {
                slideLayout.next();
            }

            @Override public void onPreviousClicked() {
                if (!isFinishing()) {
                    slideLayout.hideOverlay();
                }
            }

            @Override public void onNextClicked() {
                if (!isFinishing()) {
                    slideLayout.hideOverlay();
                }
            }
        });

        // Runs on every animation step. The indicator points to -90 only when fully expanded and
        // to 90 otherwise, and once expanded the page scrolls down by the list's height.
        neighbouringAreasExpandableLinearLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override public void onExpansionUpdate(float expansionFraction, int state) {
                if (ExpandableLayout.State.EXPANDED == state) {
                    expandIndicator.setRotation(-EXPAND_INDICATOR_COLLAPSED_ROTATION);
                    meteorologicalMapScrollView.smoothScrollBy(0, neighbouringAreasLinerListView.getHeight());
                } else {
                    expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);
                }
            }
        });

        expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);

        // colors holds resource ids; ColorStateList needs the resolved color values
        int[] resolvedColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            resolvedColors[i] = ContextCompat.getColor(this, colors[i]);
        }
        // Each state in states takes the resolved color at the same index. Since all four entries
        // use colorPrimaryDark, every state is tinted alike.
        colorStateList = new ColorStateList(states, resolvedColors);
        neighbouringAreasAdapter = new NeighbouringAreasAdapter();
        neighbouringAreasLinerListView.setAdapter(neighbouringAreasAdapter);
        // A tapped area is posted on the default EventBus as NeighbouringAreaSelected for other
        // subscribers, and is also handled here through onNeighbouringAreaSelected.
        neighbouringAreasAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            @Override public void onViewInItemClick(View v, int position) {
                NeighbouringArea neighbouringArea = neighbouringAreasAdapter.getItem(position);
                EventBus.getDefault().post(new NeighbouringAreaSelected(neighbouringArea));
                onNeighbouringAreaSelected(neighbouringArea);
            }
        });

        // The recommended-categories layout gets its own presenter, built on the same forecast
        // repository, independent of the map presenter.
        RecommendedCategoriesPresenter recommendedCategoriesPresenter =
                new RecommendedCategoriesPresenter(recommendedCategories, FreemeteoApplication.injectForecastRepository());
        recommendedCategories.setPresenter(recommendedCategoriesPresenter);
    }

    /**
     * Visibility, clickability and enabled state change together, so a hidden step button cannot
     * receive clicks.
     */
    private void showNextPreviousButtons() {
        previousButton.setVisibility(View.VISIBLE);
        previousButton.setClickable(true);
        previousButton.setEnabled(true);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setClickable(true);
        nextButton.setEnabled(true);
    }

    /**
     * Called when playback starts, so previous and next cannot be used during play.
     */
    private void hideNextPreviousButtons() {
        previousButton.setVisibility(View.INVISIBLE);
        previousButton.setClickable(false);
        previousButton.setEnabled(false);
        nextButton.setVisibility(View.INVISIBLE);
        nextButton.setClickable(false);
        nextButton.setEnabled(false);
    }
}
