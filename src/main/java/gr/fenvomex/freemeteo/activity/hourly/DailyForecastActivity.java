/*
 * Shows the hourly forecast for one location as a swipeable pager with one page per day. On
 * creation, and again after reconnecting or a locale change, a new presenter is built and the
 * intent extras are read into fields before the presenter is initialised. Loading an interstitial
 * ad gates the forecast request: only dismissing that ad, or failing to load or show it, calls
 * initForeCastData. That method asks the presenter for forecasts, subtitle and sticky ad, and the
 * presenter answers through the view methods here, such as showHourlyForecasts, which builds the
 * pager. Pull-to-refresh asks for the day currently on screen.
 */
package gr.fenvomex.freemeteo.activity.hourly;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.domain.entity.hourly.DailyForecast;
import gr.fenvomex.freemeteo.fragment.hourly.HourlyForecastFragment;
import gr.fenvomex.freemeteo.model.mvp.presenter.hourly.DailyForecastPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.hourly.DailyForecastView;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.viewpager.CirclePageIndicator;

import java.util.List;

import timber.log.Timber;

public class DailyForecastActivity extends BaseActivity implements DailyForecastView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.hourlyForecastsProgressBar)
    View hourlyForecastsProgressBar;

    @BindView(R.id.circlePageIndicator)
    CirclePageIndicator circlePageIndicator;

    @BindView(R.id.hourForecastsPager)
    ViewPager hourForecastsPager;

    @BindView(R.id.toolbarTitleTextView)
    TextView toolbarTitleTextView;

    @BindView(R.id.toolbarSubtitleLocationTextView)
    TextView toolbarSubtitleLocationTextView;

    @BindView(R.id.stickyAdViewContainer)
    AdBannerFrameLayout stickyAdViewContainer;

    @BindView(R.id.noInternetContainer)
    View noInternetContainer;

    /**
     * Holds the loaded interstitial from onAdLoaded until it is dismissed; it is null before
     * loading and after dismissal.
     */
    private InterstitialAd shownInterstitialAd = null;

    private DailyForecastPresenter dailyForecastPresenter;

    /**
     * locationId, locationName and daySelected are filled only by getIntentData, and later
     * presenter calls read them from these fields.
     */
    private long locationId;
    private String locationName;
    private int daySelected;

    /**
     * Stays false unless the intent carries the extra; it decides whether pressing Home logs an
     * analytics event.
     */
    private boolean isFromWeekly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_daily_forecast);

        ButterKnife.bind(this);

        initViews();

        // The presenter must exist before getIntentData runs, because getIntentData ends by
        // calling init on it.
        dailyForecastPresenter = new DailyForecastPresenter(this, FreemeteoApplication.injectForecastRepository());
        getIntentData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        
        if(getApplication() != null) {
            ((FreemeteoApplication)getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.hourly_weather));
        }
    }

    @Override
    public void connectivityRefresh(boolean isConnected) {
        if(isConnected){
            // The old presenter is dropped and the whole start-up sequence runs again, reloading
            // forecasts once the connection is back.
            dailyForecastPresenter = new DailyForecastPresenter(this, FreemeteoApplication.injectForecastRepository());
            getIntentData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (stickyAdViewContainer != null) {
            stickyAdViewContainer.destroyAdView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // The event is sent only when the screen was opened from the weekly view; the same
            // string serves as both action and label.
            if (isFromWeekly)
                ((FreemeteoApplication) getApplicationContext()).setEventWithScreenNameForGoogleAnalytics(getString(R.string.hourly_weather), getString(R.string.back_to_weekly_event_label), getString(R.string.back_to_weekly_event_label));
            finish();
        }

        // super still runs after finish, so the event is not consumed here.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void initToolbar(Toolbar toolbar){
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The system title is hidden because toolbarTitleTextView shows the title instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void showHourlyForecastsLoading() {
        hourlyForecastsProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideHourlyForecastsLoading() {
        hourlyForecastsProgressBar.setVisibility(View.GONE);
    }

    public void showHourlyForecasts(List<DailyForecast> dailyForecasts, int daySelected, boolean isFromCache) {
        noInternetContainer.setVisibility(View.GONE);

        circlePageIndicator.setVisibility(View.VISIBLE);
        hourForecastsPager.setVisibility(View.VISIBLE);

        // Each call builds a new adapter over the given list, which replaces whatever the pager
        // showed before.
        DaysPagerAdapter daysPagerAdapter = new DaysPagerAdapter(getSupportFragmentManager(), dailyForecasts);

        // The limit equals the number of days, so every day's fragment stays alive while swiping;
        // with 7 days all 7 are kept.
        hourForecastsPager.setOffscreenPageLimit(dailyForecasts.size());
        hourForecastsPager.setAdapter(daysPagerAdapter);

        circlePageIndicator.setViewPager(hourForecastsPager);

        // daySelected is a zero-based position in dailyForecasts, so 0 opens on the first day in
        // the list.
        hourForecastsPager.setCurrentItem(daySelected);
    }

    /**
     * Only the pager is hidden while refreshing; the page indicator stays visible.
     */
    public void showRefreshHourlyForecastsLoading(){
        hourForecastsPager.setVisibility(View.GONE);
    }

    public void hideRefreshHourlyForecastLoading(){
        hourForecastsPager.setVisibility(View.VISIBLE);
    }

    public void showToolbarSubtitle(String locationName) {
        toolbarSubtitleLocationTextView.setText(locationName);
    }

    public void showInterstitialAd(String adUnitID){

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, and the forecast is not requested until one of these callbacks
        // leads to initForeCastData.
        InterstitialAd.load(this, adUnitID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                shownInterstitialAd = interstitialAd;

                // The callback is attached before show, so dismissing the ad is what starts the
                // forecast load.
                shownInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

                shownInterstitialAd.show(DailyForecastActivity.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // If the ad fails to load, the forecast is loaded straight away, so the screen is
                // not left empty.
                initForeCastData();
            }
        });
    }

    public void showStickyAd(String adUnitId) {
        Timber.d("FreeMeteo -> DailyForeCastActivity -> showStickyAd -> stickyAdViewContainer loadLargeBanner");

        stickyAdViewContainer.loadLargeBanner(adUnitId);
    }

    @Override
    public void showNoInternetConnection() {
        circlePageIndicator.setVisibility(View.GONE);
        hourForecastsPager.setVisibility(View.GONE);

        noInternetContainer.setVisibility(View.VISIBLE);
    }

    private void initViews(){
        initToolbar(toolbar);

        toolbarTitleTextView.setText(getString(R.string.hourly_forecast_list_toolbar_title));
    }

    private void getIntentData(){
        Intent intent = getIntent();

        if (intent != null)
        {
            // A missing location id or day falls back to 0, and a missing name gives null.
            locationId =  intent.getLongExtra("extra_forecast_location_id", 0);
            locationName = intent.getStringExtra("extra_forecast_location_name");
            daySelected = intent.getIntExtra("extra_day_selected", 0);
            // The current field value is the default, so a missing extra keeps the earlier state.
            isFromWeekly = intent.getBooleanExtra("extra_from_weekly", isFromWeekly);

            initPresenter();
        }
    }

    private void initPresenter(){
        dailyForecastPresenter.init();
    }

    private void initForeCastData(){
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();

        // The server language string resource is parsed as a long; a non-numeric value would throw
        // NumberFormatException here.
        dailyForecastPresenter.getHourlyForecasts(locationId, settingsProxy.getUnits(), Long.parseLong(getString(R.string.server_language)), daySelected);
        dailyForecastPresenter.showToolbarSubtitle(locationName);
        dailyForecastPresenter.showStickyAd();
    }

    /**
     * One shared callback is used for every interstitial this activity loads.
     */
    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            // The reference is cleared so a dismissed ad is never kept or shown again.
            shownInterstitialAd = null;

            initForeCastData();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // If the ad cannot be shown, the forecast is loaded anyway so the screen is not left empty.
            initForeCastData();
        }
    };

    @Override
    public void onRefresh() {
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        // The pager's current item is passed instead of daySelected, so a refresh keeps the day
        // the user is looking at.
        dailyForecastPresenter.refreshHourlyForecasts(settingsProxy.getUnits(), Long.parseLong(getString(R.string.server_language)), hourForecastsPager.getCurrentItem(), true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a locale change triggers this; the title is re-read in the new language and the
        // presenter and data are rebuilt.
        if(hasLocaleChanged(newConfig)){
            initViews();
            dailyForecastPresenter = new DailyForecastPresenter(this, FreemeteoApplication.injectForecastRepository());
            getIntentData();
        }
    }

    /**
     * Each page gets a new HourlyForecastFragment for that day; FragmentStatePagerAdapter saves
     * and restores page state through the fragment manager.
     */
    private class DaysPagerAdapter extends FragmentStatePagerAdapter {
        private List<DailyForecast> dailyForecasts;

        DaysPagerAdapter(FragmentManager fm, List<DailyForecast> forecastList) {
            super(fm);

            // The list is kept by reference, so the page count follows its size.
            dailyForecasts = forecastList;
        }

        @Override
        public Fragment getItem(int position) {
            return HourlyForecastFragment.newInstance(dailyForecasts.get(position));
        }

        @Override
        public int getCount() {
            // An empty list gives a pager with no pages.
            return dailyForecasts.size();
        }
    }
}
