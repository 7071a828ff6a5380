/*
 * Shows a one-week long-term forecast for one location and lets the user move between weeks, pick
 * a date, switch to a neighbouring area or open the map and satellite screens. onCreate reads the
 * location and an optional year, month and week from the launching Intent, builds a
 * WeeklyLongTermPresenter, and asks it for either the chosen week or the current week. The
 * presenter answers through the WeeklyLongTermView callbacks, which fill the bound views.
 * Previous/next, pull-to-refresh, the date picker result and neighbouring-area taps all send new
 * requests back into the same presenter. locationId and locationName are shared by the presenter
 * setup and every outgoing Intent, and a neighbouring-area tap overwrites them.
 */
package gr.fenvomex.freemeteo.activity.longTerm.weekly;

import android.content.Intent;
import android.core.common.utils.common.string.StringUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.LongTermBaseActivity;
import gr.fenvomex.freemeteo.activity.longTerm.datePicker.DatePickerActivity;
import gr.fenvomex.freemeteo.activity.longTerm.monthly.MonthlyLongTermActivity;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.activity.satellite.SatelliteActivity;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.longTerm.weekly.WeeklyLongTermRecyclerViewAdapter;
import gr.fenvomex.freemeteo.adapter.neighbouringArea.NeighbouringAreasAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.event.locationChanged.NeighbouringAreaSelected;
import gr.fenvomex.freemeteo.model.longTerm.LongTermViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.longTerm.weekly.WeeklyLongTermPresenter;
import gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories.RecommendedCategoriesPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.longTerm.weekly.WeeklyLongTermView;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Long term weekly Activity.
 */
public class WeeklyLongTermActivity extends LongTermBaseActivity implements WeeklyLongTermView,
        SwipeRefreshLayout.OnRefreshListener {

    // ---------------------------------------------------
    // ---------------Variables---------------------------
    // ---------------------------------------------------

    private WeeklyLongTermPresenter weeklyLongTermPresenter;
    /**
     * Replaced by a new adapter each time setPredictionDays runs, so it only ever holds the days
     * of the week last shown.
     */
    private WeeklyLongTermRecyclerViewAdapter weeklyLongTermRecyclerViewAdapter;
    /**
     * Created once in initLayout and refilled through updateItems on every showNeighbouringAreas
     * call; its click listener reads items back by position.
     */
    private NeighbouringAreasAdapter neighbouringAreasAdapter;

    /**
     * Read once from the Intent (0 when absent) and handed to the presenter constructor. It is
     * later overwritten when a neighbouring area is tapped, so the map, satellite and monthly
     * Intents carry the latest area.
     */
    private long locationId;
    private String locationName;
    /**
     * -1 means the value was not supplied; onCreate loads a chosen week only when all three are
     * set, although only month and week are passed to the presenter.
     */
    private int week;
    private int month;
    private int year;

    // ---------------------------------------------------
    // ----------------------UI---------------------------
    // ---------------------------------------------------
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loadingProgressBar)
    View loadingProgressBar;

    @BindView(R.id.dataLinearLayout)
    LinearLayout dataLinearLayout;

    @BindView(R.id.longTermScrollView)
    NestedScrollView longTermScrollView;

    @BindView(R.id.stickyAdViewContainer)
    AdBannerFrameLayout stickyAdViewContainer;

    @BindView(R.id.daysTitleTextView)
    AppCompatTextView daysTitleTextView;
    @BindView(R.id.longTermDaysRecyclerView)
    RecyclerView longTermDaysRecyclerView;

    @BindView(R.id.previousTextView)
    AppCompatTextView previousTextView;

    @BindView(R.id.nextTextView)
    AppCompatTextView nextTextView;

    @BindView(R.id.lastUpdateTextView)
    AppCompatTextView lastUpdateTextView;

    @BindView(R.id.weekTitleTextView)
    AppCompatTextView weekTitleTextView;

    @BindView(R.id.longTermWeatherDescription)
    AppCompatTextView longTermWeatherDescription;

    @BindView(R.id.longTermWeatherDescriptionRootLayout)
    View longTermWeatherDescriptionRootLayout;

    @BindView(R.id.longTermTemperatureDescription)
    AppCompatTextView longTermTemperatureDescription;

    @BindView(R.id.maxTemperatureTextView)
    AppCompatTextView maxTemperatureTextView;

    @BindView(R.id.minTemperatureTextView)
    AppCompatTextView minTemperatureTextView;

    @BindView(R.id.dayTemperatureTextView)
    AppCompatTextView dayTemperatureTextView;

    @BindView(R.id.dayTemperatureBarTextView)
    AppCompatTextView dayTemperatureBarTextView;

    @BindView(R.id.nightTemperatureTextView)
    AppCompatTextView nightTemperatureTextView;

    @BindView(R.id.nightTemperatureBarTextView)
    AppCompatTextView nightTemperatureBarTextView;

    @BindView(R.id.windImageContainerLinearLayout)
    LinearLayout windImageContainerLinearLayout;

    @BindView(R.id.windDescriptionTextView)
    AppCompatTextView windDescriptionTextView;

    @BindView(R.id.minWindSpeedValueTextView)
    AppCompatTextView minWindSpeedValueTextView;

    @BindView(R.id.maxWindSpeedValueTextView)
    AppCompatTextView maxWindSpeedValueTextView;

    @BindView(R.id.maxGustTextView)
    AppCompatTextView maxGustTextView;

    @BindView(R.id.longTermDescriptionLabel)
    AppCompatTextView longTermDescriptionLabel;

    @BindView(R.id.meteorologicalMapsImageView)
    AppCompatImageView meteorologicalMapsImageView;

    @BindView(R.id.satelliteImageView)
    AppCompatImageView satelliteImageView;

    @BindView(R.id.neighbouringAreasContainer)
    View neighbouringAreasContainer;

    @BindView(R.id.neighbouringAreasExpandableLinearLayout)
    ExpandableLayout neighbouringAreasExpandableLinearLayout;
    @BindView(R.id.neighbouringAreasLinerListView)
    GridListLayout neighbouringAreasLinerListView;

    @BindView(R.id.recommendedCategories)
    RecommendedCategoriesLayout recommendedCategories;


    @BindView(R.id.toolbarTitleTextView)
    AppCompatTextView toolbarTitleTextView;

    @BindView(R.id.toolbarSubtitleLocationTextView)
    AppCompatTextView toolbarSubtitleLocationTextView;


    // ---------------------------------------------------------
    // -----------------------Events----------------------------
    // ---------------------------------------------------------
    @OnClick(R.id.backButton)
    void backButtonClick() {
        finish();
    }

    @OnClick(R.id.previousTextView)
    void previousMonthClick() {
        // The presenter works out the week before the one shown;
        // checkPreviousNextButtonsVisibility hides this button when the presenter reports no
        // earlier week.
        weeklyLongTermPresenter.getLongTermPredictionsForPreviousWeek();
    }

    @OnClick(R.id.nextTextView)
    void nextMonthClick() {
        // Mirrors the previous button: the presenter picks the following week, and the button is
        // hidden when hasNextWeek is false.
        weeklyLongTermPresenter.getLongTermPredictionsForNextWeek();
    }

    @OnClick(R.id.selectMonthButton)
    void onSelectMonthClicked() {
        // Opens the date picker for a result; the answer comes back in onActivityResult under
        // request code 5.
        showSelectMonthPicker();
    }

    @OnClick(R.id.meteorologicalMapsButton)
    void onMeteorologicalMapClick() {
        // goToMeteorologicalMap finishes this screen after starting the map screen.
        goToMeteorologicalMap();
    }

    @OnClick(R.id.satelliteButton)
    void onSatelliteMapClick() {
        goToSatelliteMap();
    }


    @OnClick(R.id.neighbouringAreasButton)
    void onNeighbouringAreasClick() {
        // Only toggles the list open or closed; resetViews collapses it again after each data
        // load.
        neighbouringAreasExpandableLinearLayout.toggle();

    }

    @OnClick(R.id.infoButton)
    void onInfoClick() {
        showLongTermPopUpMessage();
    }

    @OnClick(R.id.siteButton)
    void onSiteClicked() {
        FreemeteoIntent.openSite(this);
    }


    // ---------------------------------------------------
    // -----------------Activity lifecycle----------------
    // ---------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initToolbar and initLayout touch them, and
        // getPassData must run before initPresenter because the presenter takes locationId in its
        // constructor.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_long_term_weekly);
        ButterKnife.bind(this);

        getPassData();
        initToolbar(toolbar);
        initPresenter();

        // The first load request is issued only after initLayout has created the adapters and
        // listeners the view callbacks use.
        initLayout();


        // If any of the three extras is missing, the current week is loaded instead. For example,
        // extras with a month and week but no year leave year at -1, which falls through to the
        // current week.
        if (year != -1 && month != -1 && week != -1) {
            weeklyLongTermPresenter.getLongTermPredictionsForSelectedWeek(month, week);
        } else {
            weeklyLongTermPresenter.getLongTermPredictionsForCurrentWeek();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cast assumes the application object is a FreemeteoApplication; the screen name is
        // recorded each time the screen becomes visible.
        if (getApplication() != null) {
            ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources()
                    .getString(R.string.long_term_weekly));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the banner's ad view along with the screen, and skips the call when the field
        // is null.
        if (stickyAdViewContainer != null) {
            stickyAdViewContainer.destroyAdView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // picker result
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // These locals shadow the fields, so a picker result never changes the week, month and
            // year read from the launching Intent.
            int year = data.getIntExtra("extra_date_picker_year", -1);
            int month = data.getIntExtra("extra_date_picker_month", -1);
            int week = data.getIntExtra("extra_date_picker_week", -1);

            // A result missing year or month does nothing. With both present, a week of -1 hands
            // over to the monthly screen; for example, week 2 of month 3 reloads here, while week
            // -1 of month 3 opens the monthly view.
            if (year != -1 && month != -1) {
                if (week != -1) {
                    weeklyLongTermPresenter.getLongTermPredictionsForSelectedWeek(month, week);
                } else {
                    // Go to monthly long term. Week is not specified.
                    goToMonthlyLongTerm(year, month);
                }
            }

        } else {
            // Results for other request codes, and cancelled picker results, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // Returns without doing anything when no toolbar is bound.
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title and home button are turned off; the title is set in
            // toolbarTitleTextView by updateToolbarTitle, and going back is handled by the
            // backButton click.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    // ---------------------------------------------------------
    // -----------------------WeeklyLongTermView----------------
    // ---------------------------------------------------------

    @Override
    public void showLoading() {
        // Hides the data block behind the progress bar; showData reverses both visibilities.
        dataLinearLayout.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void connectivityRefresh(boolean hasInternetConnection) {

    }

    @Override
    public void showPredictions(LongTermViewModel longTermViewModel) {
        // The presenter may call back after finish() has been called, for example after leaving
        // for another screen, so a closing screen's views are not updated.
        if (isFinishing()) {
            return;
        }

        setWeekTitle(longTermViewModel);
        setLongTermWeatherDescription(longTermViewModel);
        setPredictionDays(longTermViewModel);
        setLongTermTemperatureDescription(longTermViewModel);
        setLongTermTemperatures(longTermViewModel);
        setLongTermWind(longTermViewModel);
        // Runs on every result because the presenter's answer to hasNextWeek/hasPreviousWeek
        // changes with the week just loaded.
        checkPreviousNextButtonsVisibility();

        // Map and satellite previews are loaded here, while the last-update text is set from the
        // same view model afterwards.
        showMapImage(longTermViewModel.getMapImage());
        showSatelliteImage(longTermViewModel.getSatelliteImage());

        showLastUpdateDate(longTermViewModel.getLastUpdated());
    }

    @Override
    public void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreas) {
        if (isFinishing()) {
            return;
        }
        // The container starts hidden or shown depending on earlier calls; hideNeighbouringAreas
        // is the counterpart that removes it.
        neighbouringAreasContainer.setVisibility(View.VISIBLE);
        neighbouringAreasAdapter.updateItems(neighbouringAreas);
    }

    @Override
    public void hideNeighbouringAreas() {
        neighbouringAreasContainer.setVisibility(View.GONE);
    }

    @Override
    public void showData() {
        if (isFinishing()) {
            return;
        }
        // The toolbar is refreshed here so that a location name changed by a neighbouring-area tap
        // appears once the new data is shown.
        updateToolbarTitle();
        dataLinearLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.GONE);

        // Every completed load collapses the neighbouring list and scrolls back to the top.
        resetViews();
    }

    @Override
    public void showErrorFetchingPredictions() {
    }

    @Override
    public void showStickyAd(String adUnitCode) {
        if (isFinishing()) {
            return;
        }
        // Skipped for a finishing screen like the other callbacks; otherwise the banner container
        // loads the unit code it is given.
        stickyAdViewContainer.loadLargeBanner(adUnitCode);
    }

    // --------------------------------------------------
    // ------------------SwipeRefreshLayout.OnRefreshListener (Pull to refresh)
    // --------------------------------------------------
    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once. A pull always reloads the current week, not the
        // week being shown.
        swipeRefreshLayout.setRefreshing(false);
        weeklyLongTermPresenter.getLongTermPredictionsForCurrentWeek();
    }

    // --------------------------------------------------
    // ------------------Methods---------------------
    // --------------------------------------------------
    private void resetViews() {
        neighbouringAreasExpandableLinearLayout.collapse();
        // Scrolls the NestedScrollView to its top-left corner so a new week starts at the top.
        longTermScrollView.scrollTo(0, 0);
    }

    private void goToMonthlyLongTerm(int year, int month) {
        // Only location, year and month are passed; the monthly screen gets no week extra.
        Intent intent = new Intent(this, MonthlyLongTermActivity.class);

        intent.putExtra("extra_forecast_location_id", locationId);
        intent.putExtra("extra_forecast_location_name", locationName);
        intent.putExtra("extra_date_picker_year", year);
        intent.putExtra("extra_date_picker_month", month);

        startActivity(intent);
        // This screen is closed, so back from the monthly view does not return to it.
        finish();
    }

    private void getPassData() {
        // With no Intent, every value falls back to its "not supplied" default.
        if (getIntent() != null) {
            // A missing location id becomes 0.
            locationId = getIntent().getLongExtra("extra_forecast_location_id", 0);
            locationName = getIntent().getStringExtra("extra_forecast_location_name");
            week = getIntent().getIntExtra("extra_date_picker_week", -1);
            month = getIntent().getIntExtra("extra_date_picker_month", -1);
            year = getIntent().getIntExtra("extra_date_picker_year", -1);
        } else {
            locationName = "";
            locationId = 0;
            week = -1;
            month = -1;
            year = -1;
        }

        // getStringExtra returns null for a missing extra; using "" keeps the toolbar subtitle and
        // outgoing extras non-null.
        if (locationName == null) {
            locationName = "";
        }
    }

    private void initPresenter() {
        // The unit setting is read once here and fixed for this presenter, so a unit change takes
        // effect only when the screen is created again.
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        weeklyLongTermPresenter = new WeeklyLongTermPresenter(
                this, FreemeteoApplication.injectForecastRepository(),
                locationId, settingsProxy.getUnits(),
                Long.parseLong(getString(R.string.server_language)));
        // Called right after construction, before initLayout and before any load request.
        weeklyLongTermPresenter.init();
    }

    private void initLayout() {
        updateToolbarTitle();
        swipeRefreshLayout.setOnRefreshListener(this);

        // The labels are set in code to the week wording, whatever text the layout holds for these
        // views.
        previousTextView.setText(R.string.weekly_longterm_button_previous_week);
        nextTextView.setText(R.string.weekly_longterm_button_next_week);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The layout manager is set once, while the adapter itself is attached later in
        // setPredictionDays for each result.
        longTermDaysRecyclerView.setLayoutManager(linearLayoutManager);

        neighbouringAreasAdapter = new NeighbouringAreasAdapter();
        neighbouringAreasLinerListView.setAdapter(neighbouringAreasAdapter);
        neighbouringAreasAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int position) {
                // getItem may return null, for example for a position with no item, and that tap
                // is ignored.
                NeighbouringArea neighbouringArea = neighbouringAreasAdapter.getItem(position);
                if (neighbouringArea != null) {
                    // The fields change before the presenter is told, so showData's toolbar update
                    // and later Intents use the new area; the presenter itself is not rebuilt, so
                    // it must use the area passed to it.
                    locationId = neighbouringArea.getId();
                    locationName = neighbouringArea.getName();

                    weeklyLongTermPresenter.onNeighbouringAreaSelected(neighbouringArea);
                    // The selection is also published on the default EventBus so other subscribers
                    // can follow the location change.
                    EventBus.getDefault().post(new NeighbouringAreaSelected(neighbouringArea));
                }
            }
        });

        // Recommended categories get their own presenter, which shares the forecast repository but
        // is wired only to that layout.
        RecommendedCategoriesPresenter recommendedCategoriesPresenter = new RecommendedCategoriesPresenter(
                recommendedCategories, FreemeteoApplication.injectForecastRepository());
        recommendedCategories.setPresenter(recommendedCategoriesPresenter);
    }


    private void updateToolbarTitle() {
        // The title is a fixed string, and the subtitle is the current locationName, which is ""
        // when none was passed.
        toolbarTitleTextView.setText(getString(R.string.weekly_longterm_toolbar_title));
        toolbarSubtitleLocationTextView.setText(locationName);
    }

    private void setWeekTitle(LongTermViewModel longTermViewModel) {
        // The same title text fills both the week header and the days-list header.
        weekTitleTextView.setText(longTermViewModel.getLongTermTitle());
        daysTitleTextView.setText(longTermViewModel.getLongTermTitle());
    }

    private void setPredictionDays(LongTermViewModel longTermViewModel) {
        // A new adapter is built for each result instead of updating the old one, so the list
        // always holds exactly the days of this view model.
        weeklyLongTermRecyclerViewAdapter = new WeeklyLongTermRecyclerViewAdapter(this, longTermViewModel.getDays());
        longTermDaysRecyclerView.setAdapter(weeklyLongTermRecyclerViewAdapter);
    }

    private void setLongTermWeatherDescription(LongTermViewModel longTermViewModel) {
        // An empty or null description hides the whole block; otherwise the text is shown as HTML
        // and the block is made visible.
        if (!StringUtils.isEmptyOrNull(longTermViewModel.getWeatherDescription())) {
            longTermWeatherDescription.setText(StringUtils.getHtmlContent(longTermViewModel.getWeatherDescription()));
            longTermWeatherDescriptionRootLayout.setVisibility(View.VISIBLE);
        } else {
            longTermWeatherDescriptionRootLayout.setVisibility(View.GONE);
        }
    }

    private void checkPreviousNextButtonsVisibility() {
        // INVISIBLE keeps the button's space in the layout, so the remaining button does not shift
        // when one direction runs out.
        if (weeklyLongTermPresenter.hasNextWeek()) {
            nextTextView.setVisibility(View.VISIBLE);
            nextTextView.setClickable(true);
        } else {
            nextTextView.setVisibility(View.INVISIBLE);
            nextTextView.setClickable(false);
        }

        if (weeklyLongTermPresenter.hasPreviousWeek()) {
            previousTextView.setVisibility(View.VISIBLE);
            previousTextView.setClickable(true);
        } else {
            previousTextView.setVisibility(View.INVISIBLE);
            previousTextView.setClickable(false);
        }
    }

    private void setLongTermTemperatureDescription(LongTermViewModel longTermViewModel) {
        // Shown as HTML without an empty check, unlike the weather description.
        longTermTemperatureDescription.setText(StringUtils.getHtmlContent(longTermViewModel.getTemperatureDescription()));
    }

    private void setLongTermTemperatures(LongTermViewModel longTermViewModel) {
        maxTemperatureTextView.setText(longTermViewModel.getMaxTemperature());
        minTemperatureTextView.setText(longTermViewModel.getMinTemperature());

        dayTemperatureTextView.setText(longTermViewModel.getDayTemperature());
        dayTemperatureBarTextView.setText(longTermViewModel.getDayTemperature());

        nightTemperatureTextView.setText(longTermViewModel.getNightTemperature());
        nightTemperatureBarTextView.setText(longTermViewModel.getNightTemperature());
    }

    private void setLongTermWind(LongTermViewModel longTermViewModel) {
        windDescriptionTextView.setText(StringUtils.getHtmlContent(longTermViewModel.getWindDescription()));


        minWindSpeedValueTextView.setText(longTermViewModel.getMinWindValue());
        maxWindSpeedValueTextView.setText(longTermViewModel.getMaxWindValue());


        // The footer label is filled here along with the wind values, also as HTML.
        longTermDescriptionLabel.setText(StringUtils.getHtmlContent(longTermViewModel.getFooterDescription()));

        // INVISIBLE keeps the gust label's space when it is hidden.
        maxGustTextView.setVisibility(longTermViewModel.isShowMaxGust() ? View.VISIBLE : View.INVISIBLE);


        // Cleared first so icons from the previous week do not pile up.
        windImageContainerLinearLayout.removeAllViews();

        // Icons and degrees are paired by index, so both lists must match in size; with 3 icons
        // and 2 degrees the container is left empty.
        if (longTermViewModel.getWindDirectionIconRes().size() != longTermViewModel.getWindDirectionDegrees().size()) {
            return;
        }

        for (int i = 0; i < longTermViewModel.getWindDirectionIconRes().size(); i++) {
            // Each icon resource is added with the degree at the same index into the cleared
            // container.
            addWindDirectionIcon(
                    windImageContainerLinearLayout,
                    longTermViewModel.getWindDirectionIconRes().get(i),
                    longTermViewModel.getWindDirectionDegrees().get(i));
        }
    }

    private void showSatelliteImage(String imageUrl) {
        // Picasso loads the image asynchronously. An empty or null URL only hides the view, and
        // INVISIBLE keeps its space.
        if (!StringUtils.isEmptyOrNull(imageUrl)) {
            Picasso.get().load(imageUrl).into(satelliteImageView);
            satelliteImageView.setVisibility(View.VISIBLE);
        } else {
            satelliteImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void showMapImage(String imageUrl) {
        // Same rule as the satellite preview: load when a URL is present, otherwise hide but keep
        // the space.
        if (!StringUtils.isEmptyOrNull(imageUrl)) {
            Picasso.get().load(imageUrl).into(meteorologicalMapsImageView);
            meteorologicalMapsImageView.setVisibility(View.VISIBLE);
        } else {
            meteorologicalMapsImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void showLastUpdateDate(String lastUpdate) {
        // The string from the view model is shown as is, with no formatting here.
        lastUpdateTextView.setText(lastUpdate);
    }

    private void showSelectMonthPicker() {
        Intent intent = new Intent(this, DatePickerActivity.class);
        // The presenter supplies the start date so the picker opens at the week being shown.
        intent.putExtra("extra_date_picker_start_date", weeklyLongTermPresenter.getCurrentDateForPicker());

        // Request code 5 must match the check in onActivityResult, or the picked date is ignored.
        startActivityForResult(intent, 5);
    }

    public void goToSatelliteMap() {
        Intent intent = new Intent(this, SatelliteActivity.class);
        intent.putExtra("extra_forecast_location_id", this.locationId);
        intent.putExtra("extra_forecast_location_name", this.locationName);
        // This screen is finished after the start, so back from the satellite screen does not
        // return here.
        startActivity(intent);
        finish();
    }

    public void goToMeteorologicalMap() {
        Intent intent = new Intent(this, MeteorologicalMapActivity.class);
        intent.putExtra("extra_forecast_location_id", this.locationId);
        intent.putExtra("extra_forecast_location_name", this.locationName);
        // Like goToSatelliteMap, it passes the current location and closes this screen.
        startActivity(intent);
        finish();
    }
}
