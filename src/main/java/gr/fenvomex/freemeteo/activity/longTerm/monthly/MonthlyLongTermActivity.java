/*
 * Shows a monthly long-term forecast for one location: it reads the location and an optional month
 * from the launching intent, builds a MonthlyLongTermPresenter, asks it for one month's
 * predictions, and then renders whatever the presenter sends back through the MonthlyLongTermView
 * callbacks. The presenter owns month navigation. Previous and next clicks, pull-to-refresh and
 * the date-picker result all go through it, and after each set of predictions the activity asks it
 * for the neighbouring month titles and whether those months exist. Picking a week, the map or the
 * satellite screen starts another activity with the location id and name and finishes this one.
 */
package gr.fenvomex.freemeteo.activity.longTerm.monthly;

import android.content.Intent;
import android.core.common.utils.common.string.StringUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.LongTermBaseActivity;
import gr.fenvomex.freemeteo.activity.longTerm.datePicker.DatePickerActivity;
import gr.fenvomex.freemeteo.activity.longTerm.weekly.WeeklyLongTermActivity;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.activity.satellite.SatelliteActivity;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.longTerm.monthly.MonthlyLongTermRecyclerViewAdapter;
import gr.fenvomex.freemeteo.adapter.neighbouringArea.NeighbouringAreasAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.event.locationChanged.NeighbouringAreaSelected;
import gr.fenvomex.freemeteo.model.longTerm.LongTermViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.longTerm.monthly.MonthlyLongTermPresenter;
import gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories.RecommendedCategoriesPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.longTerm.monthly.MonthlyLongTermView;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.itemDecoration.ColoredItemDecoration;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

public class MonthlyLongTermActivity extends LongTermBaseActivity implements MonthlyLongTermView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.loadingProgressBar)
    View loadingProgressBar;
    @BindView(R.id.dataLinearLayout)
    LinearLayout dataLinearLayout;

    @BindView(R.id.lastUpdateTextView)
    AppCompatTextView lastUpdateTextView;
    @BindView(R.id.titleTextView)
    AppCompatTextView titleTextView;
    @BindView(R.id.meteorologicalMapsImageView)
    AppCompatImageView meteorologicalMapsImageView;
    @BindView(R.id.previousTextView)
    AppCompatTextView previousTextView;
    @BindView(R.id.nextTextView)
    AppCompatTextView nextTextView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitleTextView)
    AppCompatTextView toolbarTitleTextView;
    @BindView(R.id.toolbarSubtitleLocationTextView)
    AppCompatTextView toolbarSubtitleLocationTextView;

    @BindView(R.id.longTermWeatherDescription)
    AppCompatTextView longTermWeatherDescription;
    @BindView(R.id.longTermWeatherDescriptionRootLayout)
    View longTermWeatherDescriptionRootLayout;
    @BindView(R.id.daysTitleTextView)
    AppCompatTextView daysTitleTextView;
    @BindView(R.id.longTermDaysRecyclerView)
    RecyclerView longTermDaysRecyclerView;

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

    @BindView(R.id.satelliteImageView)
    AppCompatImageView satelliteImageView;
    @BindView(R.id.neighbouringAreasContainer)
    View neighbouringAreasContainer;
    @BindView(R.id.neighbouringAreasExpandableLinearLayout)
    ExpandableLayout neighbouringAreasExpandableLinearLayout;

    @BindView(R.id.windDescriptionTextView)
    AppCompatTextView windDescriptionTextView;
    @BindView(R.id.minWindSpeedValueTextView)
    AppCompatTextView minWindSpeedValueTextView;
    @BindView(R.id.maxWindSpeedValueTextView)
    AppCompatTextView maxWindSpeedValueTextView;
    @BindView(R.id.windImageContainerLinearLayout)
    LinearLayout windImageContainerLinearLayout;
    @BindView(R.id.maxGustWindSpeedValueTextView)
    TextView maxGustWindSpeedValueTextView;
    @BindView(R.id.maxGustTextView)
    AppCompatTextView maxGustTextView;
    @BindView(R.id.longTermDescriptionLabel)
    AppCompatTextView longTermDescriptionLabel;

    @BindView(R.id.neighbouringAreasLinerListView)
    GridListLayout  neighbouringAreasLinerListView;

    @BindView(R.id.stickyAdViewContainer)
    AdBannerFrameLayout stickyAdViewContainer;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.longTermScrollView)
    NestedScrollView longTermScrollView;
    @BindView(R.id.recommendedCategories)
    RecommendedCategoriesLayout recommendedCategories;


    /**
     * Created in initPresenter and used by every click handler and view callback, so it must exist
     * before initLayout and the first fetch in onCreate.
     */
    private MonthlyLongTermPresenter monthlyLongTermPresenter;
    private MonthlyLongTermRecyclerViewAdapter monthlyLongTermRecyclerViewAdapter;
    private NeighbouringAreasAdapter neighbouringAreasAdapter;


    /**
     * Defaults to 0 when the intent has no id. It is replaced when a neighbouring area is picked,
     * so later map, satellite and weekly screens open for that area.
     */
    private long locationId;
    private String locationName;
    /**
     * -1 means no month was passed in; onCreate then asks the presenter for the current month.
     */
    private int month;

    /**
     * Only checked in onCreate, together with month, to decide which fetch to start; the presenter
     * itself receives only the month.
     */
    private int year;


    @OnClick(R.id.backImageView)
    void backButtonClick() {
        finish();
    }

    @OnClick(R.id.previousTextView)
    void previousMonthClick() {
        // The presenter decides which month is previous. checkPreviousNextButtonsVisibility hides
        // this button and makes it unclickable when hasPreviousMonth is false.
        monthlyLongTermPresenter.getLongTermPredictionsForPreviousMonth();
    }

    @OnClick(R.id.nextTextView)
    void nextMonthClick() {
        monthlyLongTermPresenter.getLongTermPredictionsForNextMonth();
    }

    @OnClick(R.id.selectMonthLinearLayout)
    void onSelectMonthClicked() {
        showSelectMonthPicker();
    }

    @OnClick(R.id.meteorologicalMapsContainer)
    void onMeteorologicalMapClick() {
        goToMeteorologicalMap();
    }

    @OnClick(R.id.satelliteMapContainer)
    void onSatelliteMapClick() {
        goToSatelliteMap();
    }

    @OnClick(R.id.neighbouringAreasButton)
    void onNeighbouringAreasClick() {
        // Expands or collapses the neighbouring areas list; resetViews collapses it again whenever
        // new data is shown.
        neighbouringAreasExpandableLinearLayout.toggle();
    }

    @OnClick(R.id.aboutMonthsButton)
    void onInfoClick() {
        showLongTermPopUpMessage();
    }

    @OnClick(R.id.siteTextView)
    void onSiteClicked() {
        FreemeteoIntent.openSite(this);
    }

    // Override methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_long_term_monthly);

        // All @BindView fields stay null until this bind, so nothing below may touch a view before
        // it.
        ButterKnife.bind(this);

        // Must run before initPresenter, because the presenter is built with locationId.
        getPassData();
        initToolbar(toolbar);
        initPresenter();
        initLayout();

        // Both values must be set to take the selected-month path. For example, an intent that
        // carries a month but no year leaves year at -1, so the current month is loaded instead.
        if(year != -1 && month != -1) {
            monthlyLongTermPresenter.getLongTermPredictionsForSelectedMonth(month);
        } else {
            monthlyLongTermPresenter.getLongTermPredictionsForCurrentMonth();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the analytics screen name is set again each time the screen
        // becomes visible.
        if(getApplication() != null)
            ((FreemeteoApplication)getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.long_term_monthly));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the banner's ad view; the null check covers the case where the field was never
        // bound.
        if(stickyAdViewContainer != null)
            stickyAdViewContainer.destroyAdView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 is the date picker
        if(requestCode == 4 && resultCode == RESULT_OK) {
            // The date picker's missing extras read as -1. A week of -1 means a whole month was
            // chosen; any other week hands off to the weekly screen.
            int year = data.getIntExtra("extra_date_picker_year", -1);
            int month = data.getIntExtra("extra_date_picker_month", -1);
            int week = data.getIntExtra("extra_date_picker_week", -1);

            if(year != -1 && month != -1) {
                if(week == -1) {
                    monthlyLongTermPresenter.getLongTermPredictionsForSelectedMonth(month);
                } else {
                    // Opens the weekly view for the chosen week, and this activity finishes
                    // instead of reloading.
                    goToWeeklyLongTerm(year, month, week);
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uses the same extra keys that getPassData reads, so the location and the picked date carry
     * over.
     */
    private void goToWeeklyLongTerm(int year, int month, int week) {
        Intent intent = new Intent(this, WeeklyLongTermActivity.class);

        intent.putExtra("extra_forecast_location_id", locationId);
        intent.putExtra("extra_forecast_location_name", locationName);

        intent.putExtra("extra_date_picker_year", year);
        intent.putExtra("extra_date_picker_month", month);
        intent.putExtra("extra_date_picker_week", week);
        startActivity(intent);

        // Finishing removes this screen from the back stack, so going back from the weekly view
        // does not return here.
        finish();
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // Returns without changes when there is no toolbar to set up.
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            // The built-in title and home button are turned off because the title and location are
            // drawn in toolbarTitleTextView and toolbarSubtitleLocationTextView by
            // updateToolbarTitle.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void connectivityRefresh(boolean isConnected) {
    }

    @Override
    public void showLoading() {
        // Hides the content while a fetch runs; showData reverses both visibilities.
        dataLinearLayout.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPredictions(LongTermViewModel longTermViewModel) {
        // Presenter callbacks can arrive after finish() was called, for example after leaving for
        // the weekly or map screen, so a finishing activity skips all view updates.
        if (!isFinishing()) {
            setLongTermWeatherDescription(longTermViewModel);
            setPredictionDays(longTermViewModel);
            setMonthTitle(longTermViewModel);

            setLongTermTemperatureDescription(longTermViewModel);
            setLongTermTemperatures(longTermViewModel);
            setLongTermWind(longTermViewModel);

            // Reads the presenter's month state after the fetch, so the next and previous buttons
            // reflect the month that was just loaded.
            checkPreviousNextButtonsVisibility();

            showMapImage(longTermViewModel.getMapImage());
            showSatelliteImage(longTermViewModel.getSatelliteImage());
            showLastUpdateDate(longTermViewModel.getLastUpdated());
        }
    }

    @Override
    public void showErrorFetchingPredictions() {

    }

    @Override
    public void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreas) {
        // Shows the container and hands the list to the adapter; hideNeighbouringAreas removes the
        // whole section from the layout instead.
        if(!isFinishing()) {
            neighbouringAreasContainer.setVisibility(View.VISIBLE);

            neighbouringAreasAdapter.updateItems(neighbouringAreas);
        }
    }

    @Override
    public void hideNeighbouringAreas() {
        neighbouringAreasContainer.setVisibility(View.GONE);
    }

    @Override
    public void showData() {
        if (!isFinishing()) {
            // The toolbar is refreshed here because locationName may have changed after a
            // neighbouring area was picked.
            updateToolbarTitle();

            dataLinearLayout.setVisibility(View.VISIBLE);
            loadingProgressBar.setVisibility(View.GONE);

            // Collapses the areas list and scrolls to the top, so every newly loaded month or
            // location starts from the top of the page.
            resetViews();
        }
    }

    @Override
    public void showStickyAd(String stickyAd) {
        if (!isFinishing()) {
            stickyAdViewContainer.loadLargeBanner(stickyAd);
        }
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner right away, then asks the presenter for the current month's
        // predictions.
        swipeRefreshLayout.setRefreshing(false);
        monthlyLongTermPresenter.getLongTermPredictionsForCurrentMonth();
    }


    // Local methods
    private void resetViews() {
        neighbouringAreasExpandableLinearLayout.collapse();
        longTermScrollView.scrollTo(0,0);
    }

    private void getPassData() {
        if(getIntent() != null) {
            // The id defaults to 0 and the month and year default to -1 when the extras are
            // absent. These are the same fallbacks as in the no-intent branch below.
            locationId = getIntent().getLongExtra("extra_forecast_location_id", 0);
            locationName = getIntent().getStringExtra("extra_forecast_location_name");

            month = getIntent().getIntExtra("extra_date_picker_month", -1);

            year = getIntent().getIntExtra("extra_date_picker_year", -1);

        } else {
            locationName = "";
            locationId = 0;
            month = -1;
            year = -1;
        }

        // A null name becomes an empty string, so the toolbar subtitle and the extras put into
        // outgoing intents never carry null.
        if(locationName == null)
            locationName = "";
    }

    private void initPresenter() {
        SettingsProxy settingsManager  = FreemeteoApplication.injectSettingsProxy();

        // The server language resource is parsed with Long.parseLong, which throws
        // NumberFormatException if that string is not a plain number.
        monthlyLongTermPresenter = new MonthlyLongTermPresenter(this,
                FreemeteoApplication.injectForecastRepository(), locationId, settingsManager.getUnits(),
                Long.parseLong(getString(R.string.server_language)));

        // init runs once here, before onCreate starts the first prediction request.
        monthlyLongTermPresenter.init();
    }

    private void initLayout() {
        updateToolbarTitle();

        // Swipe refresh
        swipeRefreshLayout.setOnRefreshListener(this);

        // Days
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Days are laid out four per row. ColoredItemDecoration gets the same 4 as the grid column
        // count, so keep the two values equal when changing either.
        longTermDaysRecyclerView.setLayoutManager(layoutManager);
        longTermDaysRecyclerView.addItemDecoration(
                new ColoredItemDecoration(
                                ContextCompat.getColor(this, R.color.light_gray_translucent_20),
                                getResources().getDimensionPixelSize(R.dimen.global_margin_one),
                                4));


        monthlyLongTermRecyclerViewAdapter = new MonthlyLongTermRecyclerViewAdapter(this);
        longTermDaysRecyclerView.setAdapter(monthlyLongTermRecyclerViewAdapter);

        // Previous - next month
        previousTextView.setText(R.string.monthly_longterm_button_previous_month);
        // These are placeholder labels. checkPreviousNextButtonsVisibility replaces them with the
        // presenter's month titles once predictions arrive.
        nextTextView.setText(R.string.monthly_longterm_button_next_month);

        // Neighbouring areas
        neighbouringAreasAdapter = new NeighbouringAreasAdapter();
        neighbouringAreasLinerListView.setAdapter(neighbouringAreasAdapter);
        // Tapping an area switches this screen to it. Items that resolve to null are ignored.
        neighbouringAreasAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int position) {
                NeighbouringArea neighbouringArea = neighbouringAreasAdapter.getItem(position);

                if(neighbouringArea != null) {
                    // Updating the fields here means later toolbar titles and outgoing intents use
                    // the new area.
                    MonthlyLongTermActivity.this.locationId = neighbouringArea.getId();
                    MonthlyLongTermActivity.this.locationName = neighbouringArea.getName();

                    monthlyLongTermPresenter.onNeighbouringAreaSelected(neighbouringArea);

                    // Also broadcasts the selection on the default EventBus, so subscribers
                    // outside this screen learn about the location change.
                    EventBus.getDefault().post(new NeighbouringAreaSelected(neighbouringArea));
                }
            }
        });

        // Recommended categories
        RecommendedCategoriesPresenter recommendedCategoriesPresenter = new RecommendedCategoriesPresenter(recommendedCategories, FreemeteoApplication.injectForecastRepository());
        // The recommended categories section gets its own presenter, fed from the same forecast
        // repository that the monthly presenter uses.
        recommendedCategories.setPresenter(recommendedCategoriesPresenter);

    }

    private void updateToolbarTitle() {
        // Called both at setup and on every showData, so the subtitle follows locationName when it
        // changes.
        toolbarTitleTextView.setText(getString(R.string.monthly_longterm_toolbar_title));
        toolbarSubtitleLocationTextView.setText(locationName);
    }

    private void setPredictionDays(LongTermViewModel longTermViewModel) {
        // Guards against predictions arriving before initLayout has created the adapter.
        if(monthlyLongTermRecyclerViewAdapter != null) {
            monthlyLongTermRecyclerViewAdapter.setPredictionDayList(longTermViewModel.getDays());
        }
    }

    private void setLongTermWeatherDescription(LongTermViewModel longTermViewModel) {
        // Null or empty text hides the whole description block; otherwise the HTML content is
        // rendered into the text view.
        if(!StringUtils.isEmptyOrNull(longTermViewModel.getWeatherDescription())) {
            longTermWeatherDescription.setText(StringUtils.getHtmlContent(longTermViewModel.getWeatherDescription()));
            longTermWeatherDescriptionRootLayout.setVisibility(View.VISIBLE);
        } else {
            longTermWeatherDescriptionRootLayout.setVisibility(View.GONE);
        }
    }

    private void setMonthTitle(LongTermViewModel longTermViewModel) {
        // The same month title is shown both in the header and above the day grid.
        titleTextView.setText(longTermViewModel.getLongTermTitle());
        daysTitleTextView.setText(longTermViewModel.getLongTermTitle());
    }

    private void setLongTermTemperatureDescription(LongTermViewModel longTermViewModel) {
        longTermTemperatureDescription.setText(StringUtils.getHtmlContent(longTermViewModel.getTemperatureDescription()));
    }

    private void setLongTermTemperatures(LongTermViewModel longTermViewModel) {
        maxTemperatureTextView.setText(longTermViewModel.getMaxTemperature());
        minTemperatureTextView.setText(longTermViewModel.getMinTemperature());

        // Each value fills both its number label and its bar label, so the two always show the
        // same text.
        dayTemperatureTextView.setText(longTermViewModel.getDayTemperature());
        dayTemperatureBarTextView.setText(longTermViewModel.getDayTemperature());

        nightTemperatureTextView.setText(longTermViewModel.getNightTemperature());
        nightTemperatureBarTextView.setText(longTermViewModel.getNightTemperature());
        
    }

    private void setLongTermWind(LongTermViewModel longTermViewModel) {
        windDescriptionTextView.setText(StringUtils.getHtmlContent(longTermViewModel.getWindDescription()));

        minWindSpeedValueTextView.setText(longTermViewModel.getMinWindValue());
        maxWindSpeedValueTextView.setText(longTermViewModel.getMaxWindValue());

        // The gust value is only written when the model says gusts are shown.
        if(longTermViewModel.isShowMaxGust())
            maxGustWindSpeedValueTextView.setText(longTermViewModel.getMaxGustWindValue());

        longTermDescriptionLabel.setText(StringUtils.getHtmlContent(longTermViewModel.getFooterDescription()));

        // INVISIBLE rather than GONE keeps the gust label's space, so the row layout does not
        // shift between months.
        maxGustTextView.setVisibility(longTermViewModel.isShowMaxGust() ? View.VISIBLE : View.INVISIBLE);

        // The old icons are cleared first; otherwise icons from earlier months would pile up in
        // the container.
        windImageContainerLinearLayout.removeAllViews();
        // Icons and degrees are paired by index, so both lists must be the same size. For example,
        // with 3 icons and 2 degrees no icon is drawn and the container stays empty.
        if(longTermViewModel.getWindDirectionIconRes().size() == longTermViewModel.getWindDirectionDegrees().size()) {
            for (int i = 0; i < longTermViewModel.getWindDirectionIconRes().size(); i++) {
                addWindDirectionIcon(windImageContainerLinearLayout,
                        longTermViewModel.getWindDirectionIconRes().get(i),
                        longTermViewModel.getWindDirectionDegrees().get(i));
            }
        }
    }

    private void showSatelliteImage(String satelliteImage) {
        // Picasso loads the image asynchronously into the view. With no URL, the view is made
        // INVISIBLE so its space is kept.
        if(!StringUtils.isEmptyOrNull(satelliteImage)) {
            Picasso.get().load(satelliteImage).into(satelliteImageView);
            satelliteImageView.setVisibility(View.VISIBLE);
        } else {
            satelliteImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void showMapImage(String mapImage) {
        // Same handling as the satellite image: the image is loaded when there is a URL, and
        // hidden with its space kept when there is none.
        if(!StringUtils.isEmptyOrNull(mapImage)) {
            Picasso.get().load(mapImage).into(meteorologicalMapsImageView);
            meteorologicalMapsImageView.setVisibility(View.VISIBLE);
        } else {
            meteorologicalMapsImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void showLastUpdateDate(String lastUpdated) {
        lastUpdateTextView.setText(lastUpdated);
    }

    private void updatePreviousNextButtonsText() {
        // The titles come from the presenter's current month state, which is why this runs after
        // each prediction load.
        nextTextView.setText(monthlyLongTermPresenter.getNextMonthTitle());
        previousTextView.setText(monthlyLongTermPresenter.getPreviousMonthTitle());
    }

    private void checkPreviousNextButtonsVisibility() {
        updatePreviousNextButtonsText();


        // Next month
        if(monthlyLongTermPresenter.hasNextMonth()) {
            nextTextView.setVisibility(View.VISIBLE);
            nextTextView.setClickable(true);
        } else {
            nextTextView.setVisibility(View.INVISIBLE);
            nextTextView.setClickable(false);
        }

        // Previous month
        if(monthlyLongTermPresenter.hasPreviousMonth()) {
            previousTextView.setVisibility(View.VISIBLE);
            previousTextView.setClickable(true);
        } else {
            previousTextView.setVisibility(View.INVISIBLE);
            previousTextView.setClickable(false);
        }
    }

    private void showSelectMonthPicker() {
        Intent datePickerIntent = new Intent(this, DatePickerActivity.class);

        // The picker opens at the presenter's current date, and request code 4 must match the
        // check in onActivityResult.
        datePickerIntent.putExtra("extra_date_picker_start_date", monthlyLongTermPresenter.getCurrentDateForPicker());
        startActivityForResult(datePickerIntent, 4);
    }

    public void goToSatelliteMap() {
        Intent intent = new Intent(this, SatelliteActivity.class);
        // The current location is passed on, including a neighbouring area picked on this screen.
        intent.putExtra("extra_forecast_location_id", locationId);
        intent.putExtra("extra_forecast_location_name", locationName);
        startActivity(intent);

        // This screen closes, so back navigation from the satellite view skips it.
        finish();
    }

    public void goToMeteorologicalMap() {
        // Mirrors goToSatelliteMap: same extras, and this activity finishes after starting the map
        // screen.
        Intent intent = new Intent(this, MeteorologicalMapActivity.class);
        intent.putExtra("extra_forecast_location_id", locationId);
        intent.putExtra("extra_forecast_location_name", locationName);
        startActivity(intent);

        finish();
    }
}
