/*
 * Supplies the contents of a navigation drawer: a category list with a header and a footer, a
 * metric/imperial checkbox, and a current-location search. It acts as the view for
 * CategoryPresenter. List selections become presenter calls, and the presenter calls back into the
 * show* methods, which start screens with a location id and name and then close the drawer. The
 * location stack is built in onViewCreated. Fixes are passed to the presenter, and a Handler timer
 * stops a search that finds nothing within the timeout. setup() must run with the host's
 * DrawerLayout before the drawer can be opened or closed.
 */
package gr.fenvomex.freemeteo.fragment.category;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.core.logging.console.TapLogger;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.about.AboutActivity;
import gr.fenvomex.freemeteo.activity.contact.ContactActivity;
import gr.fenvomex.freemeteo.activity.content.policy.PolicyActivity;
import gr.fenvomex.freemeteo.activity.content.terms.TermsActivity;
import gr.fenvomex.freemeteo.activity.history.daily.DailyHistoryActivity;
import gr.fenvomex.freemeteo.activity.history.monthly.MonthlyHistoryActivity;
import gr.fenvomex.freemeteo.activity.home.HomeActivity;
import gr.fenvomex.freemeteo.activity.longTerm.monthly.MonthlyLongTermActivity;
import gr.fenvomex.freemeteo.activity.longTerm.weekly.WeeklyLongTermActivity;
import gr.fenvomex.freemeteo.activity.map.MeteorologicalMapActivity;
import gr.fenvomex.freemeteo.activity.satellite.SatelliteActivity;
import gr.fenvomex.freemeteo.adapter.category.CategoryRecyclerViewAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.callbacks.home.OnHomeCategorySelectedListener;
import gr.fenvomex.freemeteo.common.utils.FreeMeteoAppUtils;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.common.utils.location.LocationPointIdChangedListener;
import gr.fenvomex.freemeteo.common.utils.preferences.SharedPreferencesUtils;
import gr.fenvomex.freemeteo.common.utils.unitsChangedListener.UnitsChangedListener;
import gr.fenvomex.freemeteo.location.ActivityLocationPermissionModule;
import gr.fenvomex.freemeteo.location.FragmentGpsNetworkLocationProvider;
import gr.fenvomex.freemeteo.location.GoogleServicesLocationApi;
import gr.fenvomex.freemeteo.location.LocationApi;
import gr.fenvomex.freemeteo.location.LocationManager;
import gr.fenvomex.freemeteo.location.LocationPermissionModule;
import gr.fenvomex.freemeteo.location.LocationProvider;
import gr.fenvomex.freemeteo.model.mvp.presenter.category.CategoryPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.category.CategoryView;

import java.util.Locale;

import timber.log.Timber;

public class CategoryFragment extends Fragment implements CategoryView, LocationPermissionModule.PermissionListener {

  /**
   * The receiver's IntentFilter uses this action, and onReceive checks it again with
   * String.matches before acting.
   */
  private static final String LOCATION_PROVIDER_RECEIVER = "android.location.PROVIDERS_CHANGED";

  /**
   * Has three uses: the delay before startLocationUpdatedWithTimeout gives up, the request
   * interval (10000 ms), and, halved, the fastest interval (5000 ms).
   */
  private static final long LOCATION_SEARCH_TIMEOUT = 10000; // milliseconds

  /**
   * Bundle key that carries mCurrentSelectedPosition across recreation.
   */
  private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

  /**
   * Stored as the string "true" or "false" in PREFERENCES_FILE through saveSharedSetting and
   * readSharedSetting, not as a boolean preference.
   */
  private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
  private static final String PREFERENCES_FILE = "my_app_settings";

  /**
   * Positions reported by onCategoryItemSelectedAt and mapped to presenter calls in
   * setAdapterToCategoriesRecyclerView; they must match the positions the adapter gives each
   * entry.
   */
  private static final int CURRENT_POSITION_INDEX = 0;
  private static final int HOME_INDEX = 1;
  private static final int HOURLY_FORECAST_INDEX = 2;
  private static final int METEOGRAM_INDEX = 3;
  private static final int SATELLITE_MAP_INDEX = 4;
  private static final int METEOROLOGICAL_MAP_INDEX = 5;
  private static final int DAILY_HISTORY_INDEX = 6;
  private static final int MONTHLY_HISTORY_INDEX = 7;
  private static final int MONTHLY_LONG_TERM_INDEX = 8;
  private static final int WEEKLY_LONG_TERM_INDEX = 9;


  /**
   * Created in setup(); onConfigurationChanged passes locale changes on to it.
   */
  private ActionBarDrawerToggle mActionBarDrawerToggle;

  /**
   * Both are assigned only in setup(); mFragmentContainerView is the drawer view found by id in
   * the activity and is passed to every open, close and isDrawerOpen call.
   */
  private DrawerLayout mDrawerLayout;
  private View mFragmentContainerView;

  /**
   * Read from saved state in onCreate and written back in onSaveInstanceState.
   */
  private int mCurrentSelectedPosition;
  /**
   * True when onCreate received saved state; setup() then skips the first-run automatic opening,
   * so a recreated screen does not pop the drawer open again.
   */
  private boolean mFromSavedInstanceState;
  /**
   * Loaded from preferences in onCreate; set and persisted the first time the drawer is opened.
   */
  private boolean mUserLearnedDrawer;

  /**
   * Inflated by initHeaderViewLayout and initFooterViewLayout and handed to the adapter, so both
   * must exist before setAdapterToCategoriesRecyclerView runs; initLayout keeps that order.
   */
  private View headerViewLayout;
  private View footerViewLayout;

  /**
   * Locale at creation; hasLocaleChanged compares only its language and replaces it when the
   * language differs.
   */
  private Locale locale;

  /**
   * Holds the search-timeout runnable; the first non-null fix clears it with
   * removeCallbacksAndMessages(null).
   */
  private Handler handler = new Handler();

  /**
   * Null until onViewCreated builds it, which is why several callers check for null first.
   */
  private LocationManager locationManager;

  @BindView(R.id.categoryBurgerMenuRecyclerView)
  public RecyclerView categoryRecyclerView;

  @BindView(R.id.switchDegreesTypeCheckBox)
  public AppCompatCheckBox switchDegreesTypeCheckBox;

  private CategoryRecyclerViewAdapter categoryRecyclerViewAdapter;
  /**
   * Replaced on every initLayout call, so a locale change also brings a new presenter.
   */
  public CategoryPresenter categoryPresenter;

  /**
   * This listener and the two below are cast from the host in onAttach; each stays null if the
   * host does not implement its interface, because the ClassCastException is only logged.
   */
  private UnitsChangedListener unitsChangedListener;

  private LocationPointIdChangedListener locationPointIdChangedListener;

  private OnHomeCategorySelectedListener onHomeCategorySelectedListener;

  /**
   * Registered in onViewCreated and unregistered in onDestroy. When the providers change, it
   * pushes the new enabled state into the adapter and hides the searching indicator.
   */
  private BroadcastReceiver locationProviderReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.matches(LOCATION_PROVIDER_RECEIVER) && categoryRecyclerViewAdapter!=null) {
        categoryRecyclerViewAdapter.setLocationEnabled(isLocationEnabled());

        hideLocationSearchingProgress();
      }
    }
  };

  /**
   * Units are toggled by the presenter; showMetric and showImperial set the checkbox state when
   * they are called.
   */
  @OnClick(R.id.switchDegreesTypeCheckBox)
  void onDegreesSwitchClick() {
    categoryPresenter.toggleUnits();
    closeDrawer();
  }

  @Override
  public void onAttach(Context context) {
    // Three separate try blocks, so a host that lacks one interface still gets the other listeners
    // assigned.
    super.onAttach(context);
    try {
      unitsChangedListener = (UnitsChangedListener) context;
    } catch (ClassCastException e) {
      Timber.e(e, e.toString());
    }

    try {
      onHomeCategorySelectedListener = (OnHomeCategorySelectedListener) context;
    } catch (ClassCastException e) {
      Timber.e(e, e.toString());
    }

    try {
      locationPointIdChangedListener = (LocationPointIdChangedListener) context;
    } catch (ClassCastException e) {
      Timber.e(e, e.toString());
    }
  }

  @Override
  public void onDestroy() {
    // Undoes the work of onViewCreated and initLayout: the presenter is torn down and the receiver
    // registered in onViewCreated is removed.
    super.onDestroy();
    categoryPresenter.onDestroy();
    unitsChangedListener = null;
    getContext().unregisterReceiver(locationProviderReceiver);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Boolean.valueOf gives true only for "true" (ignoring case), so the default "false" or any
    // other stored text means the drawer has not been learned yet.
    mUserLearnedDrawer = Boolean.valueOf(readSharedSetting(getActivity(), PREF_USER_LEARNED_DRAWER, "false"));

    locale = FreeMeteoAppUtils.getLocaleForConfiguration(getResources().getConfiguration());

    // Only a recreated fragment has a position to restore; mFromSavedInstanceState then suppresses
    // the first-run drawer opening in setup().
    if (savedInstanceState != null) {
      mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
      mFromSavedInstanceState = true;
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching; the fragment manager adds the returned view to the container.
    View view = inflater.inflate(R.layout.layout_category, container, false);

    ButterKnife.bind(this, view);

    // Top padding equal to the status bar height keeps the drawer contents below the status bar.
    addStatusBarHeightAsPadding(view);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // initLayout runs first, so the presenter and adapter exist before any location callback can
    // reach them.
    initLayout();

    LocationPermissionModule permissionModule = new ActivityLocationPermissionModule(getActivity());

    // One GoogleApiClient and one LocationRequest are shared by the API wrapper and the provider
    // below, so both work with the same client and settings.
    GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getContext().getApplicationContext())
        .addApi(LocationServices.API)
        .build();

    // High accuracy, updates every 10000 ms, never faster than every 5000 ms, and only after the
    // device moves at least 15 metres.
    LocationRequest locationRequest = new LocationRequest()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(LOCATION_SEARCH_TIMEOUT)
        .setFastestInterval(LOCATION_SEARCH_TIMEOUT / 2)
        .setSmallestDisplacement(15);

    LocationApi locationApi = new GoogleServicesLocationApi(googleApiClient, locationRequest);

    LocationProvider locationProvider = new FragmentGpsNetworkLocationProvider(this, googleApiClient, locationRequest);

    locationManager = new LocationManager.Builder()
        .permissionModule(permissionModule)
        .api(locationApi)
        .locationUpdateListener(new LocationApi.LocationUpdateListener() {
          @Override public void onLocationChanged(final Location location) {
            if (location != null) {
              // A fix has arrived, so the pending timeout must not stop the updates or hide the
              // indicator.
              handler.removeCallbacksAndMessages(null);

              // Fixes are used only while the fragment is attached and the user is not viewing a
              // saved location; choosing the current-location entry clears that flag first.
              // Long.parseLong throws if the server_language string is not a decimal number.
              if (isAdded() && !SharedPreferencesUtils.isShowSavedLocation(getActivity())) {
                categoryPresenter.onLocationChanged(
                    location.getLatitude(),
                    location.getLongitude(),
                    Long.parseLong(getString(R.string.server_language)),
                    true,
                    true);
              }
            }
          }
        })
        .locationProvider(locationProvider)
        .connectionListener(new LocationApi.ConnectionListener() {
          // Connecting only logs; suspension and failure also hide the indicator, so it does not
          // keep spinning with no search running.
          @Override public void onConnected() {
            TapLogger.d("LocationManager -> onConnected()");
          }

          @Override public void onSuspended() {
            TapLogger.d("LocationManager -> onSuspended()");

            hideLocationSearchingProgress();
          }

          @Override public void onFailed() {
            TapLogger.d("LocationManager -> onFailed()");

            hideLocationSearchingProgress();
          }
        })
        .locationEnabledListener(new LocationProvider.LocationEnabledListener() {
          @Override public void onLocationEnabled() {
            TapLogger.d("LocationManager -> onLocationEnabled()");
          }

          // The indicator is hidden when location is turned off, because no fix can arrive.
          @Override public void onLocationDisabled() {
            hideLocationSearchingProgress();

            TapLogger.d("LocationManager -> onLocationDisabled()");
          }
        })
        .permissionListener(this)
        .build();

    // Registered against the context; onDestroy unregisters it with getContext().
    getContext().registerReceiver(locationProviderReceiver, new IntentFilter(LOCATION_PROVIDER_RECEIVER));
  }

  @Override public void onResume() {
    super.onResume();

    // The enabled state is read again on every resume, in addition to the broadcast receiver, so
    // the adapter matches the current settings when the screen returns.
    if (categoryRecyclerViewAdapter != null) {
      categoryRecyclerViewAdapter.setLocationEnabled(isLocationEnabled());
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 1 is the one showSatelliteMap uses. A missing location id extra yields 0, and
    // codes other than the two handled here are ignored.
    switch (requestCode) {
      case 10001: {
        if (resultCode == Activity.RESULT_OK) {
          // On RESULT_OK for request code 10001, location updates are started.
          locationManager.startLocationUpdates();
        }
        break;
      }
      case 1: {
        if (resultCode == Activity.RESULT_OK && data != null) {
          long locationId = data.getLongExtra("extra_forecast_location_id", 0);
          categoryPresenter.onLocationChanged(locationId);
        }
        break;
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    // Only the request code is passed on; the permissions and grant results are not used here.
    // locationManager is null before onViewCreated.
    if (locationManager!= null) {
      locationManager.onRequestPermissionResult(requestCode);
    }
  }

  @Override public void onConfigurationChanged(@NonNull final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Only a change of language rebuilds the drawer. A new presenter and adapter reload the titles
    // from resources; other configuration changes leave the UI as it is.
    if(hasLocaleChanged(newConfig)) {
      mActionBarDrawerToggle.onConfigurationChanged(newConfig);
      initLayout();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Mirrors the creation in onViewCreated; the field itself is not cleared.
    locationManager.destroy();
  }

  /**
   * Starts updates, then schedules a stop after 10000 ms; a fix arriving earlier cancels the stop
   * through removeCallbacksAndMessages in the update listener.
   */
  private void startLocationUpdatedWithTimeout() {
    if (locationManager != null) {
      locationManager.startLocationUpdates();
    }

    // stop searching if no location has arrived within the timeout
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        TapLogger.d("CategoryFragment -> Location Search -> timer stopped");

        // The fragment may have been detached during the wait, so nothing runs without an
        // activity.
        if (locationManager != null && getActivity()!=null) {
          locationManager.stopLocationUpdates();

          hideLocationSearchingProgress();
        }
      }
    }, LOCATION_SEARCH_TIMEOUT);
  }

  private boolean isLocationEnabled() {
    // Reports false until onViewCreated has built the location manager.
    return locationManager != null ? locationManager.isLocationEnabled() : false;
  }

  public static void saveSharedSetting(Context ctx, String settingName, String settingValue) {
    // Values are strings in a private preferences file; apply() saves to memory at once and writes
    // to disk in the background.
    SharedPreferences sharedPref = ctx.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPref.edit();
    editor.putString(settingName, settingValue);
    editor.apply();
  }

  public static String readSharedSetting(Context ctx, String settingName, String defaultValue) {
    SharedPreferences sharedPref = ctx.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    return sharedPref.getString(settingName, defaultValue);
  }

  public boolean isDrawerOpen() {
    // False before setup() has supplied the DrawerLayout.
    return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
  }

  /**
   * Needs setup() to have run first; until then mDrawerLayout and the container view are null.
   */
  public void openDrawer() {
    mDrawerLayout.openDrawer(mFragmentContainerView);
  }

  public void closeDrawer() {
    mDrawerLayout.closeDrawer(mFragmentContainerView);
  }

  /**
   * Called by the host with the id of this fragment's container, its DrawerLayout and its Toolbar.
   * The container view is found in the activity and used as the drawer for every open and close
   * call.
   */
  public void setup(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
    mFragmentContainerView = getActivity().findViewById(fragmentId);
    mDrawerLayout = drawerLayout;

    if (getActivity() != null) {
      mDrawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    }

    mActionBarDrawerToggle =
        new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
          @Override public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            // Drawer callbacks can arrive after the fragment is detached, when getActivity() would
            // be null; the isAdded check stops the work there.
            if (!isAdded()) {
              return;
            }

            getActivity().invalidateOptionsMenu();
          }

          @Override public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            if (!isAdded()) {
              return;
            }

            // Every opening of the drawer logs an analytics event through the application object.
            if (getActivity() != null && (getActivity().getApplicationContext() != null)) {
              ((FreemeteoApplication) getActivity().getApplicationContext()).setEventWithScreenNameForGoogleAnalytics(
                  getString(R.string.burger_menu_event_category),
                  getString(R.string.burger_menu_event_action),
                  getString(R.string.burger_menu_event_label));
            }

            // Persisted only the first time, so later openings do not write to preferences again.
            if (!mUserLearnedDrawer) {
              mUserLearnedDrawer = true;
              saveSharedSetting(getActivity(), PREF_USER_LEARNED_DRAWER, "true");
            }

            getActivity().invalidateOptionsMenu();
          }
        };

    // For example, on a fresh install with no saved state the drawer opens by itself once; after
    // the user has opened it, the stored "true" prevents this.
    if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
      mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    // Posted so the toggle syncs its icon after the layout has settled and the drawer's restored
    // open or closed state is known.
    mDrawerLayout.post(new Runnable() {
      @Override public void run() {
        mActionBarDrawerToggle.syncState();
      }
    });

    mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
  }

  public void initCategoriesRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    // A vertical list fills the drawer's height.
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    categoryRecyclerView.setLayoutManager(linearLayoutManager);
    categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  private void initFooterViewLayout() {
    // Inflated with the RecyclerView as parent for layout parameters but not attached; the adapter
    // decides where it appears.
    footerViewLayout =
        getActivity().getLayoutInflater().inflate(R.layout.layout_category_footer, categoryRecyclerView, false);

    // Each footer link opens its own screen and closes the drawer, through the listener fields
    // declared further down.
    AppCompatTextView termsTextView = footerViewLayout.findViewById(R.id.termsTextView);
    termsTextView.setOnClickListener(onTermsClickTextView);

    AppCompatTextView policyTextView = footerViewLayout.findViewById(R.id.policyTextView);
    policyTextView.setOnClickListener(onPolicyClickTextView);

    AppCompatTextView contactTextView = footerViewLayout.findViewById(R.id.contactTextView);
    contactTextView.setOnClickListener(onContactClickTextView);

    AppCompatTextView aboutTextView = footerViewLayout.findViewById(R.id.aboutTextView);
    aboutTextView.setOnClickListener(onAboutClickTextView);
  }

  private void initHeaderViewLayout() {
    headerViewLayout =
        getActivity().getLayoutInflater().inflate(R.layout.layout_category_header, categoryRecyclerView, false);

    LinearLayout headerView = headerViewLayout.findViewById(R.id.headerView);
    // Clicks on the header only close the drawer.
    headerView.setOnClickListener(onHeaderClickView);
  }

  public void setAdapterToCategoriesRecyclerView() {
    // Resources are unavailable when the fragment is detached, so nothing is built then.
    if (isAdded()) {
      String[] categoryItemTitles = getResources().getStringArray(R.array.categoryBurgerMenuArray);

      // A new adapter is made on every call, which is how a language change reloads the titles
      // from the string array.
      categoryRecyclerViewAdapter =
          new CategoryRecyclerViewAdapter(getActivity(), categoryItemTitles, headerViewLayout, footerViewLayout,
              isLocationEnabled());
      categoryRecyclerView.setAdapter(categoryRecyclerViewAdapter);
      categoryRecyclerViewAdapter.notifyDataSetChanged();

      categoryRecyclerViewAdapter.setOnCategoryItemSelectedListener(
          new CategoryRecyclerViewAdapter.OnCategoryItemSelectedListener() {
            @Override public void onCategoryItemSelectedAt(int position) {
              // Positions not listed, for example the header or footer if the adapter reports
              // them, fall through and do nothing.
              switch (position) {
                case CURRENT_POSITION_INDEX:
                  // The saved-location flag is cleared first, so the update listener in
                  // onViewCreated will forward the fixes this search produces.
                  SharedPreferencesUtils.setEnabledSavedLocationd(getActivity(), false);

                  categoryPresenter.onCurrentLocationSelected();
                  break;
                case HOME_INDEX:
                  categoryPresenter.onShowHome();
                  break;
                case HOURLY_FORECAST_INDEX:
                  categoryPresenter.onHourlyForecastSelected();
                  break;
                case METEOGRAM_INDEX:
                  categoryPresenter.onMeteogramSelected();
                  break;
                case SATELLITE_MAP_INDEX:
                  categoryPresenter.onSatelliteMapSelected();
                  break;
                case METEOROLOGICAL_MAP_INDEX:
                  categoryPresenter.onMeteorologicalMapSelected();
                  break;
                case DAILY_HISTORY_INDEX:
                  categoryPresenter.onDailyHistorySelected();
                  break;
                case MONTHLY_HISTORY_INDEX:
                  categoryPresenter.onMonthlyHistorySelected();
                  break;
                case MONTHLY_LONG_TERM_INDEX:
                  categoryPresenter.onMonthlyLongTermSelected();
                  break;
                case WEEKLY_LONG_TERM_INDEX:
                  categoryPresenter.onWeeklyLongTermSelected();
                  break;
              }
            }
          });
    }
  }

  View.OnClickListener onHeaderClickView = new View.OnClickListener() {
    @Override public void onClick(final View v) {
      closeDrawer();
    }
  };

  View.OnClickListener onTermsClickTextView = new View.OnClickListener() {
    @Override public void onClick(View v) {
      startActivity(new Intent(getActivity(), TermsActivity.class));
      closeDrawer();
    }
  };

  View.OnClickListener onPolicyClickTextView = new View.OnClickListener() {
    @Override public void onClick(View v) {
      startActivity(new Intent(getActivity(), PolicyActivity.class));
      closeDrawer();
    }
  };

  View.OnClickListener onContactClickTextView = new View.OnClickListener() {
    @Override public void onClick(View v) {
      startActivity(new Intent(getActivity(), ContactActivity.class));
      closeDrawer();
    }
  };

  View.OnClickListener onAboutClickTextView = new View.OnClickListener() {
    @Override public void onClick(View v) {
      startActivity(new Intent(getActivity(), AboutActivity.class));
      closeDrawer();
    }
  };

  private void addStatusBarHeightAsPadding(View view) {
    // Looks up the platform's status_bar_height dimension; an id of 0 means it was not found and
    // the padding stays 0.
    int statusBarHeightResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    int verticalPadding = 0;
    if(statusBarHeightResourceId > 0) {
      verticalPadding = getResources().getDimensionPixelSize(statusBarHeightResourceId);
    }
    // Sets all four sides, so any left, right or bottom padding from the layout is replaced with
    // 0.
    view.setPadding(0, verticalPadding, 0, 0);
  }

  @Override
  public void onUnitsChanged() {
    // Passes the presenter's units change on to the host.
    unitsChangedListener.onUnitsChanged();
  }

  @Override public void showMetric() {
    switchDegreesTypeCheckBox.setChecked(true);
  }

  @Override public void showHome() {
    // The host shows the home content, then the drawer closes.
    onHomeCategorySelectedListener.onShowHome();
    closeDrawer();
  }

  @Override public void showImperial() {
    switchDegreesTypeCheckBox.setChecked(false);
  }

  @Override public void showLocationLoading() {
    locationPointIdChangedListener.onLocationLoading();
  }

  @Override public void hideLocationLoading() {

  }

  /**
   * Closes the drawer, hands the chosen id to the host if it listens, and hides the searching
   * indicator.
   */
  @Override
  public void onLocationChanged(long locationId) {
    closeDrawer();

    if (locationPointIdChangedListener != null) {
      locationPointIdChangedListener.onLocationChanged(locationId);
    }

    hideLocationSearchingProgress();
  }

  @Override public void onShowSearch() {
    if (getActivity() != null) {
      ((HomeActivity) getActivity()).showHomeSearchLocation();
    }
  }

  @Override
  public void onGranted() {
    // Asked for by "current location": the search goes on once the permission is given.
    startLocationUpdatedWithTimeout();
    showLocationSearchingProgress();
  }

  @Override
  public void onDenied() {
    // Without permission no search starts, so the indicator is hidden.
    hideLocationSearchingProgress();
  }

  @Override public void connectLocationManager() {
    // Starts the timed search, closes the drawer, then shows the indicator and resets the host's
    // UI.
    startLocationUpdatedWithTimeout();
    closeDrawer();

    resetLocationSearchingProgress();
  }

  private void hideLocationSearchingProgress() {
    // These helpers reach the indicator only through a HomeActivity host; with any other host they
    // do nothing.
    if (getActivity() != null && getActivity() instanceof HomeActivity) {
      ((HomeActivity) getActivity()).hideLocationSearchingProgress();
    }
  }

  private void showLocationSearchingProgress() {
    if (getActivity() != null && getActivity() instanceof HomeActivity) {
      ((HomeActivity) getActivity()).showLocationSearchingProgress();
    }
  }

  private void resetLocationSearchingProgress() {
    if (getActivity() != null && getActivity() instanceof HomeActivity) {
      ((HomeActivity) getActivity()).showLocationSearchingProgress();
      ((HomeActivity) getActivity()).onResetUserInterface();
    }
  }

  @Override public void disconnectLocationManager() {
    // Relies on onViewCreated having built locationManager.
    locationManager.stopLocationUpdates();
  }

  @Override public void showSatelliteMap(long locationId, String locationName) {
    Intent intent = new Intent(getActivity(), SatelliteActivity.class);
    intent.putExtra("extra_forecast_location_id", locationId);
    intent.putExtra("extra_forecast_location_name", locationName);
    // The only screen started for a result; onActivityResult, case 1, reads back the location id
    // it returns.
    startActivityForResult(intent, 1);

    closeDrawer();
  }

  @Override public void showMeteorologicalMap(long locationId, String locationName) {
    // This and the other screen launchers pass the same two extras: the location id and its name.
    Intent intent = new Intent(getActivity(), MeteorologicalMapActivity.class);
    intent.putExtra("extra_forecast_location_id", locationId);
    intent.putExtra("extra_forecast_location_name", locationName);
    startActivity(intent);

    closeDrawer();
  }

  @Override public void showMeteogram(long locationId, String locationName) {
    // Also reports the meteogram screen name to analytics through the application object.
    FreemeteoIntent.openMeteogram(getActivity(), locationId, locationName);

    if (getActivity().getApplication() != null) {
      ((FreemeteoApplication) getActivity().getApplication()).setScreenNameForGoogleAnalytics(
          getResources().getString(R.string.meteogram));
    }

    closeDrawer();
  }

  @Override public void showHourlyForecast(long locationId, String locationName) {
    FreemeteoIntent.goToDailyForecast(getActivity(), locationId, locationName, 0, false);

    closeDrawer();
  }

  @Override public void showDailyHistory(long locationId, String locationName) {
    Intent intent = new Intent(getActivity(), DailyHistoryActivity.class);
    intent.putExtra("extra_forecast_location_id", locationId);
    intent.putExtra("extra_forecast_location_name", locationName);
    startActivity(intent);

    closeDrawer();
  }

  @Override public void showMonthlyHistory(long locationId, String locationName) {
    Intent intent = new Intent(getActivity(), MonthlyHistoryActivity.class);
    intent.putExtra("extra_forecast_location_id", locationId);
    intent.putExtra("extra_forecast_location_name", locationName);
    startActivity(intent);

    closeDrawer();
  }

  @Override public void showMonthlyLongTerm(long locationId, String locationName) {
    Intent intent = new Intent(getActivity(), MonthlyLongTermActivity.class);
    intent.putExtra("extra_forecast_location_id", locationId);
    intent.putExtra("extra_forecast_location_name", locationName);
    startActivity(intent);

    closeDrawer();
  }

  @Override public void showWeeklyLongTerm(long locationId, String locationName) {
    Intent intent = new Intent(getActivity(), WeeklyLongTermActivity.class);
    intent.putExtra("extra_forecast_location_id", locationId);
    intent.putExtra("extra_forecast_location_name", locationName);
    startActivity(intent);

    closeDrawer();
  }

  /**
   * Initialises the presenter, the recycler view with its header and footer, and the adapter.
   */
  public void initLayout() {
    // The presenter is made first, then the list, header and footer, and the adapter last, because
    // the adapter needs the header and footer views.
    categoryPresenter = new CategoryPresenter(this,
        FreemeteoApplication.injectSettingsProxy(),
        FreemeteoApplication.injectForecastRepository());
    categoryPresenter.init();

    initCategoriesRecyclerView();
    initFooterViewLayout();
    initHeaderViewLayout();
    setAdapterToCategoriesRecyclerView();
  }

  /**
   * Compares languages only: en_US to en_GB keeps "en" and returns false, while en to el returns
   * true and stores el as the new locale. A null new locale returns false.
   */
  private boolean hasLocaleChanged(Configuration newConfig) {
    boolean hasLocaleChanged = false;

    Locale newLocale = FreeMeteoAppUtils.getLocaleForConfiguration(newConfig);
    if(newLocale != null && !TextUtils.equals(locale.getLanguage(), newLocale.getLanguage())) {
      hasLocaleChanged = true;
    }

    if(hasLocaleChanged) {
      // update locale
      locale = newLocale;
    }

    return hasLocaleChanged;
  }
}
