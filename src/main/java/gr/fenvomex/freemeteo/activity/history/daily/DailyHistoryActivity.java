/*
 * Android screen that shows one day's weather history for a location, with controls to move
 * between days, pick a date, switch to a neighbouring area and jump to satellite or map screens.
 * onCreate reads the location id, name and an optional day timestamp from the launching intent,
 * builds the adapters, creates a DailyHistoryPresenter and asks it for data. The presenter holds
 * the current day and its date limits, and it drives the screen through the DailyHistoryView
 * callbacks implemented here. User actions are forwarded to the presenter, which keeps the current
 * day; the activity keeps only the launch timestamp and the location.
 */
package gr.fenvomex.freemeteo.activity.history.daily;

import android.content.Intent;
import android.core.common.utils.common.string.StringUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.activity.satellite.SatelliteActivity;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.history.daily.DailyHistoryAdapter;
import gr.fenvomex.freemeteo.adapter.neighbouringArea.NeighbouringAreasAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.FreeMeteoAppUtils;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.event.locationChanged.NeighbouringAreaSelected;
import gr.fenvomex.freemeteo.model.history.daily.data.DailyHistoryDataViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.history.daily.DailyHistoryPresenter;
import gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories.RecommendedCategoriesPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.history.daily.DailyHistoryView;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.expandable.ExpandableLinearLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.listView.LinearListView;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, the swipe-to-refresh listener and the date picker's callback. The
 * views come from layout_history_daily through ButterKnife, so no bound field may be used before
 * ButterKnife.bind in onCreate.
 */
public class DailyHistoryActivity extends BaseActivity implements
        DailyHistoryView,
        SwipeRefreshLayout.OnRefreshListener,
        DatePickerDialog.OnDateSetListener {
    /**
     * Collapsed is 90 degrees and expanded is -90 degrees.
     */
    private static final float EXPAND_INDICATOR_COLLAPSED_ROTATION = 90.0f;
    private static final float EXPAND_INDICATOR_EXPANDED_ROTATION = -90.0f;

    /*
    * ButterKnife View Binding
    * */
    @BindView(R.id.toolbarTitleTextView)
    AppCompatTextView toolbarTitleTextView;
    @BindView(R.id.toolbarSubtitleLocationTextView)
    AppCompatTextView toolbarSubtitleLocationTextView;
    @BindView(R.id.historyLinearListView)
    LinearListView historyLinearListView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingProgressBar)
    View loadingProgressBar;
    @BindView(R.id.emptyHistoryTextView)
    View emptyHistoryTextView;
    @BindView(R.id.historyScrollView)
    NestedScrollView historyScrollView;
    @BindView(R.id.dataLinearLayout)
    LinearLayout dataLinearLayout;
    @BindView(R.id.nextTextView)
    AppCompatTextView nextDayTextView;
    @BindView(R.id.previousTextView)
    AppCompatTextView previousDayTextView;
    @BindView(R.id.dateTextView)
    AppCompatTextView dateTextView;
    @BindView(R.id.expandIndicator)
    AppCompatImageView expandIndicator;
    @BindView(R.id.lastUpdateTextView)
    AppCompatTextView lastUpdateTextView;
    @BindView(R.id.satelliteImageView)
    AppCompatImageView satelliteImageView;
    @BindView(R.id.meteorologicalMapsImageView)
    AppCompatImageView meteorologicalMapsImageView;
    @BindView(R.id.stickyAdViewContainer)
    AdBannerFrameLayout stickyAdViewContainer;
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.neighbouringAreasContainer)
    View neighbouringAreasContainer;
    @BindView(R.id.neighbouringAreasLinerListView)
    GridListLayout neighbouringAreasLinerListView;
    @BindView(R.id.neighbouringAreasExpandableLinearLayout)
    ExpandableLayout neighbouringAreasExpandableLinearLayout;
    @BindView(R.id.recommendedCategories)
    RecommendedCategoriesLayout recommendedCategories;

    private DailyHistoryPresenter dailyHistoryPresenter;
    /**
     * Day requested by the launching intent, in milliseconds; -1 means the current day. It is set
     * only in getPassData, so later day changes made through the presenter do not alter it.
     */
    private long timestamp;
    /**
     * Defaults to 0 when the intent has no id; it is replaced when a neighbouring area is chosen,
     * and the map and satellite screens receive the new value.
     */
    private long locationId;
    private DailyHistoryAdapter dailyHistoryAdapter;
    /**
     * Kept so an open picker can be dismissed before a new one is shown and in onDestroy. It is
     * set to null once a date has been chosen.
     */
    private DatePickerDialog datePickerDialog;
    private NeighbouringAreasAdapter neighbouringAreasAdapter;// Adapter for neighbouring areas grid view.
    private String locationName;

    @OnClick(R.id.backImageView)
    void backButtonClick() {
        finish();
    }

    @OnClick(R.id.expandButtonView)
    void onExpandButtonClick() {
        // Toggles the expanded state of the history rows; the arrow rotation follows through the
        // animation listener set in initLayout.
        dailyHistoryAdapter.toggle();
    }

    @OnClick(R.id.previousTextView)
    void onPreviousDayClicked() {
        // The presenter owns the current day, so the activity only forwards the request.
        dailyHistoryPresenter.getDailyHistoryForPreviousDay();
    }

    @OnClick(R.id.nextTextView)
    void onNextDayClicked() {
        dailyHistoryPresenter.getDailyHistoryForNextDay();
    }

    @OnClick(R.id.datePickerDialogPicker)
    void onSelectDayClicked() {
        showSelectDayPicker();
    }

    @OnClick(R.id.meteorologicalMapsContainer)
    void onMeteorologicalMapClick() {
        goToMeteorologicalMap();
    }

    @OnClick(R.id.satelliteContainer)
    void onSatelliteMapClick() {
        goToSatelliteMap();
    }

    @OnClick(R.id.neighbouringAreasContainer)
    void onNeighbouringAreasClick() {
        neighbouringAreasExpandableLinearLayout.toggle();
    }

    @OnClick(R.id.siteImageView)
    void onSiteClicked() {
        FreemeteoIntent.openSite(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_history_daily);
        ButterKnife.bind(this);
        // Must run before initToolbar, which shows locationName, and before initPresenter, which
        // takes locationId and timestamp.
        getPassData();// Get data that passed with intents.
        initToolbar(toolbar);
        // Creates the adapters before the presenter exists, because the view callbacks the
        // presenter invokes write into them.
        initLayout();
        initPresenter();
        // The first load comes last, once the presenter is built and initialised.
        fetchDailyHistory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check guards the cast to FreemeteoApplication before the screen name is set.
        if (getApplication() != null) {
            ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.daily_history));
        }
    }

    /**
     * Connectivity changes are ignored here; data reloads only through swipe refresh, day
     * navigation, the date picker or a neighbouring area.
     */
    @Override
    public void connectivityRefresh(final boolean isConnected) {
        // Connectivity has been changed
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a picker that is still open so it does not outlive the activity.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
        if (stickyAdViewContainer != null) {
            stickyAdViewContainer.destroyAdView();
        }
    }

    @Override
    public void showLoading() {
        // Hides the list, the data container and the empty message, so only the progress bar
        // remains.
        loadingProgressBar.setVisibility(View.VISIBLE);
        historyLinearListView.setVisibility(View.GONE);
        dataLinearLayout.setVisibility(View.GONE);
        emptyHistoryTextView.setVisibility(View.GONE);
    }

    @Override
    public void showData() {
        // Collapses the rows and the neighbouring areas and scrolls to the top, so each newly
        // loaded day starts in the same state. Whether the list or the empty message is visible is
        // left to setDailyHistoryData or showEmptyDailyHistory.
        resetViews();
        loadingProgressBar.setVisibility(View.GONE);
        dataLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyDailyHistory() {
        loadingProgressBar.setVisibility(View.GONE);
        // The data container stays visible, with the empty message shown in place of the list.
        dataLinearLayout.setVisibility(View.VISIBLE);
        historyLinearListView.setVisibility(View.GONE);
        emptyHistoryTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDailyHistoryData(final List<DailyHistoryDataViewModel> dailyHistoryDataViewModelArrayList) {
        // Results can arrive after finish(), for example once a map button has left the screen, so
        // they are dropped then.
        if (isFinishing()) {
            return;
        }
        dailyHistoryAdapter.setDailyHistoryData(dailyHistoryDataViewModelArrayList);
        historyLinearListView.setVisibility(View.VISIBLE);
        emptyHistoryTextView.setVisibility(View.GONE);
    }

    @Override
    public void setDayTitle(final String dayTitle) {
        dateTextView.setText(dayTitle);
    }

    @Override
    public void enableNextDay(final boolean shouldEnable) {
        // INVISIBLE rather than GONE keeps the button's space, and disabling the click stops
        // requests past the presenter's limits.
        nextDayTextView.setVisibility((shouldEnable) ? View.VISIBLE : View.INVISIBLE);
        nextDayTextView.setEnabled(shouldEnable);
        nextDayTextView.setClickable(shouldEnable);
    }

    @Override
    public void enablePreviousDay(final boolean shouldEnable) {
        previousDayTextView.setVisibility((shouldEnable) ? View.VISIBLE : View.INVISIBLE);
        previousDayTextView.setEnabled(shouldEnable);
        previousDayTextView.setClickable(shouldEnable);
    }

    @Override
    public void showNeighbouringAreas(final List<NeighbouringArea> neighbouringAreas) {
        if (isFinishing()) {
            return;
        }
        // The container is made visible before the items are passed to the adapter;
        // hideNeighbouringAreas removes it again with GONE.
        neighbouringAreasContainer.setVisibility(View.VISIBLE);
        neighbouringAreasAdapter.updateItems(neighbouringAreas);
    }

    @Override
    public void hideNeighbouringAreas() {
        neighbouringAreasContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLastUpdateDate(final String lastUpdate) {
        lastUpdateTextView.setText(lastUpdate);
    }

    @Override
    public void showSatelliteImage(final String url) {
        if (isFinishing()) {
            return;
        }
        // Picasso loads the image asynchronously into the view; a null or empty url leaves the
        // slot blank.
        if (!StringUtils.isEmptyOrNull(url)) {
            Picasso.get()
                   .load(url)
                   .into(satelliteImageView);
            satelliteImageView.setVisibility(View.VISIBLE);
        } else {
            // Keep the view's space in the layout.
            satelliteImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMapImage(final String url) {
        if (isFinishing()) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(url)) {
            Picasso.get()
                   .load(url)
                   .into(meteorologicalMapsImageView);
            meteorologicalMapsImageView.setVisibility(View.VISIBLE);
        } else {
            // Keep the view's space in the layout.
            meteorologicalMapsImageView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void showStickyAd(final String staticAdCode) {
        // The ad code comes from the presenter and is loaded into a large banner in the fixed
        // container.
        stickyAdViewContainer.loadLargeBanner(staticAdCode);
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared at once, and the reload goes through fetchDailyHistory. That uses
        // the launch timestamp, so a refresh reloads the launch day, or today when none was
        // passed, not the day currently shown.
        swipeRefreshLayout.setRefreshing(false);
        fetchDailyHistory();
    }

    @Override
    public void updateToolbarTitle() {
        // Called from initToolbar and through the view interface; the subtitle shows locationName
        // as it is at the time of the call.
        toolbarTitleTextView.setText(getString(R.string.daily_history_toolbar_title));
        toolbarSubtitleLocationTextView.setText(locationName);
    }

    @Override
    protected void initToolbar(final Toolbar toolbar) {
        // With no toolbar the method returns early, and the title texts are not filled either.
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in home button and title are turned off, because the layout uses its own
            // title views and back image.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        updateToolbarTitle();
    }

    private void resetViews() {
        dailyHistoryAdapter.resetExpandedState();
        // Rotation 90 is the collapsed arrow, matching the adapter's reset state.
        expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION); // Reset the expand indicator.
        neighbouringAreasExpandableLinearLayout.collapse();
        historyScrollView.scrollTo(0, 0); // Move the scroll view to top.
    }

    private void initLayout() {
        // The history rows come from this adapter, which the list view renders.
        dailyHistoryAdapter = new DailyHistoryAdapter(this);

        /* Set the indicator rotation to initial collapsed state. */
        expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);
        historyLinearListView.setAdapter(dailyHistoryAdapter);

        // Animation listener for daily history expandable layout.
        dailyHistoryAdapter.setAnimationUpdateListener(new ExpandableLinearLayout.AnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(final float progress) {
                // Interpolates linearly from collapsed to expanded: progress 0 gives 90, progress
                // 1 gives -90, and progress 0.5 gives (-180 × 0.5) + 90 = 0.
                expandIndicator.setRotation(((EXPAND_INDICATOR_EXPANDED_ROTATION - EXPAND_INDICATOR_COLLAPSED_ROTATION) * progress) + EXPAND_INDICATOR_COLLAPSED_ROTATION);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);

        // Neighbouring areas layout.
        neighbouringAreasAdapter = new NeighbouringAreasAdapter();
        neighbouringAreasLinerListView.setAdapter(neighbouringAreasAdapter);
        neighbouringAreasAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {

            @Override
            public void onViewInItemClick(final View view,
                                          final int position) {
                // getItem may return null, so only a real area updates the stored location, tells
                // the presenter and posts NeighbouringAreaSelected on the default EventBus for
                // other subscribers.
                NeighbouringArea neighbouringArea = neighbouringAreasAdapter.getItem(position);
                if (neighbouringArea != null) {
                    locationId = neighbouringArea.getId();
                    locationName = neighbouringArea.getName();
                    // Notify presenter and change the location.
                    dailyHistoryPresenter.onNeighbouringAreaSelected(neighbouringArea);
                    // Post the location change to any subscriber.
                    EventBus.getDefault()
                            .post(new NeighbouringAreaSelected(neighbouringArea));
                }
            }
        });

        /* Texts */
        nextDayTextView.setText(getResources().getString(R.string.daily_history_button_next_day));
        previousDayTextView.setText(getResources().getString(R.string.daily_history_button_previous_day));

        /* Recommended categories */
        RecommendedCategoriesPresenter recommendedCategoriesPresenter = new RecommendedCategoriesPresenter(this.recommendedCategories, FreemeteoApplication.injectForecastRepository());
        recommendedCategories.setPresenter(recommendedCategoriesPresenter);
    }

    /**
     * Retrieve the passing data from previous activity.
     */
    private void getPassData() {
        Intent passIntent = getIntent();
        if (passIntent != null) {
            // Missing extras fall back to id 0 and timestamp -1; getStringExtra gives null for a
            // missing name, which is handled below.
            locationId = passIntent.getLongExtra("extra_forecast_location_id", 0L);
            locationName = passIntent.getStringExtra("extra_forecast_location_name");
            timestamp = passIntent.getLongExtra("extra_history_day_timestamp", -1L); // -1 represents the current day.
        } else {
            locationName = "";
            locationId = 0;
            timestamp = -1L;// Initial value that represents current day.
        }

        // Validate data.
        if (locationName == null) {
            // Normalised to empty so the toolbar subtitle and the outgoing intents never carry
            // null.
            locationName = "";
        }
    }

    private void initPresenter() {
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        // Units come from the stored settings, and the language id is parsed from a string
        // resource. A resource value that is not numeric would throw NumberFormatException here.
        dailyHistoryPresenter = new DailyHistoryPresenter(this, locationId, settingsProxy.getUnits(), Long.parseLong(getString(R.string.server_language)), FreemeteoApplication.injectForecastRepository());
        // If timestamp is different from -1 we need to set it to the presenter first.
        if (timestamp != -1L) {
            // Set before init so the presenter starts from the passed day instead of today.
            dailyHistoryPresenter.setCurrentTimeStampMillis(timestamp);
        }
        // Init presenter.
        dailyHistoryPresenter.init();
    }

    /**
     * Fetch daily history data according to whether a day timestamp was passed here or not.
     * Without a passed timestamp it is -1L.
     */
    private void fetchDailyHistory() {
        // Check whether a day was passed in.
        if (timestamp == -1L) {
            dailyHistoryPresenter.getDailyHistoryForCurrentDay();
        } else {
            // The timestamp arrives in milliseconds and this presenter call takes seconds, so
            // 1,700,000,000,000 ms becomes 1,700,000,000. onDateSet uses a different presenter
            // method that takes milliseconds.
            dailyHistoryPresenter.getDailyHistoryFromSelectedDay(timestamp / 1000);
        }
    }

    /**
     * Show the select day calendar.
     */
    private void showSelectDayPicker() {
        // Any previous picker is dismissed so that two are never stacked.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
        // Currently shown day.
        Calendar today = Calendar.getInstance();
        // The picker opens on the presenter's current day, read in the device's default time zone.
        today.setTimeInMillis(dailyHistoryPresenter.getCurrentDateInMillis());
        datePickerDialog = DatePickerDialog.newInstance(this,
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        // Apply limits.
        if (dailyHistoryPresenter.getLowerDateLimitWithOffsetApplied() != null) {
            Calendar lowerDateLimit = Calendar.getInstance();
            lowerDateLimit.setTimeInMillis(dailyHistoryPresenter.getLowerDateLimitWithOffsetApplied());
            // We have to remove time.
            Calendar lowerLimitDate = FreeMeteoAppUtils.removeHoursMinutesAndSeconds(lowerDateLimit);
            datePickerDialog.setMinDate(lowerLimitDate);
        }
        // Apply limits.
        Calendar maxDateLimit = Calendar.getInstance();
        maxDateLimit.setTimeInMillis(dailyHistoryPresenter.getMaxDateLimitWithOffsetApplied());
        // We have to remove time.
        Calendar maxLimitDate = FreeMeteoAppUtils.removeHoursMinutesAndSecondsWithUTCTimezone(maxDateLimit);
        datePickerDialog.setMaxDate(maxLimitDate);
        // Only styling: picker layout version and accent colour.
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary));
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(final DatePickerDialog dialog,
                          final int year,
                          final int monthOfYear,
                          final int dayOfMonth) {
        // Create a calendar to use it to remove the hours, minutes and seconds.
        Calendar tempDateHolder = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        tempDateHolder.set(Calendar.YEAR, year);
        tempDateHolder.set(Calendar.MONTH, monthOfYear);
        tempDateHolder.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // We have to remove time.
        Calendar todayWithZeroTime = FreeMeteoAppUtils.removeHoursMinutesAndSeconds(tempDateHolder);
        dailyHistoryPresenter.getDailyHistoryForSelectedDay(todayWithZeroTime.getTimeInMillis());
        // Clearing the field after dismissing means onDestroy has nothing left to close, and the
        // next tap builds a new picker.
        dialog.dismiss();
        datePickerDialog = null;
    }


    @Override
    public void showNoDataAvailableForSelectedDate() {
        // Shown when the chosen date has no data; the neutral button reopens the picker so another
        // day can be chosen.
        new MaterialDialog.Builder(this)
                .title(R.string.daily_history_no_data_available_for_selected_date_dialog_title)
                .content(R.string.daily_history_no_data_available_for_selected_date_dialog_text)
                .neutralText(R.string.daily_history_no_data_available_for_selected_date_dialog_ok)
                .onNeutral((dialog, which) -> {
                    dialog.dismiss();
                    showSelectDayPicker();// Show date selection again.
                })
                .show();
    }

    /**
     * Moves to satellite map screen.
     */
    public void goToSatelliteMap() {
        Intent satelliteIntent = new Intent(this, SatelliteActivity.class);
        // The target screen receives the same location extras this screen read.
        satelliteIntent.putExtra("extra_forecast_location_id", locationId);
        satelliteIntent.putExtra("extra_forecast_location_name", locationName);
        startActivity(satelliteIntent);
        // finish() removes this screen, so going back from the satellite screen does not return to
        // it.
        finish();
    }

    /**
     * Moves to meteorological map screen.
     */
    public void goToMeteorologicalMap() {
        Intent meteorologicalInsentity = new Intent(this, MeteorologicalMapActivity.class);
        meteorologicalInsentity.putExtra("extra_forecast_location_id", locationId);
        meteorologicalInsentity.putExtra("extra_forecast_location_name", locationName);
        startActivity(meteorologicalInsentity);
        // As with the satellite screen, this one closes after starting the map.
        finish();
    }
}
