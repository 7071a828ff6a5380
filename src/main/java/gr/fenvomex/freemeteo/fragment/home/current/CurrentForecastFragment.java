/*
 * Shows the current weather for one forecast location and acts as the view half of a presenter
 * pair. onViewCreated binds the views, builds CurrentForecastPresenter and asks it for the
 * forecast, the neighbouring areas and the favorite state; the presenter answers through the
 * show/hide methods, which mostly toggle visibility and fill text. The host context is cast in
 * onAttach to four listener interfaces, which receive blur offsets, background icon codes,
 * neighbouring-area taps and favorite refreshes. Two pieces of shared state drive scrolling:
 * isVisible, from setMenuVisibility, gates the blur forwarding, and mAppBarIdle combines with the
 * nested-scrolling flag in clampPreScrollOffsetListener. Most entry points assume the presenter
 * was created in onViewCreated, which happens only when arguments were supplied.
 */
package gr.fenvomex.freemeteo.fragment.home.current;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.core.common.utils.common.app.AppUtils;
import android.core.common.utils.common.string.StringUtils;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.home.HomeActivity;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.activity.satellite.SatelliteActivity;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.home.current.HourlySummaryForecastAdapter;
import gr.fenvomex.freemeteo.adapter.neighbouringArea.NeighbouringAreasAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.callbacks.background.OnBackgroundConditionReadyListener;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.common.utils.location.LocationPointIdChangedListener;
import gr.fenvomex.freemeteo.common.utils.location.NeighbouringAreaSelectedListener;
import gr.fenvomex.freemeteo.common.utils.location.RefreshFavoriteLocationListener;
import gr.fenvomex.freemeteo.common.utils.scroll.BlurScrollListener;
import gr.fenvomex.freemeteo.common.utils.unitsChangedListener.UnitsChangedListener;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.home.current.HourlyForecastSummaryViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.home.current.CurrentForecastPresenter;
import gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories.RecommendedCategoriesPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.home.current.CurrentForecastView;
import gr.fenvomex.freemeteo.model.wind.WindViewModel;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.ui.appBar.SmoothSnapAppBarLayout;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.listView.LinearListView;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;
import gr.fenvomex.freemeteo.ui.recyclerView.OnTouchNestedScrollView;

import java.util.List;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

import timber.log.Timber;

public class CurrentForecastFragment extends Fragment implements CurrentForecastView,
        UnitsChangedListener,
        LocationPointIdChangedListener,
        SwipeRefreshLayout.OnRefreshListener,
        NeighbouringAreaSelectedListener,
        RefreshFavoriteLocationListener,
        OnTouchNestedScrollView.OnClampPreScrollOffsetListener {

    /**
     * Mirrors the last value passed to setMenuVisibility; the app bar offset listener forwards
     * offsets to blurScrollListener only while this is true, so a fragment whose menu is hidden
     * does not drive the host's blur.
     */
    private boolean isVisible = false;
    /**
     * Local copy of the favorite state, set by showLocationIsFavorite and showLocationNotFavorite
     * and flipped in onFavoriteClicked before the presenter is told, so the next tap takes the
     * opposite branch.
     */
    private boolean isLocationFavorite = false;

    /**
     * Both adapters are created in initViews; showHourlyForecastSummary and showNeighbouringAreas
     * write into them, so those presenter callbacks need initViews to have run first.
     */
    private HourlySummaryForecastAdapter hourlySummaryAdapter;
    private NeighbouringAreasAdapter neighbouringAreasAdapter;

    /**
     * These four fields all hold the host context, cast in onAttach. The casts run in declaration
     * order, so if one fails, that field and every field after it stay null.
     */
    private BlurScrollListener blurScrollListener;
    private OnBackgroundConditionReadyListener onBackgroundConditionReadyListener;
    private NeighbouringAreaSelectedListener onNeighbouringAreaSelectedListener;
    private RefreshFavoriteLocationListener refreshFavoriteLocationListener;

    /**
     * Created only in onViewCreated when arguments exist; onResume and refresh check it for null,
     * while the click handlers, listener callbacks and onDestroyView use it directly.
     */
    private CurrentForecastPresenter currentForecastPresenter;
    /**
     * Parsed once in onViewCreated from the server_language string resource; the other methods
     * parse the resource again instead of reading this field.
     */
    private Long languageCode;

    @BindView(R.id.currentForecastNestedScrollView)
    OnTouchNestedScrollView currentForecastNestedScrollView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appBar)
    SmoothSnapAppBarLayout appBar;
    @BindView(R.id.favoriteFrameLayout)
    FrameLayout favoriteFrameLayout;
    @BindView(R.id.currentForecastBasicDescriptionProgressBar)
    ProgressBar currentForecastBasicDescriptionProgressBar;
    @BindView(R.id.recommendedCategories)
    RecommendedCategoriesLayout recommendedCategories;
    @BindView(R.id.stationNameTextView)
    TextView nameTextView;
    @BindView(R.id.localTimeTextView)
    AppCompatTextView localTimeTextView;
    @BindView(R.id.temperatureSignTextView)
    TextView temperatureSignTextView;
    @BindView(R.id.temperatureValueTextView)
    TextView temperatureValueTextView;
    @BindView(R.id.temperatureUnitTextView)
    TextView temperatureUnitTextView;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.favoriteCheckBox)
    AppCompatImageView favoriteCheckBox;
    @BindView(R.id.lastUpdateTextView)
    TextView lastUpdateTextView;
    @BindView(R.id.currentForecastDetailContainer)
    View currentForecastDetailContainer;
    @BindView(R.id.currentForecastDetailDescriptionProgressBar)
    ProgressBar currentForecastDetailDescriptionProgressBar;
    @BindView(R.id.currentForecastWindSpeedTextView)
    TextView currentForecastWindSpeedTextView;
    @BindView(R.id.currentForecastWindSpeedContainer)
    View currentForecastWindSpeedContainer;
    @BindView(R.id.currentForecastVisibilityTextView)
    TextView currentForecastVisibilityTextView;
    @BindView(R.id.currentForecastVisibilityContainer)
    View currentForecastVisibilityContainer;
    @BindView(R.id.currentForecastPressureTextView)
    TextView currentForecastPressureTextView;
    @BindView(R.id.currentForecastPressureContainer)
    View currentForecastPressureContainer;
    @BindView(R.id.currentForecastHumidityTextView)
    TextView currentForecastHumidityTextView;
    @BindView(R.id.currentForecastHumidityContainer)
    View currentForecastHumidityContainer;
    @BindView(R.id.currentForecastDetailsFooterContainer)
    View currentForecastDetailsFooterContainer;
    @BindView(R.id.lastReportTextView)
    TextView lastReportTextView;
    @BindView(R.id.currentForecastWindDirectionImageView)
    ImageView currentForecastWindDirectionImageView;
    @BindView(R.id.cloudDescriptionTextView)
    TextView cloudDescriptionTextView;
    @BindView(R.id.forecastHourlySummaryLinearListView)
    LinearListView forecastHourlySummaryLinearListView;
    @BindView(R.id.satelliteView)
    View satelliteView;
    @BindView(R.id.meteorologicalMapView)
    View meteorologicalMapView;
    @BindView(R.id.meteogramRelativeLayout)
    View meteogramRelativeLayout;
    @BindView(R.id.hourlyView)
    View hourlyView;
    @BindView(R.id.satelliteImageView)
    ImageView satelliteImageView;
    @BindView(R.id.meteorologicalMapsImageView)
    ImageView meteorologicalMapsImageView;
    @BindView(R.id.meteogramCloudImageView)
    AppCompatImageView meteogramCloudImageView;
    @BindView(R.id.remarksTextView)
    TextView remarksTextView;
    @BindView(R.id.phenomenonTextView)
    TextView phenomenonTextView;
    @BindView(R.id.expandIndicator)
    AppCompatImageView expandIndicator;
    @BindView(R.id.neighbouringAreasExpandableLinearLayout)
    ExpandableLayout neighbouringAreasExpandableLinearLayout;
    @BindView(R.id.neighbouringAreasContainer)
    View neighbouringAreasContainer;
    @BindView(R.id.neighbouringAreasLinerListView)
    GridListLayout neighbouringAreasLinerListView;
    @BindView(R.id.currentForecastTopAdViewContainer)
    AdBannerFrameLayout currentForecastTopAdViewContainer;
    @BindView(R.id.currentForecastBottomAdViewContainer)
    AdBannerFrameLayout currentForecastBottomAdViewContainer;
    @BindView(R.id.noInternetContainer)
    View noInternetContainer;
    @BindView(R.id.extraordinaryWeatherImageView)
    AppCompatImageView extraordinaryWeatherImageView;
    @BindView(R.id.forecastHourlySummaryProgressBar)
    View forecastHourlySummaryProgressBar;

    /**
     * Offset that the app bar reports when it is fully expanded; it is compared against the offset
     * when computing mAppBarIdle.
     */
    private static final int APPBAR_VISIBLE_INDEX = 0;

    /**
     * True while the app bar is at rest at either end. With a total scroll range of 300, offsets 0
     * and -300 count as idle, while -150 (mid-drag) does not.
     */
    private boolean mAppBarIdle = true;

    @OnClick(R.id.weeklyForecastTextView)
    void onWeeklyForecastLinkClicked() {
        // The activity can be null once detached and may be finishing; only HomeActivity offers
        // showWeeklyForecast, so any other host ignores the tap.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).showWeeklyForecast();
        }
    }

    @OnClick(R.id.siteTextView)
    void onSiteClicked() {
        FragmentActivity activity = getActivity();
        // Fails fast with a NullPointerException if the tap arrives while the fragment has no
        // activity.
        Objects.requireNonNull(activity);
        FreemeteoIntent.openSite(activity);
    }

    @OnClick(R.id.neighbouringAreasTextView)
    void onNeighbouringAreasClick() {
        // Only toggles; the expansion listener set in initViews rotates the indicator and scrolls
        // once the list is fully expanded.
        neighbouringAreasExpandableLinearLayout.toggle();
    }
    @OnClick(R.id.appBar)
    void onAppBarClick() {
        // Resets the content to the top first, then collapses the app bar with animation.
        currentForecastNestedScrollView.scrollTo(0, 0);
        appBar.setExpanded(false, true);
    }

    @OnClick(R.id.meteorologicalMapView)
    void onMeteorologicalMapClick() {
        currentForecastPresenter.onMeteorologicalMapSelected();
    }

    @OnClick(R.id.satelliteView)
    void onSatelliteMapClick() {
        currentForecastPresenter.onSatelliteMapSelected();
    }

    @OnClick(R.id.meteogramRelativeLayout)
    void onMeteogramClick() {
        currentForecastPresenter.onMeteogramSelected();
    }

    @OnClick(R.id.hourlyView)
    void onHourlySelected() {
        currentForecastPresenter.showHourly();
    }

    @OnClick(R.id.favoriteCheckBox)
    void onFavoriteClicked() {
        // Throws NumberFormatException if the server_language resource is not a plain integer; the
        // same parse appears in every method that needs a language code.
        Long langCode = Long.parseLong(getString(R.string.server_language));
        // The assignment flips the flag and the branch tests the new value: false becomes true and
        // calls favoriteLocation, true becomes false and calls unfavoriteLocation.
        if (isLocationFavorite = !isLocationFavorite) {
            currentForecastPresenter.favoriteLocation(langCode);
        } else {
            currentForecastPresenter.unfavoriteLocation(langCode);
        }
        // The icon animation runs on HomeActivity whichever branch was taken.
        if (getActivity() != null &&  getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).startFavoriteIconAnimation();
        }
    }
    /////////////////////////////////////////
    //ACTIVITY CALLS/////////////////////////
    /////////////////////////////////////////

    public static CurrentForecastFragment newInstance(long forecastLocationId) {
        // The id goes into the arguments bundle under the key that onViewCreated reads back;
        // fragment arguments are restored by the framework when the fragment is recreated.
        CurrentForecastFragment currentForecastFragment = new CurrentForecastFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_forecast_location_id", forecastLocationId);
        currentForecastFragment.setArguments(bundle);
        return currentForecastFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each cast throws ClassCastException if the host lacks that interface; the exception is
        // only logged, so later callbacks through the unset fields would fail with a
        // NullPointerException.
        try {
            blurScrollListener = (BlurScrollListener) context;
            onBackgroundConditionReadyListener = (OnBackgroundConditionReadyListener) context;
            onNeighbouringAreaSelectedListener = (NeighbouringAreaSelectedListener) context;
            refreshFavoriteLocationListener = (RefreshFavoriteLocationListener) context;
        } catch (ClassCastException e) {
            Timber.e(e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_forecast_current, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initViews, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        // Without arguments nothing is requested and no presenter exists.
        if (getArguments() != null) {
            Bundle args = getArguments();
            SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
            // The language code parsed here is passed with each of the presenter requests below.
            languageCode = Long.parseLong(getString(R.string.server_language));
            long forecastLocationId = args.getLong("key_forecast_location_id");
            currentForecastPresenter = new CurrentForecastPresenter(this, FreemeteoApplication.injectForecastRepository(), FreemeteoApplication.injectSettingsProxy());
            // Three independent requests for the same location: the forecast in the current units,
            // the neighbouring areas with both boolean flags set to true as given, and the
            // favorite state.
            currentForecastPresenter.getCurrentForecast(forecastLocationId, settingsProxy.getUnits(), languageCode);
            currentForecastPresenter.getNeighbouringAreas(forecastLocationId, languageCode, true, true);
            currentForecastPresenter.isCurrentLocationFavorite(forecastLocationId, languageCode);
            // The recommended categories layout acts as the view for its own presenter, separate
            // from the forecast presenter.
            RecommendedCategoriesPresenter recommendedCategoriesPresenter = new RecommendedCategoriesPresenter(recommendedCategories, FreemeteoApplication.injectForecastRepository());
            recommendedCategories.setPresenter(recommendedCategoriesPresenter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs on every resume, not only the first one; the null check covers a fragment
        // created without arguments.
        if (currentForecastPresenter != null) {
            currentForecastPresenter.init();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Stored for the app bar offset listener; when it becomes true, the current-weather screen
        // name is reported to analytics through the application object.
        isVisible = menuVisible;
        if (isVisible) {
            if (getActivity() != null && getActivity().getApplication() != null) {
                FreemeteoApplication freemeteoApplication = (FreemeteoApplication) getActivity().getApplication();
                freemeteoApplication.setScreenNameForGoogleAnalytics(getResources().getString(R.string.current_weather));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view rather than with the fragment; a later
        // onViewCreated builds a new one.
        currentForecastPresenter.onDestroy();
    }

    /////////////////////////////////////////
    //MVP VIEW///////////////////////////////
    /////////////////////////////////////////

    @Override
    public void showCurrentForecastBasicDescriptionLoading() {
        // The spinner and the favorite frame swap places, so the favorite toggle is hidden while
        // basic data loads.
        currentForecastBasicDescriptionProgressBar.setVisibility(View.VISIBLE);
        favoriteFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideCurrentForecastBasicDescriptionLoading() {
        currentForecastBasicDescriptionProgressBar.setVisibility(View.GONE);
        favoriteFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCurrentForecastDetailedDescriptionLoading() {
        currentForecastDetailDescriptionProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCurrentForecastDetailedDescriptionLoading() {
        currentForecastDetailDescriptionProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCurrentForecastDetailedDescriptionContainer() {
        currentForecastDetailContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStationName(String stationName) {
        nameTextView.setText(stationName);
    }

    @Override
    public void showTemperatureValue(String temperature) {
        // A leading minus is moved into its own sign view. For example " -5" is trimmed to "-5"
        // and shown as "5" with the sign visible, while "12" is shown as given with the sign
        // hidden. replace removes every '-' in the string, not just the first.
        if (!StringUtils.isEmptyOrNull(temperature)) {
            if (temperature.trim().startsWith("-")) {
                temperatureValueTextView.setText(temperature.trim().replace("-", ""));
                temperatureSignTextView.setVisibility(View.VISIBLE);
            } else {
                temperatureValueTextView.setText(temperature);
                temperatureSignTextView.setVisibility(View.GONE);
            }
        } else {
            // Null or empty input is shown as given and the sign view is hidden.
            temperatureValueTextView.setText(temperature);
            temperatureSignTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTemperatureUnit(String temperatureUnit) {
        temperatureUnitTextView.setText(temperatureUnit);
    }

    @Override
    public void showDescription(String description) {
        descriptionTextView.setText(description);
    }

    @Override
    public void showWindSpeed(WindViewModel wind) {
        // The whole row is shown before it is filled; hideWindSpeed hides the same row.
        // Visibility, pressure and humidity follow the same show/hide pattern.
        currentForecastWindSpeedContainer.setVisibility(View.VISIBLE);
        currentForecastWindSpeedTextView.setText(wind.getSpeed());
        currentForecastWindDirectionImageView.setImageResource(wind.getDirectionIconResource());
    }

    @Override
    public void hideWindSpeed() {
        currentForecastWindSpeedContainer.setVisibility(View.GONE);
    }

    @Override
    public void showVisibility(String visibility) {
        currentForecastVisibilityContainer.setVisibility(View.VISIBLE);
        currentForecastVisibilityTextView.setText(visibility);
    }

    @Override
    public void hideVisibility() {
        currentForecastVisibilityContainer.setVisibility(View.GONE);
    }

    @Override
    public void showPressure(String pressure) {
        currentForecastPressureContainer.setVisibility(View.VISIBLE);
        currentForecastPressureTextView.setText(pressure);
    }

    @Override
    public void hidePressure() {
        currentForecastPressureContainer.setVisibility(View.GONE);
    }

    @Override
    public void showHumidity(String humidity) {
        currentForecastHumidityContainer.setVisibility(View.VISIBLE);
        currentForecastHumidityTextView.setText(humidity);
    }

    @Override
    public void hideHumidity() {
        currentForecastHumidityContainer.setVisibility(View.GONE);
    }

    @Override
    public void showCloudDescription(String cloudDescription) {
        // Either the cloud text or the latest report shows the shared footer. hideCloudDescription
        // and hideLatestReport hide only their own text, and the footer itself goes away only
        // through hideDetailsFooter.
        currentForecastDetailsFooterContainer.setVisibility(View.VISIBLE);
        cloudDescriptionTextView.setVisibility(View.VISIBLE);
        cloudDescriptionTextView.setText(cloudDescription);
    }

    @Override
    public void hideCloudDescription() {
        cloudDescriptionTextView.setVisibility(View.GONE);
    }

    @Override
    public void showLatestReport(String latestReport) {
        currentForecastDetailsFooterContainer.setVisibility(View.VISIBLE);
        lastReportTextView.setVisibility(View.VISIBLE);
        // Html.fromHtml(String) is deprecated from API 24; FROM_HTML_MODE_LEGACY keeps the same
        // parsing on newer releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lastReportTextView.setText(Html.fromHtml(latestReport, Html.FROM_HTML_MODE_LEGACY));
        } else {
            lastReportTextView.setText(Html.fromHtml(latestReport));
        }
    }

    @Override
    public void hideLatestReport() {
        lastReportTextView.setVisibility(View.GONE);
    }

    @Override
    public void hideDetailsFooter() {
        currentForecastDetailsFooterContainer.setVisibility(View.GONE);
    }

    @Override
    public void showHourlyForecastSummary(List<HourlyForecastSummaryViewModel> hourlyForecastSummaryList) {
        // Replaces the list through the adapter; the matching hide callback below leaves the list
        // as it is.
        hourlySummaryAdapter.updateItems(hourlyForecastSummaryList);
    }

    @Override
    public void hideHourlyForecastSummary() {
    }

    @Override
    public void showSatelliteImage(String satelliteImage) {
        // The isAdded guard skips the Picasso load and the visibility change when the presenter
        // calls back while the fragment is not attached; the other image and phenomenon callbacks
        // use the same guard.
        if (isAdded()) {
            satelliteView.setVisibility(View.VISIBLE);
            Picasso.get().load(satelliteImage).into(satelliteImageView);
        }
    }

    @Override
    public void hideSatelliteImage() {
        if (isAdded()) {
            satelliteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPhenomenonText(String phenomenon) {
        if (isAdded()) {
            phenomenonTextView.setVisibility(View.VISIBLE);
            phenomenonTextView.setText(phenomenon);
        }
    }

    @Override
    public void hidePhenomenonText() {
        if (isAdded()) {
            phenomenonTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMapImage(String mapImage) {
        if (isAdded()) {
            meteorologicalMapView.setVisibility(View.VISIBLE);
            Picasso.get().load(mapImage).into(meteorologicalMapsImageView);
        }
    }

    @Override
    public void hideMapImage() {
        if (isAdded()) {
            meteorologicalMapView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemarks(String remarks) {
        remarksTextView.setVisibility(View.VISIBLE);
        remarksTextView.setText(remarks);
    }

    @Override
    public void hideRemarks() {
        remarksTextView.setVisibility(View.GONE);
    }

    @Override
    public void onLocationLoading() {
    }

    @Override
    public void showNeighbouringAreasLoading() {
    }

    @Override
    public void hideNeighbouringAreasLoading() {

    }

    @Override
    public void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreas) {
        // The container is shown and filled, then collapsed, so each new list arrives closed and
        // the user opens it from the header.
        neighbouringAreasContainer.setVisibility(View.VISIBLE);
        neighbouringAreasAdapter.updateItems(neighbouringAreas);
        neighbouringAreasExpandableLinearLayout.collapse();
    }

    @Override
    public void hideNeighbouringAreas() {
        neighbouringAreasContainer.setVisibility(View.GONE);
    }

    @Override
    public void showBackgroundCondition(int iconCode) {
        // Forwards the icon code to the host, which decides the background; the field is null if
        // the host did not implement the interface.
        onBackgroundConditionReadyListener.onBackgroundConditionReady(iconCode);
    }

    @Override
    public void showCurrentForecastRefreshLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideCurrentForecastRefreshLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLocationIsFavorite() {
        // A favorite location hides the favorite toggle, and a non-favorite one shows it again
        // through showLocationNotFavorite.
        isLocationFavorite = true;
        hideFavoriteIcon();
    }

    @Override
    public void showLocationNotFavorite() {
        isLocationFavorite = false;
        showFavoriteIcon();
    }

    @Override
    public void showLastUpdateDate(String updateText) {
        lastUpdateTextView.setText(updateText);
    }

    @Override
    public void showExtraordinaryWeatherPhenomena(int backgroundIcon, int weatherImage, int warningImage, String phenomenaDate, String locationName, String alertTitle, String alertDescription) {
        // Builds a fresh dialog on each call but does not show it; the dialog opens only when the
        // warning image that becomes visible here is tapped.
        extraordinaryWeatherImageView.setVisibility(View.VISIBLE);
        final Dialog extraordinaryMaterialDialog = new Dialog(getActivity());
        if (extraordinaryMaterialDialog.getWindow() != null) {
            // requestFeature must be called before setContentView below, or the window throws; the
            // transparent background lets the layout's own shape show through.
            extraordinaryMaterialDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            extraordinaryMaterialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The root is null because the dialog provides the parent when the view is set as its
        // content.
        View extraordinaryMaterialDialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_extraoridnary_weather_pop_up, null);
        extraordinaryMaterialDialog.setContentView(extraordinaryMaterialDialogView);
        AppCompatImageView extraordinaryWeatherBackgroundImageView = extraordinaryMaterialDialogView.findViewById(R.id.extraordinaryWeatherBackgroundImageView);
        AppCompatImageView warningImageView = extraordinaryMaterialDialogView.findViewById(R.id.warningImageView);
        AppCompatTextView locationNameTextView = extraordinaryMaterialDialogView.findViewById(R.id.locationNameTextView);
        AppCompatTextView alertDescriptionTitleTextView = extraordinaryMaterialDialogView.findViewById(R.id.alertDescriptionTitleTextView);
        AppCompatTextView alertDescriptionDescriptionTextView = extraordinaryMaterialDialogView.findViewById(R.id.alertDescriptionDescriptionTextView);
        AppCompatTextView phenomenaDateTextView = extraordinaryMaterialDialogView.findViewById(R.id.phenomenaDateTextView);
        AppCompatImageButton closeImageButton = extraordinaryMaterialDialogView.findViewById(R.id.closeImageButton);
        ImageView weatherConditionImageView = extraordinaryMaterialDialogView.findViewById(R.id.weatherConditionImageView);
        locationNameTextView.setText(StringUtils.getContent(locationName));
        alertDescriptionTitleTextView.setText(StringUtils.getContent(alertTitle));
        alertDescriptionDescriptionTextView.setText(StringUtils.getContent(alertDescription));
        phenomenaDateTextView.setText(StringUtils.getContent(phenomenaDate));
        extraordinaryWeatherBackgroundImageView.setImageResource(backgroundIcon);
        // The warning image is loaded both into the banner icon in the fragment and into the
        // dialog itself.
        Picasso.get().load(warningImage).into(extraordinaryWeatherImageView);
        Picasso.get().load(warningImage).into(warningImageView);
        // A resource id of 0 means no weather image, so that view keeps whatever the layout gives
        // it.
        if (weatherImage != 0) {
            Picasso.get().load(weatherImage).into(weatherConditionImageView);
        }
        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extraordinaryMaterialDialog.dismiss();
            }
        });
        extraordinaryWeatherImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extraordinaryMaterialDialog.show();
            }
        });
        // The clamp listener is registered only here, so clampPreScrollOffsetListener is consulted
        // only after an extraordinary-weather callback has run.
        currentForecastNestedScrollView.setOnClampPrescrollOffsetListener(this);
    }

    @Override
    public void hideExtraordinaryWeatherPhenomena() {
        extraordinaryWeatherImageView.setVisibility(View.GONE);
    }

    @Override
    public void showSatelliteMap(long forecastLocationId, String forecastLocationName) {
        Intent intent = new Intent(getActivity(), SatelliteActivity.class);
        intent.putExtra("extra_forecast_location_id", forecastLocationId);
        intent.putExtra("extra_forecast_location_name", forecastLocationName);
        // Started for a result with request code 1, unlike the meteorological map below, which is
        // started plainly.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showMeteorologicalMap(long forecastLocationId, String forecastLocationName) {
        Intent intent = new Intent(getActivity(), MeteorologicalMapActivity.class);
        intent.putExtra("extra_forecast_location_id", forecastLocationId);
        intent.putExtra("extra_forecast_location_name", forecastLocationName);
        startActivity(intent);
    }

    @Override
    public void showMeteogram(long forecastLocationId, String forecastLocationName) {
        // Opens the meteogram screen and then reports the meteogram screen name to analytics.
        FreemeteoIntent.openMeteogram(getActivity(), forecastLocationId, forecastLocationName);
        if (getActivity().getApplication() != null) {
            FreemeteoApplication freemeteoApplication = (FreemeteoApplication) getActivity().getApplication();
            freemeteoApplication.setScreenNameForGoogleAnalytics(getResources().getString(R.string.meteogram));
        }
    }

    @Override
    public void onFavoriteChanged() {
        refreshFavoriteLocationListener.refreshFavorite();
    }

    @Override
    public void showTopAd(String adUnitId) {
        currentForecastTopAdViewContainer.loadMediumRectangle(adUnitId);
    }

    @Override
    public void showBottomAd(String adUnitId) {
        currentForecastBottomAdViewContainer.loadMediumRectangle(adUnitId);
    }

    @Override
    public void showNoInternetConnection() {
        noInternetContainer.setVisibility(View.VISIBLE);
        // Passes icon code 0 to the host when there is no connection, in place of a real weather
        // condition.
        onBackgroundConditionReadyListener.onBackgroundConditionReady(0);
    }

    @Override
    public void hideNoInternetConnection() {
        noInternetContainer.setVisibility(View.GONE);
    }

    @Override
    public void showHourly(long forecastLocationId, String forecastLocationName) {
        // The hourly link opens the daily forecast screen with the arguments 0 and false passed as
        // given.
        FreemeteoIntent.goToDailyForecast(getActivity(), forecastLocationId, forecastLocationName, 0, false);
    }

    @Override
    public void showLocalTime(String localTime) {
        localTimeTextView.setText(localTime);
    }

    /////////////////////////////////////////
    //ZLISTENER//////////////////////////////
    /////////////////////////////////////////
    @Override
    public void onUnitsChanged() {
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        // This overload takes no location id, so it relies on the presenter already holding the
        // location from an earlier request.
        currentForecastPresenter.getCurrentForecast(settingsProxy.getUnits(),
                Long.valueOf(Long.parseLong(getString(R.string.server_language))));
    }

    @Override
    public void onLocationChanged(long pointId) {
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        // Repeats the three requests from onViewCreated for the new point id, with the language
        // code parsed separately for each call.
        currentForecastPresenter.getCurrentForecast(pointId, settingsProxy.getUnits(),
                Long.valueOf(Long.parseLong(getString(R.string.server_language))));
        currentForecastPresenter.getNeighbouringAreas(pointId,
                Long.valueOf(Long.parseLong(getString(R.string.server_language))), true, true);
        currentForecastPresenter.isCurrentLocationFavorite(pointId,
                Long.valueOf(Long.parseLong(getString(R.string.server_language))));
    }

    @Override
    public void onRefresh() {
        // The spinner was already started by the swipe gesture; without a network connection it is
        // simply stopped and no request is made.
        if (AppUtils.isNetworkAvailable(getContext())) {
            refresh();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /////////////////////////////////////////
    //NEIGHBOURING AREASS LISTENER///////////
    /////////////////////////////////////////
    @Override
    public void onNeighbouringAreaSelected(NeighbouringArea neighbouringArea) {
        long forecastLocationId = neighbouringArea.getId();
        Long languageCode = Long.parseLong(getString(R.string.server_language));
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        // Loads the selected area's forecast, lets the presenter handle the selection with both
        // flags true, then rechecks the favorite state for the area's id.
        currentForecastPresenter.getCurrentForecast(forecastLocationId, settingsProxy.getUnits(),
                languageCode);
        currentForecastPresenter.onNeighbouringAreaSelected(neighbouringArea, languageCode, true, true);
        currentForecastPresenter.isCurrentLocationFavorite(forecastLocationId, languageCode);
    }

    /////////////////////////////////////////
    //REFRESH FAVORITE LOCATION LISTENER///////////
    /////////////////////////////////////////
    @Override
    public void refreshFavorite() {
        // Passes only the language code, so the presenter checks the location it currently holds.
        currentForecastPresenter.isCurrentLocationFavorite(Long.valueOf(Long.parseLong(getString(R.string.server_language))));
    }

    /////////////////////////////////////////
    //INSTANCE
    /////////////////////////////////////////
    public void hideFavoriteIcon() {
        // Public so that other classes can toggle the favorite icon directly; the presenter
        // callbacks above use these two as well.
        favoriteCheckBox.setVisibility(View.GONE);
    }
    public void showFavoriteIcon() {
        favoriteCheckBox.setVisibility(View.VISIBLE);
    }

    /////////////////////////////////////////
    //PRIVATE METHODS////////////////////////
    /////////////////////////////////////////

    private void initViews() {
        // The meteogram entry starts hidden, and no other method in this class makes it visible
        // again.
        meteogramRelativeLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        appBar.enableSmoothSnap();
        // The offset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses, down to minus the total scroll range.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (isVisible) {
                    // The same offset value goes to all three blur callbacks.
                    blurScrollListener.onAppBarOffsetScrolling(offset);
                    blurScrollListener.onScrolledVertically(offset);
                    blurScrollListener.onScrolledHorizontally(offset);
                }
                // Pull-to-refresh is allowed only when the app bar is fully expanded, so a swipe
                // down on a partly collapsed bar expands the bar instead of starting a refresh.
                swipeRefreshLayout.setEnabled(offset == 0);
                mAppBarIdle = (offset == APPBAR_VISIBLE_INDEX) || (offset <= -appBarLayout.getTotalScrollRange());
            }
        });
        hourlySummaryAdapter = new HourlySummaryForecastAdapter();
        forecastHourlySummaryLinearListView.setAdapter(hourlySummaryAdapter);
        neighbouringAreasAdapter = new NeighbouringAreasAdapter();
        neighbouringAreasLinerListView.setAdapter(neighbouringAreasAdapter);
        // Taps on a neighbouring area go to the host listener rather than straight to this
        // fragment's onNeighbouringAreaSelected.
        neighbouringAreasAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int position) {
                NeighbouringArea neighbouringArea = neighbouringAreasAdapter.getItem(position);
                onNeighbouringAreaSelectedListener.onNeighbouringAreaSelected(neighbouringArea);
            }
        });
        neighbouringAreasExpandableLinearLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // The indicator points one way (-90 degrees) only when fully expanded. Every other
                // state, including mid-animation, uses 90 degrees.
                // Once expanded, the content scrolls down by the list's top position.
                if (ExpandableLayout.State.EXPANDED == state) {
                    expandIndicator.setRotation(-90);
                    currentForecastNestedScrollView.smoothScrollBy(0, neighbouringAreasLinerListView.getTop());
                } else {
                    expandIndicator.setRotation(90);
                }
            }
        });
        // When the content scrolls back to the top from a scrolled position, the app bar is
        // expanded and nested scrolling is turned off for 2000 ms. During that time
        // clampPreScrollOffsetListener can return true while the bar is at rest.
        currentForecastNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (CurrentForecastFragment.this.appBar != null) {
                    if (scrollY == 0) {
                        if (oldScrollY > 0) {
                            CurrentForecastFragment.this.appBar.setExpanded(true, true);
                            setExpandEnabled(false);
                            // The Handler is bound to the thread that runs this listener. The
                            // runnable turns nested scrolling back on after the delay.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setExpandEnabled(true);
                                }
                            }, 2000);
                        }
                    }
                }
            }
        });
        // The meteogram image background must be an AnimationDrawable, or this cast throws; the
        // animation is started once, when the views are set up.
        AnimationDrawable animationDrawable = (AnimationDrawable) meteogramCloudImageView.getBackground();
        animationDrawable.start();
    }

    /**
     * Collapses the neighbouring list, expands the app bar and turns nested scrolling off. The
     * smooth scroll is posted so it runs after pending layout work, and it turns nested scrolling
     * off again when it runs.
     */
    public void onResetToTopViewScrolling() {
        neighbouringAreasExpandableLinearLayout.collapse();
        currentForecastNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                // If this scroll moves the content from a scrolled position to 0, the scroll
                // listener schedules nested scrolling to be turned back on 2000 ms later; if the
                // content is already at the top, nested scrolling stays off until a later scroll
                // back to the top.
                currentForecastNestedScrollView.smoothScrollTo(0, 0);
                setExpandEnabled(false);
            }
        });
        setExpandEnabled(false);
        appBar.setExpanded(true, true);
    }

    public void refresh() {
        // Does nothing before a presenter exists. Otherwise it refreshes the forecast in the
        // current units and reloads the neighbouring areas using the presenter's current location.
        if (currentForecastPresenter != null) {
            SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
            long langCode = Long.parseLong(getString(R.string.server_language));
            currentForecastPresenter.refreshCurrentForecast(settingsProxy.getUnits(), langCode);
            currentForecastPresenter.getNeighbouringAreas(langCode, true, true);
        }
    }

    @Override
    public boolean clampPreScrollOffsetListener() {
        // True only while the app bar is at rest and nested scrolling is off, which happens in the
        // 2000 ms after the content returns to the top or after onResetToTopViewScrolling. The
        // scroll view polls this through the listener registered in
        // showExtraordinaryWeatherPhenomena.
        return mAppBarIdle && !currentForecastNestedScrollView.isNestedScrollingEnabled();
    }

    private void setExpandEnabled(boolean isEnable) {
        // Nested scrolling is what lets content scrolls move the app bar; with it off, scrolling
        // the content no longer collapses or expands the bar.
        currentForecastNestedScrollView.setNestedScrollingEnabled(isEnable);
    }
}
