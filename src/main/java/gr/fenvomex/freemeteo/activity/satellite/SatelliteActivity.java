/*
 * Shows an animated satellite map as a slide player, with single-choice dialogs for picking a map
 * type, a region and, where the type has one, a country, plus a list of neighbouring areas that
 * can switch the forecast point. The presenter does the fetching and calls back through the
 * SatelliteView methods: type, region and per-type region lists are stored here, then
 * showSatelliteMap and loadSatelliteSlides fill the player. The fields typeCode, regionId,
 * countryId and pointId, together with the selected dialog positions, are the shared filter state
 * that every request reads. onCreate binds views first, then configures them, then creates the
 * presenter, so presenter callbacks find the views ready.
 */
package gr.fenvomex.freemeteo.activity.satellite;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.core.common.utils.common.string.StringUtils;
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
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.type.Type;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.domain.entity.satellite.filters.regionsPerType.RegionsPerType;
import gr.fenvomex.freemeteo.model.event.locationChanged.NeighbouringAreaSelected;
import gr.fenvomex.freemeteo.model.frame.MapFrameImageModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories.RecommendedCategoriesPresenter;
import gr.fenvomex.freemeteo.model.mvp.presenter.satellite.SatellitePresenter;
import gr.fenvomex.freemeteo.model.mvp.view.satellite.SatelliteView;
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

public class SatelliteActivity extends BaseActivity implements SatelliteView, SlidePlayerControllerListener,
			NeighbouringAreaSelectedListener, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Created in initPresenter, then unbound and set to null in onDestroy; the many null checks
	 * make late callbacks and delayed tasks return early once the activity is gone.
	 */
	private SatellitePresenter satellitePresenter;

	/**
	 * Map types from showSatelliteTypes; also the source for the filter dialog items.
	 */
	private List<Type> typesList;
	/**
	 * One region list per type id; getSatelliteRegions picks the entry for typeCode, and that list
	 * is used as the country choices.
	 */
	private List<RegionsPerType> regionsPerTypeList;
	/**
	 * Top-level regions from showSatelliteRegions, used by the region dialog when the current type
	 * has no per-type list.
	 */
	private List<Region> regionList;

	/**
	 * Forecast point id, taken from the launching intent or from a chosen neighbouring area.
	 */
	private long pointId;
	private long languageCode;
	/**
	 * Null or empty means no type chosen yet, so the next showSatelliteTypes adopts the
	 * presenter's default.
	 */
	private String typeCode;
	/**
	 * Boxed so that null can be passed to the presenter as "no region or country selected".
	 */
	private Long regionId;
	private Long countryId;

	private NeighbouringAreasAdapter neighbouringAreasAdapter;
	/**
	 * Index of the checked item in each dialog; -1 stands for no choice yet.
	 */
	private int selectedFiltersPosition = -1;
	private int selectedRegionPosition = -1;
	private int selectedCountryPosition = -1;

	/**
	 * Built in initViews from states and colors, and used as the choice widget tint in all three
	 * dialogs.
	 */
	private ColorStateList colorStateList;

	@BindView(R.id.neighbouringAreasExpandableLinearLayout) ExpandableLayout neighbouringAreasExpandableLinearLayout;

	@BindView(R.id.currentForecastBottomAdViewContainer) AdBannerFrameLayout currentForecastBottomAdViewContainer;

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.toolbarTitleTextView) TextView toolbarTitleTextView;
	@BindView(R.id.toolbarSubtitleLocationTextView) TextView toolbarSubtitleLocationTextView;

	@BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.satelliteScrollView) ScrollView satelliteScrollView;

	@BindView(R.id.lastUpdateTextView) TextView lastUpdateTextView;
	@BindView(R.id.slideController) SlidePlayerControllerLayout slidePlayerControllerLayout;
	@BindView(R.id.previousButton) View previousButton;
	@BindView(R.id.nextButton) View nextButton;

	@BindView(R.id.expandIndicator) View expandIndicator;

	@BindView(R.id.ic_play_icon) PlayButtonImageView playButton;
	@BindView(R.id.slidesLoadingProgress) View slidesLoadingProgress;

	@BindView(R.id.mapContainer) View mapContainer;
	@BindView(R.id.mapFilterContainer) View mapFilterContainer;
	@BindView(R.id.filterTextView) AppCompatTextView filterTextView;
	@BindView(R.id.satelliteSlidePlayer) SlidePlayerLayout slideLayout;
	@BindView(R.id.emptyView) View emptyView;

	@BindView(R.id.recommendedCategories) RecommendedCategoriesLayout recommendedCategories;

	@BindView(R.id.neighbouringAreasContainer) View neighbouringAreasContainer;
	@BindView(R.id.neighbouringAreasLinerListView) GridListLayout neighbouringAreasLinerListView;

	/**
	 * Collapsed rotation is 90 degrees; the expanded state uses -90.
	 */
	private static final float EXPAND_INDICATOR_COLLAPSED_ROTATION = 90f;

	@OnClick(R.id.siteContainer)
	void onSiteClicked() {
		FreemeteoIntent.openSite(this);
	}

	@OnClick(R.id.mapFilterContainer)
    void onFiltersClicked() {
		// Taps are ignored while frames are loading or before any type list has arrived, since the
		// dialog needs typesList.
		if (slideLayout == null || slideLayout.isLoading() || typesList == null) {
			return;
		}

       (new MaterialDialog.Builder(this))
			   .items(typesList)
			    .itemsCallbackSingleChoice(selectedFiltersPosition, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
						if (slideLayout != null && slideLayout.isPlaying()) {
							slideLayout.stop();
						}

						// A new type drops the country, because country choices come from the
						// per-type list and may not exist for the new type; the region is kept.
						selectedFiltersPosition = which;
						typeCode = typesList.get(selectedFiltersPosition).getId();
						filterTextView.setText(typesList.get(selectedFiltersPosition).getName());

						countryId = null;
						selectedCountryPosition = -1;

						if (satellitePresenter != null) {
							// Reloads the map for the new type, with the language read from the
							// server_language resource.
							satellitePresenter.getSatelliteMap(typeCode, pointId, Long.parseLong(getString(R.string.server_language)), regionId, countryId, true);
						}

						return false;
					}
				})
				.negativeText(getString(android.R.string.cancel))
				.itemsColor(ContextCompat.getColor(SatelliteActivity.this, R.color.colorPrimary))
				.choiceWidgetColor(colorStateList)
				.negativeColor(ContextCompat.getColor(SatelliteActivity.this, R.color.colorPrimary))

				 .onNegative((dialog, which) -> dialog.dismiss())
				.build().show();
    }

	@OnClick(R.id.mapRegionContainer)
	void onRegionsClicked() {
		// Needs the presenter for the request that follows a choice, and is ignored while slides
		// are loading.
		if (satellitePresenter == null) {
			return;
		}

		if (slideLayout == null || slideLayout.isLoading()) {
			return;
		}

		// If the current type has its own region list, the dialog shows that list and edits the
		// country; otherwise it shows the top-level regions and edits the region. The preselected
		// index follows the same choice.
		final List<Region> selectedRegionsByFilter = getSatelliteRegions();
		List<Region> regionToShow;
		if (selectedRegionsByFilter != null) {
			regionToShow =  selectedRegionsByFilter;
		} else {
			regionToShow = regionList;
		}

		if (regionToShow == null) {
			return;
		}

		(new MaterialDialog.Builder(this))
				 .items(regionToShow)
				 .itemsCallbackSingleChoice(
				 		(selectedRegionsByFilter != null) ? selectedCountryPosition : selectedRegionPosition,

				 		new MaterialDialog.ListCallbackSingleChoice() {
							@Override
							public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
								if (slideLayout != null && slideLayout.isPlaying()) {
									slideLayout.stop();
								}

								// Country branch: reloads the map filtered by the chosen country
								// while keeping type and region.
								if (selectedRegionsByFilter != null) {

									selectedCountryPosition = which;
									countryId = regionToShow.get(which).getId();
									if (satellitePresenter != null) {
										satellitePresenter.getSatelliteFilterByCountry(typeCode, pointId, languageCode, regionId, countryId, true);
									}

								} else {
									// Region branch: reloads the filter lists for the new region
									// instead of the map directly.
									selectedRegionPosition = which;
									regionId = regionToShow.get(which).getId();

									// Reset country id for the newly selected region
									countryId = null;
									if (satellitePresenter != null) {
										satellitePresenter.getSatelliteFilters(pointId, languageCode, regionId, true);
									}
								}

								return false;
							}
						})
				.negativeText(getString(android.R.string.cancel))
				.itemsColor(ContextCompat.getColor(SatelliteActivity.this, R.color.colorPrimary))
				.choiceWidgetColor(colorStateList)
				.negativeColor(ContextCompat.getColor(SatelliteActivity.this, R.color.colorPrimary))

				.negativeText(getString(android.R.string.cancel))
				 .onNegative((dialog, which) -> dialog.dismiss())
				.build().show();
    }

	@OnClick(R.id.meteogramContainer)
	void onMeteogramCategoryClicked() {
		// Forwards the tap to the presenter, which answers through showMeteogram.
		satellitePresenter.onMeteogramSelected();
	}

	@OnClick(R.id.neighbouringAreasHeader)
	void onNeighbouringAreasClick() {
		neighbouringAreasExpandableLinearLayout.toggle();
	}

 	/**
 	 * ColorStateList uses the first state set that matches the view's state, so the order of rows
 	 * decides which color applies; each row pairs with the color at the same index.
 	 */
 	int[][] states = {
		  new int[] { android.R.attr.state_enabled}, // enabled
		  new int[] {-android.R.attr.state_enabled}, // disabled
		  new int[] {-android.R.attr.state_checked}, // unchecked
		  new int[] { android.R.attr.state_pressed}  // pressed
   };

	/**
	 * Color resource ids, not color values; initViews resolves each one to a color before building
	 * the ColorStateList.
	 */
	int[] colors = new int[] {
			R.color.colorPrimaryDark,
			R.color.colorPrimaryDark,
			R.color.colorPrimaryDark,
			R.color.colorPrimaryDark
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Binding must come before initViews, which reads the bound fields, and initPresenter runs
		// last so its callbacks can touch views.
		setContentView(R.layout.layout_satellite_map);
		ButterKnife.bind(this);

		initViews();
		initPresenter();
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (getApplication() != null) {
			((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.satellite));
		}
	}

	/**
	 * Unbinding and clearing the presenter stops further requests; the slide player is stopped and
	 * its frames released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (satellitePresenter != null) {
			satellitePresenter.unbind();
			satellitePresenter = null;
		}

		if (slideLayout != null) {
			slideLayout.stop();
			slideLayout.cleanUp();
		}
	}

	@Override
	public void showBottomAd(String adUnitId) {
		currentForecastBottomAdViewContainer.loadLargeBanner(adUnitId);
	}

	@Override
	protected void initToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			getSupportActionBar().setHomeButtonEnabled(true);

			// Custom view to change title
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}

	@Override
	public void showSatelliteMapLoading() {
		// The swipe refresh spinner serves as the map loading indicator.
		swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void hideSatelliteMapLoading() {
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void loadSatelliteSlides(List<MapFrameImageModel> forecastSlides) {
		// Views of a finishing activity are left alone; the same guard appears in the other
		// callbacks.
		if (isFinishing()) {
		    return;
        }

		// Playback starts at the newest frame, the last in the list; with 12 frames the start
		// index is 11.
		int startPosition = forecastSlides.size() - 1;

		slideLayout.load(forecastSlides, startPosition);
	}

	@Override
	public void showToolbarSubtitle(String location) {
		if (isFinishing()) {
			return;
		}

		toolbarSubtitleLocationTextView.setText(location);
	}

	@Override
	public void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreas) {
		if (isFinishing()) {
		    return;
        }

		neighbouringAreasContainer.setVisibility(View.VISIBLE);
		// The container is shown before the adapter gets its items.
		neighbouringAreasAdapter.updateItems(neighbouringAreas);
	}

	@Override
	public void hideNeighbouringAreas() {
		neighbouringAreasContainer.setVisibility(View.GONE);
	}

	@Override
	public void hideSatelliteMap() {
		mapContainer.setVisibility(View.GONE);
	}

	/**
	 * Stores the types, resolves which one is selected, then requests the map for it.
	 */
	@Override
	public void showSatelliteTypes(String selectedTypeId, List<Type> typeList, boolean useCache) {
		if (isFinishing()) {
		    return;
        }

		this.typesList = typeList;

		// With no current type, the presenter's selectedTypeId is adopted, and the item at index 0
		// is shown as the selected one.
		if (StringUtils.isEmptyOrNull(typeCode)) {
			this.typeCode = selectedTypeId;

			if (satellitePresenter != null) {
			    mapFilterContainer.setVisibility(View.VISIBLE);

				selectedFiltersPosition = 0;
				filterTextView.setText(typesList.get(0).getName());

				satellitePresenter.getSatelliteMap(typeCode, pointId, Long.parseLong(getString(R.string.server_language)), regionId, countryId, useCache);
			}

		} else {

			// With a current type, it is looked up case-insensitively; for example, typeCode "ir"
			// against ids [vis, IR] matches at index 1. If the list is null or empty, no map
			// request is made.
			if (typesList!= null && typesList.size() >= 1) {
				boolean isTypeEqual = false;
				for (int i=0; i<typesList.size(); i++) {
					if (typesList.get(i).getId().equalsIgnoreCase(typeCode)) {
						isTypeEqual = true;
						selectedFiltersPosition = i;
						filterTextView.setText(typesList.get(selectedFiltersPosition).getName());
						break;
					}
				}

				// Fall back to the default type when the current one is not in the list
				if (!isTypeEqual) {
					selectedFiltersPosition = 0;
					typeCode = selectedTypeId;
					filterTextView.setText(typesList.get(selectedFiltersPosition).getName());
				}

				if (satellitePresenter != null) {
                    mapFilterContainer.setVisibility(View.VISIBLE);

					satellitePresenter.getSatelliteMap(typeCode, pointId, Long.parseLong(getString(R.string.server_language)), regionId, countryId, useCache);
				}
			}
		}
	}

	@Override
	public void showSatelliteRegions(List<Region> regions) {
		if (isFinishing()) {
			return;
		}

		// Only stored here; the region dialog and showSatelliteMap read it later.
		this.regionList = regions;
	}

	@Override
	public void showSatelliteRegionsPerType(List<RegionsPerType> regionsPerType) {
		if (isFinishing()) {
			return;
		}

		// Only stored here; getSatelliteRegions reads it whenever the current type's countries are
		// needed.
		this.regionsPerTypeList = regionsPerType;
	}

	/**
	 * Nothing happens on this call; the region control stays as it is.
	 */
	@Override
	public void hideSatelliteRegions() {
	}

	/**
	 * Nothing happens on this call; the filter control stays as it is.
	 */
	@Override
	public void hideSatelliteTypes() {
	}

	@Override
	public void showCountryPicker() {
		if (satellitePresenter == null) {
			return;
		}

		// When the forecast is playing, we don't let the user to show list
		if (slideLayout != null && slideLayout.isPlaying()) {
			return;
		}

		// Opens only when the current type has a per-type region list; otherwise nothing is shown.
		final List<Region> selectedRegionsByFilter = getSatelliteRegions();
		if (selectedRegionsByFilter != null) {

			(new MaterialDialog.Builder(this))
					.items(selectedRegionsByFilter)
					.itemsCallbackSingleChoice(
							selectedCountryPosition,
							new MaterialDialog.ListCallbackSingleChoice() {
								@Override
								public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
									// Stores the country choice, then asks the presenter for the
									// filters of the current region.
									selectedCountryPosition = which;
									countryId = selectedRegionsByFilter.get(selectedCountryPosition).getId();

									if (satellitePresenter != null) {
										satellitePresenter.getSatelliteFilters(pointId, languageCode, regionId, true);
									}

									return false;
								}
							})
					.negativeText(getString(android.R.string.cancel))
					.itemsColor(ContextCompat.getColor(SatelliteActivity.this, R.color.colorPrimary))
					.choiceWidgetColor(colorStateList)
					.negativeColor(ContextCompat.getColor(SatelliteActivity.this, R.color.colorPrimary))
					.negativeText(getString(android.R.string.cancel))
					.onNegative((dialog, which) -> dialog.dismiss())
					.build().show();
		}
	}

	@Override
	public void showSatelliteMap(Long regionId, Long countryId) {
		if (isFinishing()) {
			return;
		}

		this.regionId = regionId;
		this.countryId = countryId;

		List<Region> currentRegions = getSatelliteRegions();
		// With a country set and a per-type list present, the country position is updated;
		// otherwise the region position is looked up in regionList.
		if (this.countryId != null && currentRegions != null) {
			selectedCountryPosition = satellitePresenter.getSelectedRegionPosition(currentRegions, countryId);
		} else {
			selectedRegionPosition = satellitePresenter.getSelectedRegionPosition(regionList, this.regionId);
		}

		// The player is made visible with its overlays, showing the play prompt before playback
		// starts.
		slideLayout.setVisibility(View.VISIBLE);
		slideLayout.showOverlay();
		slideLayout.showPlayOverlay();

		mapContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showEmptyView() {
		// Frames are released before the player is hidden and the empty view is shown.
		slideLayout.cleanUp();
		slideLayout.setVisibility(View.GONE);

		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void showLastUpdateDate(String lastUpdateDateTime) {
		lastUpdateTextView.setText(lastUpdateDateTime);
	}

	@Override
	public void showMeteogram(long meteogramId, String convertedLocation) {
		FreemeteoIntent.openMeteogram(this, meteogramId, convertedLocation);

		if (getApplication() != null) {
			((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.meteogram));
		}
	}

	@Override
	public void connectivityRefresh(boolean cachedData) {
		// On reconnect, both the map (with the current filters) and the neighbouring areas are
		// reloaded.
		if (satellitePresenter == null || isFinishing()) {
			return;
		}

		satellitePresenter.getSatelliteMap(typeCode, pointId, Long.parseLong(getString(R.string.server_language)), regionId, countryId, true);
		satellitePresenter.getNeighbouringAreas(pointId, languageCode, true, true);
	}

	@Override
	public void onSatelliteMapRetryWithDefaults() {
		// Clears type and country and keeps only the region marked selected, then fetches filters
		// bypassing the cache; the null typeCode makes the next showSatelliteTypes pick the
		// default type.
		resetFilters();
		satellitePresenter.getSatelliteFilters(pointId, Long.parseLong(getString(R.string.server_language)), regionId, false);
	}

	@Override
	public void onPrevious() {
		// Controller buttons only forward to the slide player.
		slideLayout.previous();
	}

	@Override
	public void onPlay() {
		slideLayout.play();
	}

	@Override
	public void onNext() {
		slideLayout.next();
	}

	@Override
	public void onPreviousClicked() {
		if (isFinishing()) {
		    return;
        }

		// Stepping by hand hides the overlay so the frame is fully visible.
		slideLayout.hideOverlay();
	}

	@Override
	public void onNextClicked() {
		if (isFinishing()) {
		    return;
        }

		slideLayout.hideOverlay();
	}

	@Override
	public void onNeighbouringAreaSelected(NeighbouringArea neighbouringArea) {
		// Scrolls to the top first; the 200 delay lets that scroll start before the content
		// reloads.
		satelliteScrollView.smoothScrollTo(0, 0);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The activity may be destroyed during the delay, in which case the presenter is
				// null and nothing is done.
				if (satellitePresenter == null) {
					return;
				}
				pointId = neighbouringArea.getId();
				// Returns the new point id to the caller under the same extra key this screen
				// reads in initPresenter.
				setResult(RESULT_OK, new Intent().putExtra("extra_forecast_location_id", pointId));
				languageCode = Long.parseLong(getString(R.string.server_language));
				// The filters are reloaded for the new point; the presenter is also told of the
				// area so it can refresh neighbouring data and the subtitle.
				satellitePresenter.getSatelliteFilters(pointId, languageCode, regionId, true);

				satellitePresenter.onNeighbouringAreaSelected(neighbouringArea, languageCode, true, true);
			}
		}, 200);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen; super is still called for other items.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onRefresh() {
		// Swipe refresh reloads the map with the current filters; onSlidesLoading disables the
		// swipe so this cannot run while frames are loading.
		if (satellitePresenter == null || isFinishing()) {
			return;
		}

		satellitePresenter.getSatelliteMap(typeCode, pointId, Long.parseLong(getString(R.string.server_language)), regionId, countryId, true);
	}

	/**
	 * The default region is the first one in regionList flagged selected; if none is flagged,
	 * regionId stays null.
	 */
	private void resetFilters() {
		typeCode = null;
		countryId = null;

		regionId = null;
		for (Region region : regionList) {
			if (region.isSelected()) {
				regionId = region.getId();
				break;
			}
		}
	}

	/**
	 * Returns the list for the current type with an exact, case-sensitive id match, or null when
	 * there is no type, no per-type lists or no entry. Callers read null as "this type has no
	 * country list".
	 */
	private List<Region> getSatelliteRegions() {
		if (StringUtils.isEmptyOrNull(typeCode)) {
			return null;
		}

		if (regionsPerTypeList != null) {
			for (RegionsPerType regionPerType: regionsPerTypeList) {
				if (typeCode.equals(regionPerType.getTypeId())) {
					return regionPerType.getRegions();
				}
			}
		}

		return null;
	}

	/**
	 * Rebuilds the whole screen: new content view, new view bindings, fresh view setup and a new
	 * presenter.
	 */
	private void updateViews() {
		// Refresh view
		setContentView(R.layout.layout_satellite_map);
		ButterKnife.bind(this);

		initViews();
		initPresenter();
	}

	private void initPresenter() {
		// Unbinding the earlier presenter means repeated calls leave only one bound presenter.
		if (satellitePresenter != null) {
			satellitePresenter.unbind();
			satellitePresenter = null;
		}
		languageCode = Long.parseLong(getString(R.string.server_language));
		satellitePresenter = new SatellitePresenter(this, FreemeteoApplication.injectForecastRepository());

		Intent intent = getIntent();
		if (intent != null) {
			// The point id defaults to 0 when the extra is missing.
			pointId = intent.getLongExtra("extra_forecast_location_id", 0);
			String location = intent.getStringExtra("extra_forecast_location_name");

			// Three requests start the screen: the filter lists, the neighbouring areas and the
			// toolbar subtitle.
			satellitePresenter.getSatelliteFilters(pointId, Long.parseLong(getString(R.string.server_language)), regionId, true);
			satellitePresenter.getNeighbouringAreas(pointId, languageCode, true, true);
			satellitePresenter.showToolbarSubtitle(location);
		}
	}

	private void initViews() {
		initToolbar(toolbar);

		toolbarTitleTextView.setText(getString(R.string.satellite_map_toolbar_title));

		slidePlayerControllerLayout.setSlidePlayerControllerListener(this);

		// The player is configured to step and to wait before replaying using the same value of
		// 500.
		slideLayout.disableOneShot();
		slideLayout.setSlidesInterval(500);
		slideLayout.setWaitingTimeBeforeReplay(500);
		// Playback state drives both the big play button and the controller bar.
		slideLayout.setOnSlidesPlayingListener(new SlidePlayerLayout.OnSlidesPlayingListener() {
			@Override
			public void onSlidesStartedPlaying() {
				playButton.setStatePlaying();
				playButton.setVisibility(View.INVISIBLE);

				slidePlayerControllerLayout.setStatePlaying();
			}

			@Override
			public void onSlideShown(int currentSlidePosition, int totalSlidesCount) {
				TapLogger.d("SatelliteActivity -> onSlideShown -> position = " + currentSlidePosition + ", totalSlidesCount = " + totalSlidesCount);

				// Disable/Enable previous button
				if (currentSlidePosition == 0) {
					previousButton.setVisibility(View.INVISIBLE);
					previousButton.setClickable(false);
					previousButton.setEnabled(false);
				} else {
					previousButton.setVisibility(View.VISIBLE);
					previousButton.setClickable(true);
					previousButton.setEnabled(true);
				}

				// Disable/Enable next button
				if (currentSlidePosition == totalSlidesCount - 1) {
					nextButton.setVisibility(View.INVISIBLE);
					nextButton.setClickable(false);
					nextButton.setEnabled(false);
				} else {
					nextButton.setVisibility(View.VISIBLE);
					nextButton.setClickable(true);
					nextButton.setEnabled(true);
				}
			}

			@Override
			public void onSlidesPaused() {
				playButton.setStatePaused();
				playButton.setVisibility(View.VISIBLE);

				slidePlayerControllerLayout.setStatePaused();

				// Pausing brings the overlays back so the play prompt is visible again.
				slideLayout.showOverlay();
				slideLayout.showPlayOverlay();
			}

			@Override
			public void onSlidesStopped() {
				playButton.setStateStopped();
				playButton.setVisibility(View.VISIBLE);

				slidePlayerControllerLayout.setStateStopped();
			}
		});

		slideLayout.setOnSlidesLoadingListener(new SlidePlayerLayout.OnSlidesLoadingListener() {
			@Override
			public void onSlidesLoading() {
				// While frames load, the play button, swipe refresh and controller are all
				// unavailable, so no new request or step can start mid-load.
				playButton.setVisibility(View.GONE);

				slidesLoadingProgress.setVisibility(View.VISIBLE);

				swipeRefreshLayout.setEnabled(false);

				slidePlayerControllerLayout.setEnabled(false);
			}

			@Override
			public void onSlidesLoaded() {
				slidesLoadingProgress.setVisibility(View.GONE);

				// After loading, the play button reappears only if playback is not already
				// running.
				playButton.setVisibility(playButton.isPlaying() ? View.INVISIBLE : View.VISIBLE);

				swipeRefreshLayout.setEnabled(true);

				slidePlayerControllerLayout.setEnabled(true);
			}

			@Override
			public void onSlideLoaded(int slidesLoaded, int totalSlides) {
				TapLogger.d("SatelliteActivity -> onSlideLoaded -> slidesLoaded: " + slidesLoaded + ", totalSlides: " + totalSlides);
			}
		});

		// Start with the indicator in the collapsed rotation
		expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);

		// The indicator rotation tracks the expansion state; only the fully expanded state
		// triggers the scroll.
		neighbouringAreasExpandableLinearLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
			@Override
			public void onExpansionUpdate(float expansionFraction, int state) {
				// Once expanded, the scroll moves down by the list height, so the area comes
				// into view.
				if (ExpandableLayout.State.EXPANDED == state) {
					expandIndicator.setRotation(-EXPAND_INDICATOR_COLLAPSED_ROTATION);
					satelliteScrollView.smoothScrollBy(0, neighbouringAreasLinerListView.getHeight());
				} else {
					expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);
				}
			}
		});

		// Create a ColorStateList from the states and the resolved colors
		int[] resolvedColors = new int[colors.length];
		// Each color resource id is resolved at the same index, keeping colors aligned with
		// states.
		for (int i = 0; i < colors.length; i++) {
			resolvedColors[i] = ContextCompat.getColor(this, colors[i]);
		}
		colorStateList = new ColorStateList(states, resolvedColors);

		neighbouringAreasAdapter = new NeighbouringAreasAdapter();
		neighbouringAreasLinerListView.setAdapter(neighbouringAreasAdapter);
		// A tap posts the area on the default EventBus for other subscribers, then switches this
		// screen to that area.
		neighbouringAreasAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
			@Override
			public void onViewInItemClick(View view, int position) {
				NeighbouringArea neighbouringArea = neighbouringAreasAdapter.getItem(position);
				EventBus.getDefault().post(new NeighbouringAreaSelected(neighbouringArea));
				onNeighbouringAreaSelected(neighbouringArea);
			}
		});

		swipeRefreshLayout.setOnRefreshListener(this);

		// Recommended categories get their own presenter, built with the same repository injection
		// as the satellite presenter.
		RecommendedCategoriesPresenter recommendedCategoriesPresenter = new RecommendedCategoriesPresenter(
		        recommendedCategories, FreemeteoApplication.injectForecastRepository());
		recommendedCategories.setPresenter(recommendedCategoriesPresenter);
	}
}
