/*
 * Android screen that shows one location's weather history a month at a time, in a
 * MonthlyHistoryPresenter/MonthlyHistoryView pair. onCreate reads the location from the launching
 * intent, binds views, builds the adapters and presenter, then asks the presenter for the current
 * month. The presenter reports back through the MonthlyHistoryView methods, which switch between
 * loading, data and empty states and fill in titles, images, ads and neighbouring areas. Clicks on
 * month navigation, the month picker or a neighbouring area go back to the presenter. Map,
 * satellite and day taps open other screens with the same location extras. locationId and
 * locationName are shared by all of these paths and change when a neighbouring area is picked.
 */
package gr.fenvomex.freemeteo.activity.history.monthly;

import android.content.Intent;
import android.core.common.utils.common.string.StringUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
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
import com.mirevik.kristiawan.rackmonthpicker.RackMonthPicker;
import com.mirevik.kristiawan.rackmonthpicker.listener.DateMonthDialogListener;
import com.mirevik.kristiawan.rackmonthpicker.listener.OnCancelMonthDialogListener;
import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.activity.history.daily.DailyHistoryActivity;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.activity.satellite.SatelliteActivity;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.history.monthly.MonthlyHistoryAdapter;
import gr.fenvomex.freemeteo.adapter.neighbouringArea.NeighbouringAreasAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.callbacks.history.monthly.OnDaySelectedListener;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.event.locationChanged.NeighbouringAreaSelected;
import gr.fenvomex.freemeteo.model.history.monthly.data.MonthlyHistoryDataViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.history.monthly.MonthlyHistoryPresenter;
import gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories.RecommendedCategoriesPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.history.monthly.MonthlyHistoryView;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.expandable.ExpandableLinearLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.listView.LinearListView;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;

import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

public class MonthlyHistoryActivity extends BaseActivity implements MonthlyHistoryView, SwipeRefreshLayout.OnRefreshListener, OnDaySelectedListener {

    /**
     * End angles of the expand indicator. initLayout interpolates between them by animation
     * fraction, so a fraction of 0 gives 90, 0.5 gives 0 and 1 gives -90; resetViews puts it back
     * to the collapsed angle.
     */
    private static final float EXPAND_INDICATOR_COLLAPSED_ROTATION = 90f;
    private static final float EXPAND_INDICATOR_EXPANDED_ROTATION = -90f;

    /**
     * Set by getPassData and replaced when a neighbouring area is chosen. Every outgoing intent
     * copies these two values, so a change here carries the new location to the next screen.
     * getPassData never leaves locationName null.
     */
    private String locationName;
    private long locationId;

    //region binded views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.toolbarTitleTextView)
    AppCompatTextView toolbarTitleTextView;
    @BindView(R.id.toolbarSubtitleLocationTextView)
    AppCompatTextView toolbarSubtitleLocationTextView;

    @BindView(R.id.satelliteImageView)
    AppCompatImageView satelliteImageView;
    @BindView(R.id.meteorologicalMapsImageView)
    AppCompatImageView meteorologicalMapsImageView;
    @BindView(R.id.lastUpdateTextView)
    AppCompatTextView lastUpdateTextView;
    @BindView(R.id.dateTextView)
    AppCompatTextView dateTextView;
    @BindView(R.id.nextTextView)
    AppCompatTextView nextMonthTextView;
    @BindView(R.id.previousTextView)
    AppCompatTextView previousMonthTextView;

    @BindView(R.id.historyScrollView)
    NestedScrollView historyScrollView;
    @BindView(R.id.loadingProgressBar)
    View loadingProgressBar;
    @BindView(R.id.dataLinearLayout)
    LinearLayout dataLinearLayout;
    @BindView(R.id.historyLinearListView)
    LinearListView historyLinearListView;
    @BindView(R.id.emptyHistoryTextView)
    View emptyHistoryTextView;
    @BindView(R.id.expandIndicator)
    AppCompatImageView expandIndicator;
    @BindView(R.id.neighbouringAreasContainer)
    View neighbouringAreasContainer;

    @BindView(R.id.neighbouringAreasExpandableLinearLayout)
    ExpandableLayout neighbouringAreasExpandableLinearLayout;
    @BindView(R.id.recommendedCategories)
    RecommendedCategoriesLayout recommendedCategories;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.neighbouringAreasLinerListView)
    GridListLayout neighbouringAreasLinerListView;
    @BindView(R.id.stickyAdViewContainer)
    AdBannerFrameLayout stickyAdViewContainer;
    //endregion

    private MonthlyHistoryPresenter monthlyHistoryPresenter;
    private MonthlyHistoryAdapter monthlyHistoryAdapter;
    private NeighbouringAreasAdapter neighbouringAreasAdapter;

    /**
     * At most one picker is kept here. showSelectMonthPicker dismisses any earlier one first, a
     * positive choice clears the field, and onDestroy dismisses whatever is left.
     */
    private RackMonthPicker datePickerDialog;

    @OnClick(R.id.backImageView)
    void backButtonClick() {
        finish();
    }

    /**
     * Only the adapter's expanded state is toggled here; the indicator follows through the
     * animation listener set in initLayout.
     */
    @OnClick(R.id.expandButton)
    void onExpandButtonClick() {
        monthlyHistoryAdapter.toggle();
    }

    /**
     * Previous and next only ask the presenter. It works out the new month and reports back
     * through setMonthTitle and the enable methods.
     */
    @OnClick(R.id.previousTextView)
    void onPreviousMonthClicked() {
        monthlyHistoryPresenter.getMonthlyHistoryForPreviousMonth();
    }

    @OnClick(R.id.nextTextView)
    void onNextMonthClicked() {
        monthlyHistoryPresenter.getMonthlyHistoryForNextMonth();
    }

    @OnClick(R.id.selectMonth)
    void onSelectMonthClicked() {
        showSelectMonthPicker();
    }

    @OnClick(R.id.meteorologicalMapsImageView)
    void onMeteorologicalMapClick() {
        goToMeteorologicalMap();
    }

    @OnClick(R.id.satelliteImageView)
    void onSatelliteMapClick() {
        goToSatelliteMap();
    }

    /**
     * Tapping the header opens or closes the neighbouring-area list; resetViews collapses it again
     * whenever new data is shown.
     */
    @OnClick(R.id.neighbouringAreasContainer)
    void onNeighbouringAreasClick() {
        neighbouringAreasExpandableLinearLayout.toggle();
    }

    @OnClick(R.id.versionNameTextView)
    void onSiteClicked() {
        FreemeteoIntent.openSite(this);
    }


    /**
     * Order matters. getPassData must run before initToolbar, whose title uses locationName, and
     * before initPresenter, which takes locationId. initLayout creates the adapters that the view
     * callbacks use. The presenter must exist before fetchMonthlyHistory calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_history_monthly);
        ButterKnife.bind(this);

        getPassData();
        initToolbar(toolbar);

        initLayout();
        initPresenter();

        fetchMonthlyHistory();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The cast assumes the application class is FreemeteoApplication.
        if (getApplication() != null) {
            ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.monthly_history));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes an open picker so it does not outlive the activity.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }

        // Releases the sticky banner's ad view along with the screen.
        if (stickyAdViewContainer != null) {
            stickyAdViewContainer.destroyAdView();
        }
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // With no toolbar, the method returns before updateToolbarTitle, so the title views are
        // not filled here.
        if (toolbar == null) {
            return;
        }

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The built-in title and home button are turned off; the custom title views and back
            // image take their place.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        updateToolbarTitle();
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    @Override
    public void connectivityRefresh(boolean isOnline) {
    }

    /**
     * Loading hides the data block, the list and the empty message together. The list stays hidden
     * until setMonthlyHistoryData or showEmptyDailyHistory decides it.
     */
    @Override
    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
        historyLinearListView.setVisibility(View.GONE);
        dataLinearLayout.setVisibility(View.GONE);
        emptyHistoryTextView.setVisibility(View.GONE);
    }

    @Override
    public void showData() {
        // Before the data block is shown, the expand state, the indicator, the neighbour list and
        // the scroll position are reset. List visibility is left to setMonthlyHistoryData.
        resetViews();
        loadingProgressBar.setVisibility(View.GONE);
        dataLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The data block stays visible while only the list gives way to the empty message.
     */
    @Override
    public void showEmptyDailyHistory() {
        loadingProgressBar.setVisibility(View.GONE);
        dataLinearLayout.setVisibility(View.VISIBLE);
        historyLinearListView.setVisibility(View.GONE);
        emptyHistoryTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMonthlyHistoryData(List<MonthlyHistoryDataViewModel> monthlyHistoryData) {
        // Skipped while the activity is finishing, so late results do not touch a closing screen.
        if (!isFinishing()) {
            monthlyHistoryAdapter.setMonthlyHistoryData(monthlyHistoryData);
            historyLinearListView.setVisibility(View.VISIBLE);
            emptyHistoryTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMonthTitle(String month) {
        dateTextView.setText(month);
    }

    @Override
    public void enableNextMonth(boolean enable) {
        // Next uses GONE and drops out of the layout, while previous uses INVISIBLE and keeps its
        // space.
        nextMonthTextView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enablePreviousMonth(boolean enable) {
        previousMonthTextView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreas) {
        neighbouringAreasContainer.setVisibility(View.VISIBLE);
        neighbouringAreasAdapter.updateItems(neighbouringAreas);
    }

    @Override
    public void hideNeighbouringAreas() {
        neighbouringAreasContainer.setVisibility(View.GONE);
    }

    @Override
    public void showSatelliteImage(String url) {
        if (!isFinishing()) {
            // A null or empty URL hides the image but keeps its space; otherwise Picasso loads it
            // asynchronously into the view.
            if (!StringUtils.isEmptyOrNull(url)) {
                Picasso.get()
                        .load(url)
                        .into(satelliteImageView);
                satelliteImageView.setVisibility(View.VISIBLE);
            } else {
                satelliteImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showMapImage(String url) {
        if (!isFinishing()) {
            // Same handling as the satellite image, applied to the map thumbnail.
            if (!StringUtils.isEmptyOrNull(url)) {
                Picasso.get()
                        .load(url)
                        .into(meteorologicalMapsImageView);
                meteorologicalMapsImageView.setVisibility(View.VISIBLE);
            } else {
                meteorologicalMapsImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showStickyAd(String url) {
        // Ad loading is skipped once the activity is finishing.
        if (!isFinishing()) {
            stickyAdViewContainer.loadLargeBanner(url);
        }
    }

    @Override
    public void showNoDataAvailableForSelectedDate() {
        // The single neutral button closes the dialog and reopens the month picker so another
        // month can be chosen straight away.
        new MaterialDialog.Builder(this)
                .title(R.string.monthly_history_no_data_available_for_selected_date_dialog_title)
                .content(R.string.monthly_history_no_data_available_for_selected_date_dialog_text)
                .neutralText(R.string.monthly_history_no_data_available_for_selected_date_dialog_ok)
                .onNeutral((dialog, which) -> {
                    dialog.dismiss();
                    showSelectMonthPicker();
                })
                .show();
    }

    @Override
    public void updateToolbarTitle() {
        // The title is a fixed string and the subtitle is the current locationName, so calling
        // this again after a neighbour change refreshes the subtitle.
        if (!isFinishing()) {
            toolbarTitleTextView.setText(getString(R.string.monthly_history_toolbar_title));
            toolbarSubtitleLocationTextView.setText(locationName);
        }
    }

    @Override
    public void showLastUpdateDate(String date) {
        lastUpdateTextView.setText(date);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; progress is then shown through showLoading when the
        // presenter reports loading. The reload uses getMonthlyHistoryForCurrentMonth, the same
        // call onCreate makes.
        swipeRefreshLayout.setRefreshing(false);
        fetchMonthlyHistory();
    }


    /**
     * Returns the screen to its starting layout: all days collapsed, indicator at 90 degrees,
     * neighbour list closed and scrolled to the top.
     */
    private void resetViews() {
        monthlyHistoryAdapter.resetExpandedState();
        expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);
        neighbouringAreasExpandableLinearLayout.collapse();
        historyScrollView.scrollTo(0, 0);
    }

    /**
     * The extra keys match those put on outgoing intents, so screens hand the location to each
     * other. A missing id defaults to 0.
     */
    private void getPassData() {
        if (getIntent() != null) {
            locationId = getIntent().getLongExtra("extra_forecast_location_id", 0);
            locationName = getIntent().getStringExtra("extra_forecast_location_name");
        } else {
            locationName = "";
            locationId = 0;
        }

        // getStringExtra returns null when the extra is absent, and this turns it into an empty
        // string.
        locationName = locationName == null ? "" : locationName;
    }

    private void initPresenter() {
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();

        // The server_language string resource is parsed as a long; a non-numeric value would throw
        // NumberFormatException here.
        monthlyHistoryPresenter = new MonthlyHistoryPresenter(
                this,
                locationId,
                settingsProxy.getUnits(),
                Long.parseLong(getString(R.string.server_language)),
                FreemeteoApplication.injectForecastRepository());
        monthlyHistoryPresenter.init();
    }

    private void initLayout() {
        // The activity is passed to the adapter twice; it implements OnDaySelectedListener, so day
        // taps can reach onDaySelected.
        monthlyHistoryAdapter = new MonthlyHistoryAdapter(this, this);
        expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);
        historyLinearListView.setAdapter(monthlyHistoryAdapter);
        monthlyHistoryAdapter.setAnimationUpdateListener(new ExpandableLinearLayout.AnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(float fraction) {
                // Linear interpolation: 90 + fraction × (-180). A fraction of 0.25 gives 45
                // degrees.
                expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION + fraction * (EXPAND_INDICATOR_EXPANDED_ROTATION - EXPAND_INDICATOR_COLLAPSED_ROTATION));
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);

        neighbouringAreasAdapter = new NeighbouringAreasAdapter();
        neighbouringAreasLinerListView.setAdapter(neighbouringAreasAdapter);
        neighbouringAreasAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            // The fields are updated before the presenter and the event bus are told, so later
            // navigation carries the new location. The event lets other EventBus subscribers react
            // to the change.
            @Override
            public void onViewInItemClick(View view, int position) {
                NeighbouringArea area = neighbouringAreasAdapter.getItem(position);

                // getItem can yield null, and such clicks are ignored.
                if (area != null) {
                    locationId = area.getId();
                    locationName = area.getName();
                    monthlyHistoryPresenter.onNeighbouringAreaSelected(area);
                    EventBus.getDefault().post(new NeighbouringAreaSelected(area));
                }
            }
        });

        nextMonthTextView.setText(getResources().getString(R.string.monthly_history_button_next_month));
        previousMonthTextView.setText(getResources().getString(R.string.monthly_history_button_previous_month));

        // The recommended categories block gets its own presenter on the shared forecast
        // repository, separate from the monthly one.
        RecommendedCategoriesPresenter recommendedCategoriesPresenter = new RecommendedCategoriesPresenter(recommendedCategories, FreemeteoApplication.injectForecastRepository());
        recommendedCategories.setPresenter(recommendedCategoriesPresenter);
    }

    private void fetchMonthlyHistory() {
        monthlyHistoryPresenter.getMonthlyHistoryForCurrentMonth();
    }

    private void showSelectMonthPicker() {
        // Dismisses the earlier picker so two dialogs are never open at once.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }

        datePickerDialog =  new RackMonthPicker(this)
                .setCurrentYear((int) monthlyHistoryPresenter.getYear())
                .setCurrentMonth((int) monthlyHistoryPresenter.getMonth())
                .setPositiveButton(new DateMonthDialogListener() {
                    @Override
                    public void onDateMonth(int month, int startDate, String monthLabel) {
                        // The picker's values are forwarded unchanged, startDate first and month
                        // second.
                        monthlyHistoryPresenter.getMonthlyHistoryForSelectedMonth(startDate, month);

                        // Clearing the field means onDestroy and the next open do not act on this
                        // closed dialog.
                        datePickerDialog.dismiss();
                        datePickerDialog = null;
                    }
                })
                .setNegativeButton(new OnCancelMonthDialogListener() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        // Cancel only closes the dialog and leaves the field set; the next open or
                        // onDestroy dismisses it again.
                        dialog.dismiss();
                    }
                });

        // Calendar.MONTH is zero-based, hence the +1: a date in March gives 2, which becomes 3.
        // Without a current date no upper limit is set.
        if (monthlyHistoryPresenter.getCurrentDate() != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(monthlyHistoryPresenter.getCurrentDate());

            datePickerDialog.setMaxMonth(instance.get(Calendar.MONTH) + 1);
            datePickerDialog.setMaxYear(instance.get(Calendar.YEAR));
        }

        // Same conversion for the lower bound; without a limit the picker's default minimum
        // applies.
        if (monthlyHistoryPresenter.getLowerDateLimit() != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(monthlyHistoryPresenter.getLowerDateLimit());

            datePickerDialog.setMinMonth(instance.get(Calendar.MONTH) + 1);
            datePickerDialog.setMinYear(instance.get(Calendar.YEAR));
        }

        datePickerDialog.setForeColor(ContextCompat.getColor(this, R.color.colorPrimary));
        datePickerDialog.show();
    }

    /**
     * This screen finishes after the launch, so going back does not return to it.
     */
    public void goToSatelliteMap() {
        Intent intent = new Intent(this, SatelliteActivity.class);
        intent.putExtra("extra_forecast_location_id", locationId);
        intent.putExtra("extra_forecast_location_name", locationName);

        startActivity(intent);

        finish();
    }

    /**
     * Same pattern as the satellite screen: location extras are copied and this activity finishes.
     */
    public void goToMeteorologicalMap() {
        Intent intent = new Intent(this, MeteorologicalMapActivity.class);
        intent.putExtra("extra_forecast_location_id", locationId);
        intent.putExtra("extra_forecast_location_name", locationName);

        startActivity(intent);

        finish();
    }

    @Override
    public void onDaySelected(long dayTimestamp, boolean dayHasData) {
        // Only days reported as having data open the daily screen with their timestamp; taps on
        // other days do nothing.
        if (dayHasData) {
            Intent intent = new Intent(this, DailyHistoryActivity.class);
            intent.putExtra("extra_forecast_location_id", locationId);
            intent.putExtra("extra_forecast_location_name", locationName);
            intent.putExtra("extra_history_day_timestamp", dayTimestamp);

            startActivity(intent);

            finish();
        }
    }

}
