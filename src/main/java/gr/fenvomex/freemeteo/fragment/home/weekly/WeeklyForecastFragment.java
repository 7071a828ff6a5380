/*
 * Shows one location's weekly forecast page and turns the presenter's calls into view updates: the
 * day list, a temperature line chart, neighbouring areas, map and satellite previews, an ad
 * banner, a weather-warning dialog and a favorite checkbox. After ButterKnife binds the layout,
 * initViews builds the adapters and chart, and then initPresenter starts the first loads. User
 * actions either go to WeeklyForecastPresenter or go up to the host activity through the listener
 * fields set in onAttach. Location, unit, refresh and favorite events all re-run the same
 * presenter calls, each with a language id read from the server_language string resource.
 */
package gr.fenvomex.freemeteo.fragment.home.weekly;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.core.common.utils.common.app.AppUtils;
import android.core.common.utils.common.string.StringUtils;
import android.core.logging.console.TapLogger;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.home.HomeActivity;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.activity.satellite.SatelliteActivity;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.home.weekly.WeeklyForecastAdapter;
import gr.fenvomex.freemeteo.adapter.neighbouringArea.NeighbouringAreasAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.callbacks.selection.OnDaySelectedListener;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.common.utils.location.LocationPointIdChangedListener;
import gr.fenvomex.freemeteo.common.utils.location.NeighbouringAreaSelectedListener;
import gr.fenvomex.freemeteo.common.utils.location.RefreshFavoriteLocationListener;
import gr.fenvomex.freemeteo.common.utils.unitsChangedListener.UnitsChangedListener;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.home.weekly.WeeklyForecastViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.home.weekly.WeeklyForecastPresenter;
import gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories.RecommendedCategoriesPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.home.weekly.WeeklyForecastView;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.ui.chart.XAxisClipToValuesRenderer;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.listView.LinearListView;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import timber.log.Timber;

public class WeeklyForecastFragment extends Fragment implements WeeklyForecastView, SwipeRefreshLayout.OnRefreshListener,
        UnitsChangedListener,
        LocationPointIdChangedListener,
        NeighbouringAreaSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        RefreshFavoriteLocationListener {

    /**
     * Rotation angles of the expand indicator; the update listener in initPresenter moves linearly
     * between them as the list animates.
     */
    private final static float EXPAND_INDICATOR_COLLAPSED_ROTATION = 90.0f;
    private final static float EXPAND_INDICATOR_EXPANDED_ROTATION = -90.0f;

    @BindView(R.id.stationNameTextView)
    AppCompatTextView stationNameTextView;
    @BindView(R.id.dataLinearLayout)
    LinearLayout dataLinearLayout;
    @BindView(R.id.weeklyForecastLinearListView)
    LinearListView weeklyForecastLinearListView;
    @BindView(R.id.extraordinaryWeatherImageView)
    AppCompatImageView extraordinaryWeatherImageView;
    @BindView(R.id.neighbouringAreasLinerListView)
    GridListLayout neighbouringAreasLinerListView;
    @BindView(R.id.meteorologicalMapView)
    View meteorologicalMapView;
    @BindView(R.id.satelliteView)
    View satelliteView;
    @BindView(R.id.meteorologicalMapsImageView)
    ImageView meteorologicalMapsImageView;
    @BindView(R.id.satelliteImageView)
    ImageView satelliteImageView;
    @BindView(R.id.expandIndicator)
    View expandIndicator;
    @BindView(R.id.meteogramCloudImageView)
    AppCompatImageView meteogramCloudImageView;
    @BindView(R.id.weeklyForecastTopAdViewContainer)
    AdBannerFrameLayout weeklyForecastTopAdViewContainer;
    @BindView(R.id.noInternetContainer)
    View noInternetContainer;
    @BindView(R.id.neighbouringAreasExpandableLinearLayout)
    ExpandableLayout neighbouringAreasExpandableLinearLayout;
    @BindView(R.id.lastUpdateTextView)
    TextView lastUpdateTextView;
    @BindView(R.id.neighbouringAreasContainer)
    View neighbouringAreasContainer;
    @BindView(R.id.recommendedCategories)
    RecommendedCategoriesLayout recommendedCategoriesLayout;
    @BindView(R.id.temperatureChart)
    LineChart temperatureChart;
    @BindView(R.id.chartContainer)
    LinearLayout chartContainer;
    @BindView(R.id.chartAreaContainer)
    LinearLayout chartAreaContainer;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    @BindView(R.id.favoriteCheckBox)
    AppCompatCheckBox favoriteCheckBox;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.weeklyScrollView)
    NestedScrollView weeklyScrollView;

    /**
     * Created in initViews. initPresenter must run after that, because it attaches the rotation
     * listener to this adapter.
     */
    private WeeklyForecastAdapter weeklyForecastAdapter;
    /**
     * Only set by initPresenter, and only when the fragment has arguments, so it can be null;
     * onResume checks for that.
     */
    private WeeklyForecastPresenter weeklyForecastPresenter;
    private NeighbouringAreasAdapter neighbouringAreasAdapter;
    private OnDaySelectedListener onDaySelectedListener;
    private NeighbouringAreaSelectedListener neighbouringAreaSelectedListener;
    private RefreshFavoriteLocationListener refreshFavoriteLocationListener;
    /**
     * Last name passed to showLocationName, sent along when a day is tapped; it stays null until
     * the presenter first calls showLocationName.
     */
    private String locationName;
    private WrongScrollPositionHelper scrollPositionHelper = new WrongScrollPositionHelper();
    /**
     * Mirrors the last setMenuVisibility value; blurBackground acts only while it is true.
     */
    private boolean isVisible = false;

    @OnClick(R.id.weeklyForecastSiteLinkTextView)
    @SuppressWarnings("unused")
    void onSiteClicked() {
        FreemeteoIntent.openSite(getActivity());
    }

    @OnClick(R.id.weeklyForecastListTitleView)
    @SuppressWarnings("unused")
    void onWeeklyForecastListTitleClick() {
        // The rotation is read right after toggle(). If it still equals the collapsed angle, the
        // tap is taken as an expand and reported to analytics with the expand label and action.
        weeklyForecastAdapter.toggle();
        if (expandIndicator.getRotation() == EXPAND_INDICATOR_COLLAPSED_ROTATION) {
            ((FreemeteoApplication) getActivity().getApplicationContext()).setEventWithScreenNameForGoogleAnalytics(
                    getString(R.string.weekly_weather),
                    getString(R.string.weekly_expand_event_label),
                    getString(R.string.weekly_expand_event_action));
        }
    }

    @OnClick(R.id.neighbouringAreasLinerListViewContainer)
    @SuppressWarnings("unused")
    void onNeighbouringAreasClick() {
        neighbouringAreasExpandableLinearLayout.toggle();
    }

    @OnClick(R.id.meteorologicalMapFrameLayout)
    @SuppressWarnings("unused")
    void onMeteorologicalMapClick() {
        weeklyForecastPresenter.onMeteorologicalMapSelected();
    }

    @OnClick(R.id.satelliteFrameLayout)
    @SuppressWarnings("unused")
    void onSatelliteMapClick() {
        weeklyForecastPresenter.onSatelliteMapSelected();
    }

    @OnClick(R.id.meteogramFrameLayout)
    @SuppressWarnings("unused")
    void onMeteogramClick() {
        weeklyForecastPresenter.onMeteogramSelected();
    }

    @OnClick(R.id.meteogramContainerView)
    @SuppressWarnings("unused")
    void onMeteogramCategoryClicked() {
        weeklyForecastPresenter.onMeteogramSelected();
    }

    /**
     * Stores the id under the key that initPresenter reads back. A fragment built without this
     * factory has no arguments and never gets a presenter.
     */
    public static WeeklyForecastFragment newInstance(long locationPointId) {
        WeeklyForecastFragment weeklyForecastFragment = new WeeklyForecastFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("key_forecast_location_id", locationPointId);
        weeklyForecastFragment.setArguments(arguments);
        return weeklyForecastFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement all three listener types. The casts run in order, so if one
        // fails, that field and the ones after it stay null, and the failure is only logged.
        try {
            onDaySelectedListener = (OnDaySelectedListener) context;
            neighbouringAreaSelectedListener = (NeighbouringAreaSelectedListener) context;
            refreshFavoriteLocationListener = (RefreshFavoriteLocationListener) context;
        } catch (ClassCastException exc) {
            Timber.e(exc.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_forecast_weekly, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews and initPresenter, because both use the bound views.
        // initViews must also come before initPresenter, which uses the adapter it creates.
        ButterKnife.bind(this, view);
        initViews();
        initPresenter();
        // On every layout pass of the root view, the scroll view jumps back to the top whenever
        // the helper reports that the scroll should be fixed.
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (scrollPositionHelper.shouldFixScroll()) {
                weeklyScrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The menu-visibility flag stands in for whether this page is on screen. It is stored so
        // that blurBackground, which is also called from data callbacks, knows whether to act.
        isVisible = menuVisible;
        TapLogger.d("blur -> WeeklyForecastFragment -> visibility -> " + isVisible);
        if (menuVisible
                && getActivity() != null
                && getActivity().getApplication() != null) {
            ((FreemeteoApplication) getActivity().getApplication())
                    .setScreenNameForGoogleAnalytics(getResources().getString(R.string.weekly_weather));

            blurBackground();
        }
    }

    @Override
    public void onLocationLoading() {
        // no-op
    }

    @Override
    public void onRefresh() {
        // With no network, the pull spinner is stopped at once and nothing is requested. Otherwise
        // refresh() asks the presenter to reload everything.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its work when the view hierarchy goes away.
        weeklyForecastPresenter.onDestroy();
    }

    @Override
    public void showWeeklyForecastLoading(boolean withPullToRefresh) {
        // A pull-to-refresh shows the swipe spinner. Any other load shows HomeActivity's progress
        // bar instead, so this needs a HomeActivity host. The data area is hidden in both cases.
        swipeRefreshLayout.setRefreshing(withPullToRefresh);
        if (!withPullToRefresh) {
            ((HomeActivity) getActivity()).weeklyForecastProgressBar.setVisibility(View.VISIBLE);
        }
        dataLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showWeeklyForecast(List<WeeklyForecastViewModel> items) {
        weeklyForecastAdapter.updateItems(items);
        // Each new list resets the indicator to the collapsed angle.
        expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);
        blurBackground();
    }

    public void blurBackground() {
        // The blur is applied only when this page is visible, attached and hosted by HomeActivity,
        // so a hidden page's data callbacks do not change the shared background.
        if (isVisible
                && isAdded()
                && !isDetached()
                && getActivity() != null
                && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).blurBackground();
        }
    }

    @Override
    public void showLoadingErrorWeeklyForecast() {
    }

    @Override
    public void hideWeeklyForecastLoading(boolean withPullToRefresh) {
        // The withPullToRefresh flag is not consulted; both the swipe spinner and the activity
        // progress bar are cleared, and the data area is shown again.
        blurBackground();
        swipeRefreshLayout.setRefreshing(false);
        ((HomeActivity) getActivity()).weeklyForecastProgressBar.setVisibility(View.GONE);
        dataLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocationName(String locationName) {
        // Kept so that day taps can pass the name to onDaySelectedListener.
        this.locationName = locationName;
        stationNameTextView.setText(locationName);
    }

    @Override
    public void showSatelliteImage(String imageUrl) {
        // These image and visibility updates are skipped when the fragment is not added, since the
        // presenter may call back after detach.
        if (isAdded()) {
            satelliteView.setVisibility(View.VISIBLE);
            Picasso.get().load(imageUrl).into(satelliteImageView);
        }
    }

    @Override
    public void hideSatelliteImage() {
        if (isAdded()) {
            satelliteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMapImage(String imageUrl) {
        if (isAdded()) {
            meteorologicalMapView.setVisibility(View.VISIBLE);
            Picasso.get().load(imageUrl).into(meteorologicalMapsImageView);
        }
    }

    @Override
    public void hideMapImage() {
        if (isAdded()) {
            meteorologicalMapView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSatelliteMap(long locationPointId, String locationName) {
        Intent satelliteIntent = new Intent(getActivity(), SatelliteActivity.class);
        satelliteIntent.putExtra("extra_forecast_location_id", locationPointId);
        satelliteIntent.putExtra("extra_forecast_location_name", locationName);
        // Started with request code 1, while the meteorological map below uses plain
        // startActivity.
        startActivityForResult(satelliteIntent, 1);
    }

    @Override
    public void showMeteorologicalMap(long locationPointId, String locationName) {
        Intent mapIntent = new Intent(getActivity(), MeteorologicalMapActivity.class);
        mapIntent.putExtra("extra_forecast_location_id", locationPointId);
        mapIntent.putExtra("extra_forecast_location_name", locationName);
        startActivity(mapIntent);
    }

    @Override
    public void showMeteogram(long locationPointId, String locationName) {
        // The analytics screen name is switched to the meteogram once the meteogram has been
        // opened.
        FreemeteoIntent.openMeteogram(getActivity(), locationPointId, locationName);
        if (getActivity().getApplication() != null) {
            ((FreemeteoApplication) getActivity().getApplication())
                    .setScreenNameForGoogleAnalytics(getResources().getString(R.string.meteogram));
        }
    }

    @Override
    public void onFavoriteChanged() {
        refreshFavoriteLocationListener.refreshFavorite();
    }

    @Override
    public void showTopAd(String topAdViewUrl) {
        // The banner container follows the ad's own visibility callbacks, so it stays hidden until
        // an ad actually shows.
        weeklyForecastTopAdViewContainer
                .loadLargeBanner(topAdViewUrl, new AdBannerFrameLayout.AdVisibilityListener() {

                    @Override
                    public void onAdVisible() {
                        bannerContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdHidden() {
                        bannerContainer.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void showNoInternetConnection() {
        noInternetContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoInternetConnection() {
        noInternetContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNeighbouringAreas(List<NeighbouringArea> items) {
        // Replacing the items also collapses the grid, so each new list starts folded until the
        // header is tapped.
        neighbouringAreasContainer.setVisibility(View.VISIBLE);
        neighbouringAreasAdapter.updateItems(items);
        neighbouringAreasExpandableLinearLayout.collapse();
    }

    @Override
    public void showLastUpdateDate(String lastUpdate) {
        lastUpdateTextView.setText(lastUpdate);
    }

    @Override
    public void showExtraordinaryWeatherPhenomena(int weatherImage, int weatherConditionImage,
                                                  int warningImage, String phenomenaDate, String conditionTitle,
                                                  String alertTitle, String alertContent) {

        // The warning icon is made visible and loaded with warningImage now. The dialog is only
        // built here, and it opens when that icon is tapped.
        extraordinaryWeatherImageView.setVisibility(View.VISIBLE);

        Dialog extraordinaryMaterialDialog = new Dialog(getActivity());
        if (extraordinaryMaterialDialog.getWindow() != null) {
            // requestFeature has to be called before setContentView below; Android rejects window
            // features once content has been added.
            extraordinaryMaterialDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            extraordinaryMaterialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.layout_extraoridnary_weather_pop_up, null);
        extraordinaryMaterialDialog.setContentView(dialogLayout);

        AppCompatImageView backgroundImageView = (AppCompatImageView) dialogLayout
                .findViewById(R.id.extraordinaryWeatherBackgroundImageView);
        AppCompatImageView warningImageView = (AppCompatImageView) dialogLayout
                .findViewById(R.id.warningImageView);
        AppCompatTextView conditionTitleTextView = (AppCompatTextView) dialogLayout
                .findViewById(R.id.locationNameTextView);
        AppCompatTextView alertTitleTextView = (AppCompatTextView) dialogLayout
                .findViewById(R.id.alertDescriptionTitleTextView);
        AppCompatTextView alertContentTextView = (AppCompatTextView) dialogLayout
                .findViewById(R.id.alertDescriptionDescriptionTextView);
        AppCompatTextView phenomenaDateTextView = (AppCompatTextView) dialogLayout
                .findViewById(R.id.phenomenaDateTextView);
        AppCompatImageButton closeImageButton = dialogLayout.findViewById(R.id.closeImageButton);
        ImageView weatherConditionImageView = dialogLayout.findViewById(R.id.weatherConditionImageView);

        conditionTitleTextView.setText(StringUtils.getContent(conditionTitle));
        alertTitleTextView.setText(StringUtils.getContent(alertTitle));
        alertContentTextView.setText(StringUtils.getContent(alertContent));
        phenomenaDateTextView.setText(StringUtils.getContent(phenomenaDate));
        // weatherImage, weatherConditionImage and warningImage are resource ids, used through
        // setImageResource and Picasso's load(int).
        backgroundImageView.setImageResource(weatherImage);
        Picasso.get().load(weatherConditionImage).into(weatherConditionImageView);
        Picasso.get().load(warningImage).into(extraordinaryWeatherImageView);
        Picasso.get().load(warningImage).into(warningImageView);

        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                extraordinaryMaterialDialog.dismiss();
            }
        });

        // Each call replaces this click listener, so a tap always opens the dialog built by the
        // latest call.
        extraordinaryWeatherImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                extraordinaryMaterialDialog.show();
            }
        });
    }

    @Override
    public void hideExtraordinaryWeatherPhenomena() {
        extraordinaryWeatherImageView.setVisibility(View.GONE);
    }

    @Override
    public void hideNeighbouringAreas() {
        neighbouringAreasContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLocationIsFavorite() {
        // The listener is detached before setChecked so that this programmatic change does not
        // reach onCheckedChanged and send a favorite request back to the presenter.
        favoriteCheckBox.setOnCheckedChangeListener(null);
        favoriteCheckBox.setChecked(true);
        hideFavoriteIcon();
    }

    @Override
    public void showLocationNotFavorite() {
        // Same detach as above. Here the listener is reattached afterwards, so the user's next tap
        // on the checkbox reaches onCheckedChanged.
        favoriteCheckBox.setOnCheckedChangeListener(null);
        favoriteCheckBox.setChecked(false);
        showFavoriteIcon();
        favoriteCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void showTemperatureChart(List<Entry> items, final List<MeteorologicalMeasurement> labels) {
        // Adds a padding point before and after the real ones, each with the Y of the nearest real
        // point and empty data, so the curve runs in from the edges. items must hold at least one
        // entry, since its first and last elements are read.
        Entry startEntry = new Entry();
        startEntry.setX(0);
        startEntry.setY(items.get(0).getY());
        startEntry.setData("");
        Entry endEntry = new Entry();
        endEntry.setX(8);
        endEntry.setY(items.get(items.size() - 1).getY());
        endEntry.setData("");

        final List<Entry> entries = new ArrayList<>();
        entries.add(startEntry);
        entries.addAll(items);
        entries.add(endEntry);

        // Every point is renumbered 0..n+1, which overwrites the provisional X values above. For
        // example, 7 forecast points become 9 entries at X 0 to 8.
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).setX(i);
        }

        LineDataSet temperatureDataSet = new LineDataSet(entries, "");

        //set graphic view properties
        temperatureChart.setHighlightPerTapEnabled(false);
        temperatureChart.setClickable(false);
        temperatureChart.setDoubleTapToZoomEnabled(false);
        temperatureChart.getLegend().setEnabled(false);
        temperatureChart.setDescription(null);

        //fill labels list
        final List<String> entryLabels = new ArrayList<>();
        entryLabels.add("");
        for (MeteorologicalMeasurement meteorologicalMeasurement : labels) {
            entryLabels.add(meteorologicalMeasurement.getFormattedValue());
        }
        entryLabels.add("");

        //set temperature values
        temperatureDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The entry's X is its whole-number index from the renumbering. Any index outside
                // the label list returns an empty string instead of throwing.
                int locationIndex = (int) entry.getX();
                if (locationIndex >= 0 && locationIndex <= entryLabels.size() - 1) {
                    return entryLabels.get(locationIndex);
                } else {
                    return "";
                }
            }
        });

        //set x axis details
        XAxis xAxis = temperatureChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        xAxis.setMultiLineLabel(true);
        xAxis.setColorsPerLine(ContextCompat.getColor(getActivity(), R.color.light_blue_txt_color), ContextCompat.getColor(getActivity(), android.R.color.white));

        //set x axis values
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis can ask for positions beyond the data, so out-of-range indexes yield an
                // empty label. The padding entries also give empty text because their data is "".
                int locationIndex = (int) value;
                if (locationIndex >= 0 && locationIndex <= entries.size() - 1) {
                    return entries.get(locationIndex).getData().toString();
                } else {
                    return "";
                }
            }
        });

        //plot settings
        temperatureDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.white));
        temperatureDataSet.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        temperatureDataSet.setValueTextSize(14f);
        temperatureDataSet.setDrawCircleHole(false);
        temperatureDataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.white));
        temperatureDataSet.setCircleRadius(4f);
        temperatureDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        temperatureDataSet.setLineWidth(2f);
        temperatureDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill baseline sits 100 below the lowest value, which is further down than
                // the axis minimum set below, so the shaded area reaches the chart's bottom edge.
                return dataSet.getYMin() - 100;
            }
        });
        temperatureDataSet.setDrawFilled(true);
        temperatureDataSet.setFillColor(ContextCompat.getColor(getActivity(), R.color.black_translucent_45));
        temperatureDataSet.setHighlightEnabled(false);

        // The Y axis is padded by the data's own range on each side. For example, min 12 and max
        // 20 give space 8 and an axis from 4 to 28. Equal values would give zero, so 5 is used,
        // and 15 everywhere gives 10 to 20.
        float space = temperatureDataSet.getYMax() - temperatureDataSet.getYMin();
        if (space == 0) {
            space = 5;
        }

        //set max - min Y axis
        temperatureChart.getAxisRight().setAxisMaximum(temperatureDataSet.getYMax() + space);
        temperatureChart.getAxisLeft().setAxisMaximum(temperatureDataSet.getYMax() + space);
        temperatureChart.getAxisRight().setAxisMinimum(temperatureDataSet.getYMin() - space);
        temperatureChart.getAxisLeft().setAxisMinimum(temperatureDataSet.getYMin() - space);

        LineData lineData = new LineData(temperatureDataSet);
        temperatureChart.setData(lineData);
        // The vertical grid lines stop at the curve instead of crossing it.
        temperatureChart.setXAxisRenderer(new XAxisClipToValuesRenderer(temperatureChart.getViewPortHandler(), xAxis,
                temperatureChart.getTransformer(YAxis.AxisDependency.LEFT), temperatureDataSet));
        // With 9 points at X 0 to 8, a 6.6-wide window starting at 0.7 shows about 0.7 to 7.3. The
        // two padding points then fall outside the view, and dragging is disabled so it stays
        // there.
        temperatureChart.setVisibleXRangeMaximum(6.6f);
        temperatureChart.moveViewToX(0.7f);
        temperatureChart.setDragEnabled(false);
        // No side offsets let the curve touch both edges. The bottom offset of 120 leaves space
        // for the multi-line axis labels drawn below the plot.
        temperatureChart.setViewPortOffsets(0, 15f, 0, 120);
        temperatureChart.invalidate();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Parsed from a string resource, so that resource has to hold a number.
        Long languageId = Long.parseLong(getString(R.string.server_language));
        if (isChecked) {
            weeklyForecastPresenter.favoriteLocation(languageId);
        } else {
            weeklyForecastPresenter.unfavoriteLocation(languageId);
        }
        // The icon animation is started on the host only when it is a HomeActivity.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).startFavoriteIconAnimation();
        }
    }

    @Override
    public void onUnitsChanged() {
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        // Unlike onLocationChanged, no location id is passed here; only the units and language are
        // handed over.
        weeklyForecastPresenter.getWeeklyForecast(
                settingsProxy.getUnits(),
                Long.valueOf(Long.parseLong(getString(R.string.server_language))),
                false);
    }

    @Override
    public void onLocationChanged(long locationPointId) {
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        long languageId = Long.parseLong(getString(R.string.server_language));
        // A location change reloads the forecast, the neighbouring areas and the favorite state,
        // in that order, all for the same language id.
        weeklyForecastPresenter.getWeeklyForecast(
                locationPointId,
                settingsProxy.getUnits(),
                Long.valueOf(languageId),
                false);
        weeklyForecastPresenter.getNeighbouringAreas(
                locationPointId,
                Long.valueOf(languageId),
                true,
                true);
        weeklyForecastPresenter.isCurrentLocationFavorite(
                Long.valueOf(languageId));
    }

    @Override
    public void onNeighbouringAreaSelected(NeighbouringArea neighbouringArea) {
        // The area's id becomes the location for the forecast and favorite requests. The area
        // itself goes to the presenter's own selection handler instead of a getNeighbouringAreas
        // call.
        long locationPointId = neighbouringArea.getId();
        Long languageId = Long.parseLong(getString(R.string.server_language));
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        weeklyForecastPresenter.getWeeklyForecast(
                locationPointId,
                settingsProxy.getUnits(),
                languageId,
                false);
        weeklyForecastPresenter.onNeighbouringAreaSelected(
                neighbouringArea,
                languageId,
                true,
                true);
        weeklyForecastPresenter.isCurrentLocationFavorite(
                locationPointId,
                languageId);
    }

    @Override
    public void refreshFavorite() {
        // Called through the host when another screen's favorite state changed, so that this
        // page's checkbox matches it again.
        weeklyForecastPresenter.isCurrentLocationFavorite(
                Long.valueOf(Long
                        .parseLong(getString(R.string.server_language))));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a fragment created without arguments, where initPresenter never
        // builds a presenter.
        if (weeklyForecastPresenter != null) {
            weeklyForecastPresenter.init();
        }
    }

    public void onResetToTopViewScrolling() {
        if (weeklyScrollView != null) {
            // Posted so that the scroll runs after any pending layout. A scroll requested before
            // layout could be lost or land at a stale position.
            weeklyScrollView.post(new Runnable() {
                public void run() {
                    weeklyScrollView.smoothScrollTo(0, 0);
                }
            });
        }
    }

    private void initPresenter() {
        // Without arguments nothing is loaded and no presenter exists. A missing id key reads as
        // 0.
        if (getArguments() != null) {
            long locationPointId = getArguments().getLong("key_forecast_location_id");
            long languageId = Long.parseLong(getString(R.string.server_language));
            weeklyForecastPresenter = new WeeklyForecastPresenter(
                    this,
                    FreemeteoApplication.injectForecastRepository());
            SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
            // On first load, the last flag for neighbouring areas comes from whether the stored
            // language code differs from the current language id. Later location changes always
            // pass true there.
            weeklyForecastPresenter.getNeighbouringAreas(
                    locationPointId,
                    Long.valueOf(languageId),
                    true,
                    FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(languageId));
            weeklyForecastPresenter.getWeeklyForecast(
                    locationPointId,
                    settingsProxy.getUnits(),
                    Long.valueOf(Long.parseLong(getString(R.string.server_language))),
                    false);
            weeklyForecastPresenter.isCurrentLocationFavorite(
                    locationPointId,
                    Long.valueOf(Long.parseLong(getString(R.string.server_language))));
            // Maps animation progress to rotation: (-90 - 90) * progress + 90, so 0 gives 90, 0.5
            // gives 0 and 1 gives -90.
            weeklyForecastAdapter.setAnimationUpdateListener(progress -> {
                expandIndicator.setRotation((EXPAND_INDICATOR_EXPANDED_ROTATION - EXPAND_INDICATOR_COLLAPSED_ROTATION) * progress + EXPAND_INDICATOR_COLLAPSED_ROTATION);
            });
        }
    }

    private void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        favoriteCheckBox.setOnCheckedChangeListener(this);
        initChart();
        weeklyForecastAdapter = new WeeklyForecastAdapter();
        weeklyForecastLinearListView.setAdapter(weeklyForecastAdapter);
        weeklyForecastAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int dayOfWeek) {
                // The day index from the adapter goes to the host together with the current
                // location name.
                onDaySelectedListener.onDaySelectedAt(dayOfWeek, locationName);
            }
        });
        expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);

        neighbouringAreasAdapter = new NeighbouringAreasAdapter();
        neighbouringAreasLinerListView.setAdapter(neighbouringAreasAdapter);
        neighbouringAreasAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int itemPosition) {
                // The tapped area goes up to the host's listener rather than straight to this
                // fragment's onNeighbouringAreaSelected.
                NeighbouringArea neighbouringArea = neighbouringAreasAdapter.getItem(itemPosition);
                neighbouringAreaSelectedListener.onNeighbouringAreaSelected(neighbouringArea);
            }
        });
        neighbouringAreasExpandableLinearLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // Once the neighbouring areas have expanded, the scroll view moves by the grid's top
                // offset to bring the grid into view.
                if (state == ExpandableLayout.State.EXPANDED) {
                    // The scroll happens only when the expanded state is reached, not at each
                    // intermediate fraction, so it moves once per expansion.
                    weeklyScrollView.smoothScrollBy(0, neighbouringAreasLinerListView.getTop());
                }
            }
        });
        ((AnimationDrawable) meteogramCloudImageView.getBackground()).start();
        // Recommended categories get their own presenter, which shares the forecast repository and
        // drives the layout directly.
        RecommendedCategoriesPresenter recommendedCategoriesPresenter = new RecommendedCategoriesPresenter(
                recommendedCategoriesLayout,
                FreemeteoApplication.injectForecastRepository());
        recommendedCategoriesLayout.setPresenter(recommendedCategoriesPresenter);
    }

    private void initChart() {
        // Both Y axes are hidden because the curve is labelled with value text instead; their min
        // and max are still set in showTemperatureChart to frame the curve.
        temperatureChart.getAxisRight().setEnabled(false);
        temperatureChart.getAxisLeft().setEnabled(false);

        XAxis xAxis = temperatureChart.getXAxis();
        // Grid lines are dashed, 3 units drawn and 5 skipped, with no phase offset.
        xAxis.enableGridDashedLine(3, 5, 0);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.white_translucent_50));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    public void hideFavoriteIcon() {
        // Called from showLocationIsFavorite, so an already-favorite location shows no checkbox.
        favoriteCheckBox.setVisibility(View.GONE);
    }

    public void showFavoriteIcon() {
        favoriteCheckBox.setVisibility(View.VISIBLE);
    }

    public void refresh() {
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        long languageId = Long.parseLong(getString(R.string.server_language));
        // Every request in refresh() is made without a location id. The forecast call passes true
        // as its last argument, where the other callers pass false.
        weeklyForecastPresenter.getWeeklyForecast(
                settingsProxy.getUnits(),
                Long.valueOf(languageId),
                true);
        weeklyForecastPresenter.getNeighbouringAreas(
                Long.valueOf(languageId),
                true,
                true);
        weeklyForecastPresenter.isCurrentLocationFavorite(
                Long.valueOf(languageId));
    }
}
