/*
 * Robolectric tests that drive HomeActivity through its launch intents, its two-page pager, the
 * navigation drawer, activity results, the location permission and connectivity broadcasts, then
 * check the views against what the application's ForecastRepository serves. Each test opens the
 * activity through start or startAt, which runs the full lifecycle and then advances the main
 * looper so queued loads can settle. Helpers find fragments by type and drawer rows by adapter
 * position or label. The controller field holds the running activity so tearDown can destroy it;
 * tests that destroy it themselves set it to null first. One test registers this object on the
 * default EventBus to collect ConnectivityChange events.
 */
package gr.fenvomex.freemeteo.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.about.AboutActivity;
import gr.fenvomex.freemeteo.activity.contact.ContactActivity;
import gr.fenvomex.freemeteo.activity.content.policy.PolicyActivity;
import gr.fenvomex.freemeteo.activity.content.terms.TermsActivity;
import gr.fenvomex.freemeteo.activity.favorites.FavoriteLocationsActivity;
import gr.fenvomex.freemeteo.activity.history.daily.DailyHistoryActivity;
import gr.fenvomex.freemeteo.activity.history.monthly.MonthlyHistoryActivity;
import gr.fenvomex.freemeteo.activity.hourly.DailyForecastActivity;
import gr.fenvomex.freemeteo.activity.longTerm.monthly.MonthlyLongTermActivity;
import gr.fenvomex.freemeteo.activity.longTerm.weekly.WeeklyLongTermActivity;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.activity.meteogram.MeteogramActivity;
import gr.fenvomex.freemeteo.activity.satellite.SatelliteActivity;
import gr.fenvomex.freemeteo.activity.search.HomeSearchLocationActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.fragment.category.CategoryFragment;
import gr.fenvomex.freemeteo.fragment.home.current.CurrentForecastFragment;
import gr.fenvomex.freemeteo.fragment.home.weekly.WeeklyForecastFragment;
import gr.fenvomex.freemeteo.model.event.connectivity.ConnectivityChange;
import gr.fenvomex.freemeteo.model.event.locationChanged.NeighbouringAreaSelected;
import gr.fenvomex.freemeteo.model.location.ForecastLocationViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Point id every test starts from; the assertions expect the repository to resolve it to a
     * place named "Athens".
     */
    private static final long ATHENS = 1001L;
    /**
     * Language id passed with the point id when a test queries favourites or neighbouring areas
     * straight from the repository.
     */
    private static final long LANGUAGE = 1L;

    /**
     * Set by start. tearDown winds it down, so a test that destroys the activity itself must null
     * it to avoid a second destroy.
     */
    private ActivityController<HomeActivity> controller;
    /**
     * Filled by onConnectivityChange only while this test object is registered on the default
     * EventBus.
     */
    private final List<ConnectivityChange> connectivityChanges = new ArrayList<>();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            // Pausing, stopping and destroying in that order ends each test's activity before the
            // next test builds a new one.
            controller.pause().stop().destroy();
        }
    }

    /**
     * EventBus calls this for each ConnectivityChange posted while the test is registered, so the
     * list counts deliveries.
     */
    @Subscribe
    public void onConnectivityChange(ConnectivityChange change) {
        connectivityChanges.add(change);
    }

    private HomeActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle then runs the
        // work those steps posted.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Opens from a bare point id, unlike the splash path in the first test, which passes a whole
     * ForecastLocationViewModel.
     */
    private HomeActivity startAt(long pointId) {
        return start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("extra_forecast_location_id", pointId));
    }

    private static void idle() {
        // Moves the paused main looper's clock forward one second and runs every task due by then,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Polls at most 50 times. Each round idles the looper for one second and sleeps 100 ms of real
     * time, so work on other threads can post back. After about five seconds of wall time the
     * final assertTrue fails if the condition still does not hold.
     */
    private static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ForecastRepository repository() {
        return FreemeteoApplication.injectForecastRepository();
    }

    /**
     * Returns the first attached fragment of the given type. It throws an AssertionError naming
     * the type rather than returning null, so a missing page fails clearly.
     */
    private static <T extends Fragment> T fragment(HomeActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Fragment fragment, int id) {
        // Assumes the fragment already has a view and that the id names a TextView; otherwise this
        // throws instead of returning text.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static RecyclerView drawerList(HomeActivity activity) {
        return fragment(activity, CategoryFragment.class).getView().findViewById(R.id.categoryBurgerMenuRecyclerView);
    }

    /** The drawer's row at an adapter position, laid out. */
    private static View drawerRow(HomeActivity activity, int position) {
        // The list is scrolled first because RecyclerView binds only rows it has laid out. Without
        // the scroll and idle, findViewHolderForAdapterPosition returns null for a far position.
        RecyclerView list = drawerList(activity);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drawer's row of one entry of categoryBurgerMenuArray. */
    private static View drawerRow(HomeActivity activity, String entry) {
        // Skips the first and the last adapter positions. The last row holds the terms, policy,
        // contact and about links used in eachDrawerItemStartsItsScreen. Rows are compared by
        // their categoryNameTextView text.
        for (int position = 1; position < drawerList(activity).getAdapter().getItemCount() - 1; position++) {
            View row = drawerRow(activity, position);
            if (entry.equals(((TextView) row.findViewById(R.id.categoryNameTextView)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no drawer entry " + entry);
    }

    @Test
    public void showsTheCurrentWeatherOfThePlaceTheSplashScreenFound() {
        // Splash-screen path: the whole view model is passed in place of a point id.
        HomeActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("extra_forecast_location_view_model", new ForecastLocationViewModel("Attica", ATHENS, "Greece", 0, "Athens", false)));

        CurrentForecastFragment current = fragment(activity, CurrentForecastFragment.class);
        assertEquals("Athens", text(current, R.id.stationNameTextView));
        assertEquals("°C", text(current, R.id.temperatureUnitTextView));
        assertFalse(text(current, R.id.temperatureValueTextView).isEmpty());
        // The current page lists exactly four hourly summary rows.
        assertEquals(4, ((ViewGroup) current.getView().findViewById(R.id.forecastHourlySummaryLinearListView)).getChildCount());
        assertEquals(activity.getString(R.string.current_weather), activity.toolbarTitleTextView.getText().toString());
        // Opening a place also stores it as the repository's last saved location.
        assertEquals(ATHENS, repository().getLastSavedForecastLocation().blockingFirst().getPointId());
    }

    @Test
    public void swipingToTheSecondPageShowsSevenDays() {
        HomeActivity activity = startAt(ATHENS);

        // Page 1 is the weekly page. Switching to it must make that fragment's menu visible and
        // change the toolbar title.
        activity.homePager.setCurrentItem(1);
        idle();

        WeeklyForecastFragment weekly = fragment(activity, WeeklyForecastFragment.class);
        assertTrue(weekly.isMenuVisible());
        assertEquals(activity.getString(R.string.weekly_weather), activity.toolbarTitleTextView.getText().toString());
        assertEquals("Athens", text(weekly, R.id.stationNameTextView));
        // Seven day rows are shown. The progress bar is gone once they have loaded.
        assertEquals(7, ((ViewGroup) weekly.getView().findViewById(R.id.weeklyForecastLinearListView)).getChildCount());
        assertEquals(View.GONE, activity.weeklyForecastProgressBar.getVisibility());
    }

    @Test
    public void tappingANeighbouringAreaLoadsThatPlaceOnBothPages() {
        HomeActivity activity = startAt(ATHENS);
        CurrentForecastFragment current = fragment(activity, CurrentForecastFragment.class);
        ViewGroup grid = current.getView().findViewById(R.id.neighbouringAreasLinerListView);
        // The first cell's name is read before the click, so it can be compared with both pages
        // and the saved location afterwards.
        View cell = grid.getChildAt(0);
        String name = ((TextView) cell.findViewById(R.id.neighbouringNameTextView)).getText().toString();

        cell.performClick();
        idle();

        assertEquals(name, text(current, R.id.stationNameTextView));
        assertEquals(name, text(fragment(activity, WeeklyForecastFragment.class), R.id.stationNameTextView));
        assertEquals(name, repository().getLastSavedForecastLocation().blockingFirst().getName());
    }

    @Test
    public void aNeighbouringAreaPickedOnAnotherScreenIsLoadedHere() {
        HomeActivity activity = startAt(ATHENS);
        // Index 1 is taken straight from the repository, so the list must hold at least two areas.
        // Posting the event stands for a choice made on another screen.
        NeighbouringArea area = repository().getNeighbouringAreas(ATHENS, LANGUAGE, false, false).blockingFirst().get(1);

        EventBus.getDefault().post(new NeighbouringAreaSelected(area));
        idle();

        assertEquals(area.getName(), text(fragment(activity, CurrentForecastFragment.class), R.id.stationNameTextView));
        assertEquals(area.getName(), text(fragment(activity, WeeklyForecastFragment.class), R.id.stationNameTextView));
    }

    @Test
    public void aPlacePickedInTheFavouritesOrTheSearchIsLoaded() {
        HomeActivity activity = startAt(ATHENS);

        activity.findViewById(R.id.showFavoriteLocationsFrameLayout).performClick();
        // The favourites frame starts FavoriteLocationsActivity for a result. receiveResult hands
        // back an id as if a place had been picked; the assertion expects 1005 to load
        // "Thessaloniki".
        ShadowActivity.IntentForResult favourites = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FavoriteLocationsActivity.class.getName(), favourites.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(favourites.intent, Activity.RESULT_OK, new Intent().putExtra("extra_forecast_location_id", 1005L));
        idle();
        assertEquals("Thessaloniki", text(fragment(activity, CurrentForecastFragment.class), R.id.stationNameTextView));

        activity.findViewById(R.id.searchLocationImageView).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HomeSearchLocationActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search result works the same way; the assertion expects 1007 to reach the weekly
        // page as "Heraklion".
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("extra_forecast_location_id", 1007L));
        idle();
        assertEquals("Heraklion", text(fragment(activity, WeeklyForecastFragment.class), R.id.stationNameTextView));
    }

    @Test
    public void theStarSavesAndRemovesTheFavourite() {
        HomeActivity activity = startAt(ATHENS);
        // The current page's star and the weekly page's checkbox must both follow the repository's
        // favourite flag.
        View star = fragment(activity, CurrentForecastFragment.class).getView().findViewById(R.id.favoriteCheckBox);
        CheckBox weeklyStar = fragment(activity, WeeklyForecastFragment.class).getView().findViewById(R.id.favoriteCheckBox);
        assertFalse(repository().isForecastLocationFavorite(ATHENS, LANGUAGE).blockingFirst());

        star.performClick();
        idle();
        assertTrue(repository().isForecastLocationFavorite(ATHENS, LANGUAGE).blockingFirst());
        // Once the place is saved, the current page hides its star while the weekly checkbox shows
        // as checked.
        assertEquals(View.GONE, star.getVisibility());
        assertTrue(weeklyStar.isChecked());

        // performClick fires even though the star is now GONE, so this second click removes the
        // favourite and brings the star back.
        star.performClick();
        idle();
        assertFalse(repository().isForecastLocationFavorite(ATHENS, LANGUAGE).blockingFirst());
        assertEquals(View.VISIBLE, star.getVisibility());
        assertFalse(weeklyStar.isChecked());
    }

    @Test
    public void theUnitsSwitchReloadsBothPagesInTheOtherUnits() {
        HomeActivity activity = startAt(ATHENS);
        CurrentForecastFragment current = fragment(activity, CurrentForecastFragment.class);
        WeeklyForecastFragment weekly = fragment(activity, WeeklyForecastFragment.class);
        // The drawer's switch starts checked, meaning metric units: °C and km/h. One click must
        // reload both pages in °F and mph.
        CheckBox metric = fragment(activity, CategoryFragment.class).getView().findViewById(R.id.switchDegreesTypeCheckBox);
        assertTrue(metric.isChecked());
        assertTrue(text(weekly, R.id.windSpeedTextView).endsWith("km/h"));

        metric.performClick();
        idle();

        assertFalse(metric.isChecked());
        assertEquals("°F", text(current, R.id.temperatureUnitTextView));
        assertTrue(text(weekly, R.id.windSpeedTextView).endsWith("mph"));
    }

    @Test
    public void eachDrawerItemStartsItsScreen() {
        HomeActivity activity = startAt(ATHENS);
        String[] entries = activity.getResources().getStringArray(R.array.categoryBurgerMenuArray);
        // entries 2..9; 0 (current location) and 1 (home) stay on this screen
        Class<?>[] screens = {DailyForecastActivity.class, MeteogramActivity.class, SatelliteActivity.class,
                MeteorologicalMapActivity.class, DailyHistoryActivity.class, MonthlyHistoryActivity.class,
                MonthlyLongTermActivity.class, WeeklyLongTermActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Entry 2 + i must start screens[i], carrying the place's id and name in its extras.
            drawerRow(activity, entries[2 + i]).performClick();
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(ATHENS, started.getLongExtra("extra_forecast_location_id", 0));
            assertEquals("Athens", started.getStringExtra("extra_forecast_location_name"));
        }

        int[] links = {R.id.termsTextView, R.id.policyTextView, R.id.contactTextView, R.id.aboutTextView};
        Class<?>[] pages = {TermsActivity.class, PolicyActivity.class, ContactActivity.class, AboutActivity.class};
        for (int i = 0; i < links.length; i++) {
            // The last adapter row holds the footer links. It is fetched again on each pass
            // because scrolling can rebind the row.
            drawerRow(activity, drawerList(activity).getAdapter().getItemCount() - 1).findViewById(links[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // Entry 1 returns the pager from the weekly page to page 0 without starting another
        // screen.
        activity.homePager.setCurrentItem(1);
        drawerRow(activity, entries[1]).performClick();
        idle();
        assertEquals(0, activity.homePager.getCurrentItem());
    }

    @Test
    public void currentLocationLoadsTheNearestPlaceOnceThePermissionIsGiven() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled with a last known fix at 40.64, 22.94. The assertions expect the nearest
        // place to be "Thessaloniki".
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location thessaloniki = new Location(LocationManager.GPS_PROVIDER);
        thessaloniki.setLatitude(40.64);
        thessaloniki.setLongitude(22.94);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, thessaloniki);
        HomeActivity activity = startAt(ATHENS);

        // Entry 0 asks for the coarse and fine location permissions with request code 1.
        drawerRow(activity, activity.getResources().getStringArray(R.array.categoryBurgerMenuArray)[0]).performClick();
        idle();
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The permissions are granted on the shadow application, then the result callback is
        // invoked by hand with both marked granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // without Play Services the client fails to connect on its own thread, then the GPS fix is used
        runUntil(() -> "Thessaloniki".equals(text(fragment(activity, CurrentForecastFragment.class), R.id.stationNameTextView)));

        assertEquals("Thessaloniki", text(fragment(activity, CurrentForecastFragment.class), R.id.stationNameTextView));
        assertEquals("Thessaloniki", text(fragment(activity, WeeklyForecastFragment.class), R.id.stationNameTextView));
    }

    @Test
    public void aDrawerEntryStillLoadingWhenTheScreenIsDestroyedDoesNotReachIt() throws InterruptedException {
        HomeActivity activity = startAt(ATHENS);
        // Entry 4 maps to the satellite screen, following the order in
        // eachDrawerItemStartsItsScreen. The activity is destroyed before any idle, so that
        // entry's loading finishes after the screen is gone.
        drawerRow(activity, activity.getResources().getStringArray(R.array.categoryBurgerMenuArray)[4]).performClick();

        controller.pause().stop().destroy();
        controller = null;
        // Ten rounds of real sleep and looper idling give that late work time to complete and post
        // back.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle();
        }
        // the detached drawer can't start the satellite screen, and that error would be logged
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TapLogger")) {
            assertNull(item.throwable);
        }
    }

    @Test
    public void connectivityChangesArePostedWhileTheHomeScreenLives() {
        startAt(ATHENS);
        // Registering after start means only broadcasts sent from here on are counted.
        EventBus.getDefault().register(this);
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);

        // No active network plus EXTRA_NO_CONNECTIVITY must yield exactly one event, reporting no
        // connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        idle();
        assertEquals(1, connectivityChanges.size());
        assertFalse(connectivityChanges.get(0).isConnected());

        // After destruction a connected broadcast adds no event, so the receiver lives only as
        // long as the screen.
        controller.pause().stop().destroy();
        controller = null;
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        idle();
        assertEquals(1, connectivityChanges.size());
    }
}
