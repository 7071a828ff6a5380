/*
 * Shows the home screen: a two-page ViewPager over a Picasso-loaded background image, plus a
 * category drawer fragment. HomePresenter is created in onCreate and drives the screen through the
 * HomeView methods, while the pages and the drawer report back through the listener interfaces.
 * Each report is passed to both page fragments, and each call is guarded against null because
 * those references are filled only when the inner adapter instantiates a page. The presenter holds
 * the shared point id and background icon, which page changes, blurring, new pages and the
 * day-detail screen read. RenderScript is created on the first blur and destroyed in onDestroy.
 */
package gr.fenvomex.freemeteo.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.renderscript.RenderScript;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.activity.favorites.FavoriteLocationsActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.callbacks.background.OnBackgroundConditionReadyListener;
import gr.fenvomex.freemeteo.common.callbacks.home.OnHomeCategorySelectedListener;
import gr.fenvomex.freemeteo.common.callbacks.selection.OnDaySelectedListener;
import gr.fenvomex.freemeteo.common.definitions.IntentExtras;
import gr.fenvomex.freemeteo.common.definitions.RequestCodes;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.common.utils.location.LocationPointIdChangedListener;
import gr.fenvomex.freemeteo.common.utils.location.NeighbouringAreaSelectedListener;
import gr.fenvomex.freemeteo.common.utils.location.RefreshFavoriteLocationListener;
import gr.fenvomex.freemeteo.common.utils.scroll.BlurScrollListener;
import gr.fenvomex.freemeteo.common.utils.transformation.BlurTransformation;
import gr.fenvomex.freemeteo.common.utils.unitsChangedListener.UnitsChangedListener;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.fragment.category.CategoryFragment;
import gr.fenvomex.freemeteo.fragment.home.current.CurrentForecastFragment;
import gr.fenvomex.freemeteo.fragment.home.weekly.WeeklyForecastFragment;
import gr.fenvomex.freemeteo.model.event.locationChanged.NeighbouringAreaSelected;
import gr.fenvomex.freemeteo.model.location.ForecastLocationViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.home.HomePresenter;
import gr.fenvomex.freemeteo.model.mvp.view.home.HomeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: a pager with the current weather (page 0) and the seven-day forecast (page 1) over
 * the weather background, and the category drawer. It passes what one page or the drawer reports
 * (location, units, favourite, neighbouring area) on to both pages.
 */
public class HomeActivity extends BaseActivity implements HomeView,
        UnitsChangedListener,
        OnHomeCategorySelectedListener,
        LocationPointIdChangedListener,
        BlurScrollListener,
        OnBackgroundConditionReadyListener,
        NeighbouringAreaSelectedListener,
        RefreshFavoriteLocationListener,
        OnDaySelectedListener,
        ViewPager.OnPageChangeListener {

    /**
     * Page indices compared by the adapter, onPageSelected and onBackgroundConditionReady. getItem
     * treats any position other than 0 as the weekly page, so PAGE_COUNT must stay in step with
     * the cases it handles.
     */
    private static final int CURRENT_FORECAST_PAGE = 0;
    private static final int WEEKLY_FORECAST_PAGE = 1;
    private static final int PAGE_COUNT = 2;

    private static final int BACKGROUND_BLUR_RADIUS = 20;
    /**
     * ViewPropertyAnimator durations are in milliseconds, and each half of the star flash uses
     * this value, so a full flash lasts 600 ms.
     */
    private static final long FAVORITE_ANIMATION_DURATION = 300;

    /**
     * These are filled by ButterKnife.bind in onCreate and stay null until then, so nothing may
     * read them earlier.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homePager)
    ViewPager homePager;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.topShadowView)
    View topShadowView;
    @BindView(R.id.toolbarTitleTextView)
    TextView toolbarTitleTextView;
    @BindView(R.id.emptyStarImageView)
    AppCompatImageView emptyStarImageView;
    @BindView(R.id.fillStarImageView)
    AppCompatImageView fillStarImageView;
    @BindView(R.id.backgroundConditionImageView)
    ImageView backgroundConditionImageView;
    /**
     * Shown by onLocationLoading and hidden again by onLocationChanged.
     */
    @BindView(R.id.locationLoadingProgress)
    View locationLoadingProgress;
    /**
     * Public because WeeklyForecastFragment shows and hides it while the week loads.
     */
    @BindView(R.id.weeklyForecastProgressBar)
    public View weeklyForecastProgressBar;
    /**
     * Toggled only through the public show and hide methods below.
     */
    @BindView(R.id.locationSearchingProgress)
    View locationSearchingProgress;

    /**
     * Created in onCreate before the intent is read. The HomeView methods, the click handlers and
     * the pager adapter all dereference it.
     */
    private HomePresenter homePresenter;
    private CategoryFragment categoryFragment;
    /**
     * Set in HomePagerAdapter.instantiateItem and null until the pager first creates or restores
     * that page, hence the null checks wherever calls are forwarded.
     */
    private CurrentForecastFragment currentForecastFragment;
    private WeeklyForecastFragment weeklyForecastFragment;
    /**
     * Created lazily by blurBackground, reused for later blurs, and released in onDestroy.
     */
    private RenderScript renderScript;

    @OnClick(R.id.showFavoriteLocationsFrameLayout)
    void onShowFavoriteClick() {
        homePresenter.onShowFavoriteLocations();
    }

    @OnClick(R.id.searchLocationImageView)
    void onSearchLocationClick() {
        homePresenter.onShowHomeSearchLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);
        // Must follow setContentView so the views exist, and must precede every use of the bound
        // fields below.
        ButterKnife.bind(this);

        // The toolbar carries its own title view, and the drawer toggle needs it as action bar.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Connectivity changes are listened to while the home screen lives, so every screen
        // above it gets its ConnectivityChange events too.
        ((FreemeteoApplication) getApplication()).initConnectivityReceiver();

        // The drawer fragment is declared in the layout, so it exists once setContentView has run.
        // The cast throws if that id holds another fragment type.
        categoryFragment = (CategoryFragment) getSupportFragmentManager().findFragmentById(R.id.categoryFragment);
        categoryFragment.setup(R.id.categoryFragment, findViewById(R.id.drawerLayout), toolbar);

        // Registered before any adapter is set, so page selections made later through
        // setCurrentItem or swipes reach onPageSelected.
        homePager.addOnPageChangeListener(this);

        homePresenter = new HomePresenter(this, FreemeteoApplication.injectForecastRepository());
        // The splash screen hands over the located place, the search screen a point id.
        Intent intent = getIntent();
        if (intent.hasExtra(IntentExtras.EXTRA_FORECAST_LOCATION_VIEW_MODEL)) {
            ForecastLocationViewModel forecastLocationViewModel = intent.getParcelableExtra(IntentExtras.EXTRA_FORECAST_LOCATION_VIEW_MODEL);
            // The server_language string resource is parsed as a long. A non-numeric value throws
            // NumberFormatException here.
            homePresenter.init(forecastLocationViewModel, Long.parseLong(getString(R.string.server_language)));
        } else {
            // Without either extra the point id falls back to 0.
            homePresenter.init(intent.getLongExtra(IntentExtras.EXTRA_FORECAST_LOCATION_ID, 0));
        }
    }

    @Override
    protected void onDestroy() {
        ((FreemeteoApplication) getApplication()).unRegisterConnectivityReceiverChange();
        // Non-null only if blurBackground ran at least once.
        if (renderScript != null) {
            renderScript.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A back press while the drawer is open only closes the drawer and does not leave the
        // screen.
        if (categoryFragment.isDrawerOpen()) {
            categoryFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Favourites (2) and home search (3) answer with the chosen point id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and a null intent leave the location as it is. An
        // intent without the id extra passes 0.
        if ((requestCode == RequestCodes.REQUEST_CODE_FAVORITE_LOCATION || requestCode == RequestCodes.REQUEST_CODE_HOME_SEARCH_LOCATION)
                && resultCode == RESULT_OK && data != null) {
            onLocationChanged(data.getLongExtra(IntentExtras.EXTRA_FORECAST_LOCATION_ID, 0));
        }
    }

    /**
     * The drawer asks for the location permission through this activity, so the answer is passed
     * on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        categoryFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void connectivityRefresh(boolean isNetworkAvailable) {
        // Only regaining a network triggers a refresh; losing it does nothing here. Pages not yet
        // created are skipped.
        if (isNetworkAvailable) {
            if (currentForecastFragment != null) {
                currentForecastFragment.refresh();
            }
            if (weeklyForecastFragment != null) {
                weeklyForecastFragment.refresh();
            }
        }
    }

    /**
     * A place picked on another screen's neighbouring areas is loaded here too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeighbouringAreaSelectedEvent(NeighbouringAreaSelected neighbouringAreaSelected) {
        // Events that carry no area are dropped. The rest take the same path as a selection made
        // on this screen, which needs a non-null area.
        if (neighbouringAreaSelected.getNeighbouringArea() != null) {
            onNeighbouringAreaSelected(neighbouringAreaSelected.getNeighbouringArea());
        }
    }

    // ============================================================================================
    // HomeView
    // ============================================================================================

    @Override
    public void setToolbarTitleToCurrentForecast() {
        toolbarTitleTextView.setText(R.string.current_weather);
    }

    @Override
    public void setToolbarTitleToWeeklyForecast() {
        toolbarTitleTextView.setText(R.string.weekly_weather);
    }

    @Override
    public void setToolbarTitleToHourlyForecast() {
        toolbarTitleTextView.setText(R.string.hourly_weather);
    }

    /**
     * 0 (no condition, e.g. offline) shows the default background.
     */
    @Override
    public void showBackgroundCondition(int backgroundId) {
        // Picasso loads asynchronously into the same image view that blurBackground uses, so
        // whichever request is made last decides whether the picture is sharp or blurred.
        Picasso.get().load(backgroundOrDefault(backgroundId)).into(backgroundConditionImageView);
    }

    @Override
    public void showFavoriteLocations() {
        // The chosen place comes back through onActivityResult under this request code.
        startActivityForResult(new Intent(this, FavoriteLocationsActivity.class), RequestCodes.REQUEST_CODE_FAVORITE_LOCATION);
    }

    /**
     * The pages are built once, for the presenter's point id; later changes of place are passed
     * to the pages instead.
     */
    @Override
    public void showCurrentForecast() {
        // Sets a fresh adapter whose getItem reads the presenter's point id when a page is made.
        // Without smooth scrolling, setCurrentItem jumps straight to page 0.
        homePager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        homePager.setCurrentItem(CURRENT_FORECAST_PAGE);
    }

    @Override
    public void showWeeklyForecast() {
        // Scrolls smoothly. Once the position changes, onPageSelected updates the title.
        homePager.setCurrentItem(WEEKLY_FORECAST_PAGE, true);
    }

    @Override
    public void showHomeSearchLocation() {
        // A false result from goToHomeSearchLocation is reported through onNoConnectionAvailable,
        // and no screen opens.
        if (!FreemeteoIntent.goToHomeSearchLocation(this, null, RequestCodes.REQUEST_CODE_HOME_SEARCH_LOCATION)) {
            onNoConnectionAvailable();
        }
    }

    // ============================================================================================
    // Calls of the pages and the drawer
    // ============================================================================================

    public void showLocationSearchingProgress() {
        locationSearchingProgress.setVisibility(View.VISIBLE);
    }

    public void hideLocationSearchingProgress() {
        locationSearchingProgress.setVisibility(View.GONE);
    }

    /**
     * Back to the current weather page, both pages scrolled to their top.
     */
    public void onResetUserInterface() {
        // The jump is not animated. Scroll resets are skipped for pages not created yet.
        homePager.setCurrentItem(CURRENT_FORECAST_PAGE);
        if (currentForecastFragment != null) {
            currentForecastFragment.onResetToTopViewScrolling();
        }
        if (weeklyForecastFragment != null) {
            weeklyForecastFragment.onResetToTopViewScrolling();
        }
    }

    /**
     * The weekly page shows the background blurred.
     */
    public void blurBackground() {
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }
        // Blurs the presenter's stored icon, not an argument, so onBackgroundConditionReady must
        // have stored the icon first for the blur to match the current weather.
        Picasso.get()
                .load(backgroundOrDefault(homePresenter.getBackgroundIcon()))
                .transform(new BlurTransformation(renderScript, BACKGROUND_BLUR_RADIUS))
                .into(backgroundConditionImageView);
    }

    /**
     * The filled star flashes over the toolbar's favourites star.
     */
    public void startFavoriteIconAnimation() {
        // Cancelling stops a running flash. Cancelled animations skip their end actions, so a
        // quick second call restarts from transparent instead of queuing extra fades.
        fillStarImageView.animate().cancel();
        fillStarImageView.setAlpha(0f);
        fillStarImageView.setVisibility(View.VISIBLE);
        // Fades in over 300 ms, then the end action fades out over another 300 ms and hides the
        // view.
        fillStarImageView.animate()
                .alpha(1f)
                .setDuration(FAVORITE_ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        fillStarImageView.animate()
                                .alpha(0f)
                                .setDuration(FAVORITE_ANIMATION_DURATION)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        // INVISIBLE keeps the star's layout space, so the toolbar
                                        // does not shift between flashes.
                                        fillStarImageView.setVisibility(View.INVISIBLE);
                                    }
                                });
                    }
                });
    }

    // ============================================================================================
    // Listeners
    // ============================================================================================

    @Override
    public void onUnitsChanged() {
        if (currentForecastFragment != null) {
            currentForecastFragment.onUnitsChanged();
        }
        if (weeklyForecastFragment != null) {
            weeklyForecastFragment.onUnitsChanged();
        }
    }

    @Override
    public void onShowHome() {
        onResetUserInterface();
    }

    @Override
    public void onLocationChanged(long pointId) {
        // The presenter is updated first, so pages built later and onDaySelectedAt use the new id.
        // The loading indicator is hidden even if neither page exists yet.
        homePresenter.setPointLocationId(pointId);
        if (currentForecastFragment != null) {
            currentForecastFragment.onLocationChanged(pointId);
        }
        if (weeklyForecastFragment != null) {
            weeklyForecastFragment.onLocationChanged(pointId);
        }
        locationLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLocationLoading() {
        locationLoadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The shade under the toolbar darkens as the current page's app bar collapses (offset 0 down
     * to minus its scroll range).
     */
    @Override
    public void onAppBarOffsetScrolling(int offset) {
        // Example: with a 56 px toolbar, an offset of -28 gives alpha 0.5, and -112 is clamped to
        // 1.
        int height = toolbar.getHeight();
        // A toolbar that is not laid out yet has height 0. Skipping that case keeps 0/0f from
        // producing a NaN alpha.
        if (height > 0) {
            topShadowView.setAlpha(Math.min(1f, Math.abs(offset) / (float) height));
        }
    }

    @Override
    public void onScrolledVertically(int verticalOffset) {
        // the shade follows onAppBarOffsetScrolling alone
    }

    @Override
    public void onScrolledHorizontally(float alpha) {
        // the shade follows onAppBarOffsetScrolling alone
    }

    @Override
    public void onBackgroundConditionReady(int weatherCondition) {
        // The icon is stored before the branch, so that switching back to page 0 lets
        // onPageSelected redraw it sharp.
        homePresenter.setBackgroundIcon(weatherCondition);
        if (homePager.getCurrentItem() == WEEKLY_FORECAST_PAGE) {
            blurBackground();
        } else {
            showBackgroundCondition(weatherCondition);
        }
    }

    @Override
    public void onNeighbouringAreaSelected(NeighbouringArea area) {
        // area must be non-null, since getId is called on it directly. The event subscriber above
        // filters nulls before calling here.
        homePresenter.setPointLocationId(area.getId());
        if (currentForecastFragment != null) {
            currentForecastFragment.onNeighbouringAreaSelected(area);
        }
        if (weeklyForecastFragment != null) {
            weeklyForecastFragment.onNeighbouringAreaSelected(area);
        }
    }

    @Override
    public void refreshFavorite() {
        if (currentForecastFragment != null) {
            currentForecastFragment.refreshFavorite();
        }
        if (weeklyForecastFragment != null) {
            weeklyForecastFragment.refreshFavorite();
        }
    }

    @Override
    public void onDaySelectedAt(int position, String currentLongDateHeader) {
        // Opens the daily screen for the presenter's current point id, with the tapped position
        // and date header. A false result is reported as no connection.
        if (!FreemeteoIntent.goToDailyForecast(this, homePresenter.getPointLocationId(), currentLongDateHeader, position, true)) {
            onNoConnectionAvailable();
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scrolling between pages needs no action here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The weekly page blurs the background itself when it shows; the current page gets it sharp
     * again.
     */
    @Override
    public void onPageSelected(int position) {
        homePresenter.setToolbarTitleByPosition(position);
        // Only page 0 redraws here. Selecting page 1 changes just the title.
        if (position == CURRENT_FORECAST_PAGE) {
            showBackgroundCondition(homePresenter.getBackgroundIcon());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int backgroundOrDefault(int backgroundId) {
        // For example, 0 yields ic_background_default, and any other id is passed through
        // unchanged.
        return backgroundId != 0 ? backgroundId : R.mipmap.ic_background_default;
    }

    /**
     * Page 0 current weather, page 1 the week. The pages are kept as the pager makes or restores
     * them, so that calls can be passed on to them.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fragmentManager) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
            // resumed state; the other page is held at started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Read when the page is made, so a page created after onLocationChanged or
            // onNeighbouringAreaSelected starts with the new id.
            long pointLocationId = homePresenter.getPointLocationId();
            if (position == CURRENT_FORECAST_PAGE) {
                return CurrentForecastFragment.newInstance(pointLocationId);
            }
            return WeeklyForecastFragment.newInstance(pointLocationId);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // When the FragmentManager already holds the page, for instance after recreation,
            // super returns that fragment without calling getItem. This override is therefore what
            // captures restored pages too.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Any fragment that is not the current-weather type is cast to the weekly type, so
            // adding a third page type would throw ClassCastException here.
            if (fragment instanceof CurrentForecastFragment) {
                currentForecastFragment = (CurrentForecastFragment) fragment;
            } else {
                weeklyForecastFragment = (WeeklyForecastFragment) fragment;
            }
            return fragment;
        }
    }
}
