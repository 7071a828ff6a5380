/*
 * Configures a home-screen weather widget. It looks for the device's location and asks the
 * presenter for the forecast location there. It lists favorite locations instead when location is
 * denied, suspended, failed or not found in time. onCreate first sets a cancelled result, then
 * builds a location manager whose listeners post or cancel one shared timeout Runnable on a single
 * Handler. It then passes the widget's id and field options to the presenter and starts updates,
 * and the presenter calls back into the view methods to fill the list and the option controls. The
 * select button saves the chosen settings, schedules a data update, sets an OK result and
 * finishes.
 */
package gr.fenvomex.freemeteo.activity.weather.widget.configuration;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.core.logging.console.TapLogger;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.pes.androidmaterialcolorpickerdialog.ColorPicker;
import com.pes.androidmaterialcolorpickerdialog.ColorPickerCallback;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.adapter.weather.widget.configuration.WidgetConfigurationLocationsAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.location.ActivityGpsNetworkLocationProvider;
import gr.fenvomex.freemeteo.location.ActivityLocationPermissionModule;
import gr.fenvomex.freemeteo.location.GoogleServicesLocationApi;
import gr.fenvomex.freemeteo.location.LocationApi;
import gr.fenvomex.freemeteo.location.LocationManager;
import gr.fenvomex.freemeteo.location.LocationPermissionModule;
import gr.fenvomex.freemeteo.location.LocationProvider;
import gr.fenvomex.freemeteo.model.mvp.presenter.weather.widget.configuration.WeatherWidgetConfigurationPresenter;
import gr.fenvomex.freemeteo.model.mvp.presenter.weather.widget.configuration.WidgetConfigurationForecastLocationViewModel;
import gr.fenvomex.freemeteo.model.mvp.view.configuration.WeatherWidgetConfigurationView;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProviderFactory;
import gr.fenvomex.freemeteo.receiver.WidgetConfigurationNoConnectionBroadcast;
import gr.fenvomex.freemeteo.service.WidgetJobScheduler;
import gr.fenvomex.freemeteo.widget.WeatherWidgetRepository;
import gr.fenvomex.freemeteo.widget.WeatherWidgetSettings;

import java.util.List;

import timber.log.Timber;

public class WeatherWidgetConfigureActivity extends BaseActivity implements LocationPermissionModule.PermissionListener,
		WeatherWidgetConfigurationView {

	/**
	 * In milliseconds, this one value is the location update interval, the request's expiration
	 * and the delay before onExpirationRunnable falls back to favorites.
	 */
	private final static long EXPIRATION_TIME = 10000;

	@BindView(R.id.widgetForecastLocationsRecyclerView)
	RecyclerView widgetForecastLocationsRecyclerView;

	@BindView(R.id.forecastLocationProgress)
	View forecastLocationProgress;

	@BindView(R.id.emptyView)
	View emptyView;

	@BindView(R.id.forecastLocationsContainer)
	View forecastLocationsContainer;

	@BindView(R.id.backgroundRadioGroup)
	RadioGroup backgroundRadioGroup;

	@BindView(R.id.showBackgroundConditionRadioButton)
	RadioButton showBackgroundConditionRadioButton;

	@BindView(R.id.showTimeCheckBox)
	CheckBox showTimeCheckBox;

	@BindView(R.id.showDateCheckBox)
	CheckBox showDateCheckBox;

	@BindView(R.id.switchDegreesTypeCheckBox)
	CheckBox switchDegreesTypeCheckBox;

	@BindView(R.id.showColorPickerRadioButton)
	RadioButton showColorPickerRadioButton;

	@BindView(R.id.selectLocationButton)
	Button selectLocationButton;

	private WeatherWidgetConfigurationPresenter weatherWidgetConfigurationPresenter;
	/**
	 * Created in onCreate, so it runs onExpirationRunnable on the main thread, and every post and
	 * cancel of the timeout goes through this one instance.
	 */
	private Handler handler;
	private LocationManager locationManager;
	private WidgetConfigurationLocationsAdapter widgetConfigurationLocationsAdapter;
	/**
	 * Its current color is what gets saved, even if the user never opens the picker, so
	 * selectShowBackgroundColor replaces it with one seeded from the loaded color.
	 */
	private ColorPicker colorPicker;

	/**
	 * Fallback when no location arrives within EXPIRATION_TIME after the connection or after
	 * location is enabled. It is cancelled by onLocationChanged and onLocationDisabled, so it runs
	 * at most once per posting.
	 */
	private Runnable onExpirationRunnable = new Runnable() {
		@Override
		public void run() {
			if (locationManager != null) {
				locationManager.stopLocationUpdates();
				// server_language must hold a decimal number, since Long.parseLong throws
				// NumberFormatException otherwise.
				weatherWidgetConfigurationPresenter.getFavoriteForecastLocations(Long.parseLong(getString(R.string.server_language)));
			}
		}
	};

	@OnClick(R.id.selectLocationButton)
	void onSelectLocationButton() {
		// With an invalid widget id nothing is saved and no result is set here, so the cancelled
		// result from onCreate stands when finish runs.
		int widgetId = getWidgetId();
		if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			WeatherWidgetRepository weatherWidgetRepository = FreemeteoApplication.injectWidgetRepository();
			WidgetConfigurationForecastLocationViewModel selectedForecastLocation = widgetConfigurationLocationsAdapter.getSelectedLocation();
			// Checked means "Metric", matching showMetric, which checks this box, and
			// showImperial, which unchecks it.
			String degreesType = switchDegreesTypeCheckBox.isChecked() ? "Metric" : "Imperial";

			if (selectedForecastLocation != null) {
				WeatherWidgetSettings weatherWidgetSettings = WeatherWidgetSettings.createInstance(selectedForecastLocation.getPointId(),
						showBackgroundConditionRadioButton.isChecked(), showTimeCheckBox.isChecked(),
						showDateCheckBox.isChecked(), degreesType, colorPicker.getColor());

				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
				// Collects the ids of every widget with the same provider as this one, and
				// getAppWidgetInfo must find widgetId for the provider lookup to work.
				int[] appWidgetIds = appWidgetManager.getAppWidgetIds(appWidgetManager.getAppWidgetInfo(widgetId).provider);
				// This must run before saveWidgetSettings, since afterwards the id would always
				// exist, so isUpdate tells a reconfigured widget from a new one.
				boolean isUpdate = weatherWidgetRepository.widgetExistsForId(widgetId);
				weatherWidgetRepository.saveWidgetSettings(widgetId, weatherWidgetSettings);
				updateWidget(isUpdate, appWidgetManager, appWidgetIds);
				returnResultOk();

				//Google Analytics
				((FreemeteoApplication) getApplicationContext()).setEventWithScreenNameForGoogleAnalytics(getString(R.string.widget_event_category), "", getString(R.string.widget_event_action_added));
				//Firebase
				((FreemeteoApplication) getApplicationContext()).setFirebaseContentEvents(getString(R.string.widget_event_category), getString(R.string.widget_event_action_added), getString(R.string.widget_event_action_added));
			} else {
				// With no location selected in the adapter, the host gets RESULT_CANCELED for this
				// widget id.
				returnResultCancelled();
			}
		}

		// Finishes in every case, and the host receives whichever result was set last.
		finish();
	}

	@OnClick(R.id.showColorPickerRadioButton)
	void onBackgroundColorClick() {
		showColorPicker();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_weather_widget_configure);
		ButterKnife.bind(this);
		handler = new Handler();
		weatherWidgetConfigurationPresenter = new WeatherWidgetConfigurationPresenter(this,
				FreemeteoApplication.injectForecastRepository(), FreemeteoApplication.injectWidgetRepository());

		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getWidgetId());
		// The cancelled result is set up front so that leaving by back or by any other finish
		// reports cancellation, and only returnResultOk replaces it.
		setResult(Activity.RESULT_CANCELED, resultValue);

		ActivityLocationPermissionModule locationPermissionModule = new ActivityLocationPermissionModule(this);

		GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
				.addApi(LocationServices.API)
				.build();
		// Asks for high-accuracy fixes every 10000 ms but not faster than every 5000 ms, only
		// after 15 m of movement, and the request expires after EXPIRATION_TIME.
		LocationRequest locationRequest = new LocationRequest()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval(EXPIRATION_TIME)
				.setFastestInterval(5000)
				.setSmallestDisplacement(15)
				.setExpirationDuration(EXPIRATION_TIME);

		GoogleServicesLocationApi googleServicesLocationApi = new GoogleServicesLocationApi(googleApiClient, locationRequest);

		// The provider and the API wrapper share the same client and request.
		ActivityGpsNetworkLocationProvider locationProvider = new ActivityGpsNetworkLocationProvider(this, googleApiClient, locationRequest);

		locationManager = new LocationManager.Builder()
				.permissionModule(locationPermissionModule)
				.api(googleServicesLocationApi)
				.connectionListener(new LocationApi.ConnectionListener() {
					@Override
					public void onConnected() {
						TapLogger.d("WeatherWidgetConfigureActivity -> onConnected -> Connection connected");
						// Updates are requested once connected: with no fix within EXPIRATION_TIME
						// the favorites are listed instead.
						handler.removeCallbacks(onExpirationRunnable);
						handler.postDelayed(onExpirationRunnable, EXPIRATION_TIME);
					}

					@Override
					public void onSuspended() {
						TapLogger.d("WeatherWidgetConfigureActivity -> onSuspended -> Connection suspended");
						// Suspension and failure end the wait at once: the spinner hides, the
						// button comes back and favorites are requested without waiting for the
						// timeout.
						forecastLocationProgress.setVisibility(View.GONE);
						selectLocationButton.setVisibility(View.VISIBLE);
						fallBackToFavoritesLocations();
					}

					@Override
					public void onFailed() {
						TapLogger.d("WeatherWidgetConfigureActivity -> onFailed -> Connection failed");
						forecastLocationProgress.setVisibility(View.GONE);
						selectLocationButton.setVisibility(View.VISIBLE);
						fallBackToFavoritesLocations();
					}
				})
				.locationUpdateListener(new LocationApi.LocationUpdateListener() {
					@Override
					public void onLocationChanged(@Nullable Location location) {
						// Only a non-null location cancels the timeout fallback. A null location
						// leaves the fallback pending.
						if (location != null) {
							handler.removeCallbacks(onExpirationRunnable);
							weatherWidgetConfigurationPresenter.getForecastLocation(location.getLatitude(),
									location.getLongitude(), Long.parseLong(getString(R.string.server_language)));
							TapLogger.d("WeatherWidgetConfigureActivity -> onLocationChanged -> Location found with coordinates -> lat: "
									+ location.getLatitude() + ", lon: " + location.getLongitude());
						} else {
							TapLogger.d("WeatherWidgetConfigureActivity -> onLocationChanged -> Null location");
						}
					}
				})
				.locationProvider(locationProvider)
				.locationEnabledListener(new LocationProvider.LocationEnabledListener() {
					@Override
					public void onLocationEnabled() {
						TapLogger.d("WeatherWidgetConfigureActivity -> Location enabled");
						// The timeout starts again once location is reported enabled.
						handler.removeCallbacks(onExpirationRunnable);
						handler.postDelayed(onExpirationRunnable, EXPIRATION_TIME);
					}

					@Override
					public void onLocationDisabled() {
						TapLogger.d("WeatherWidgetConfigureActivity -> Location disabled");
						handler.removeCallbacks(onExpirationRunnable);
						// Unlike suspension, disabling location cancels the timeout and stops
						// updates but requests no favorites, so the list stays as it was.
						locationManager.stopLocationUpdates();
						forecastLocationProgress.setVisibility(View.GONE);
						selectLocationButton.setVisibility(View.VISIBLE);
					}
				})
				.permissionListener(this)
				.build();

		// Creates the color picker and the adapter that the view callbacks use, so it runs before
		// the presenter is asked for the widget settings.
		initLayout();

		WeatherWidgetProvider weatherWidgetProvider =
				WeatherWidgetProviderFactory.createFromWidgetId(this, getWidgetId());
		// Passes the id of the widget being configured and whether its provider shows date and
		// time fields.
		weatherWidgetConfigurationPresenter.initiateFromWidgetSettings(getWidgetId(),
				weatherWidgetProvider.showsDateField(), weatherWidgetProvider.showsTimeField());
		// Started last, after the listeners, views and presenter exist, because its callbacks use
		// all of them.
		locationManager.startLocationUpdates();
	}

	private void initLayout() {
		// Default color is opaque black, with alpha 255 and red, green and blue 0, in the same
		// argument order that selectShowBackgroundColor uses.
		colorPicker = new ColorPicker(this, 255, 0, 0, 0);
		widgetForecastLocationsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		widgetConfigurationLocationsAdapter = new WidgetConfigurationLocationsAdapter();
		widgetForecastLocationsRecyclerView.setAdapter(widgetConfigurationLocationsAdapter);
	}

	private void showColorPicker() {
		colorPicker.show();
		// The callback is set on each opening, and the chosen color stays in colorPicker, where
		// getColor reads it when settings are saved.
		colorPicker.setCallback(new ColorPickerCallback() {
			@Override
			public void onColorChosen(@ColorInt int color) {
				fillColorPickerPreview(color);
				colorPicker.dismiss();
			}
		});
	}

	private void fallBackToFavoritesLocations() {
		try {
			// A callback that arrives while the activity is finishing starts no request, and any
			// exception, including a bad language number, is logged and swallowed.
			if (weatherWidgetConfigurationPresenter != null && !isFinishing()) {
				//Firebase
				((FreemeteoApplication) getApplicationContext()).setFirebaseContentEvents(getString(R.string.widget_event_category), getString(R.string.widget_event_action_modified), "Fallback to favorites");
				weatherWidgetConfigurationPresenter.getFavoriteForecastLocations(Long.parseLong(getString(R.string.server_language)));
			}
		} catch (Exception e) {
			Timber.e(e, e.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the pending timeout so it cannot run after destruction, then stops and releases
		// the location manager.
		handler.removeCallbacks(onExpirationRunnable);
		locationManager.stopLocationUpdates();
		locationManager.destroy();
	}

	@Override
	public void connectivityRefresh(boolean isAvailable) {
		// Regained connectivity shows the spinner and restarts the location search. Lost
		// connectivity stops updates, broadcasts no-connection and finishes. With a null
		// locationManager neither branch acts.
		if (isAvailable && locationManager != null) {
			showLoading();
			locationManager.startLocationUpdates();
		} else {
			if (locationManager != null) {
				locationManager.stopLocationUpdates();
				showNoConnectionAvailable();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// For request code 10001, RESULT_OK restarts updates and RESULT_CANCELED stops them
			// and lists favorites. Other request codes and results are ignored.
			case 10001:
				switch (resultCode) {
					case Activity.RESULT_OK:
						locationManager.startLocationUpdates();
						break;
					case Activity.RESULT_CANCELED:
						locationManager.stopLocationUpdates();
						weatherWidgetConfigurationPresenter.getFavoriteForecastLocations(Long.parseLong(getString(R.string.server_language)));
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (locationManager != null) {
			// Only the request code is forwarded; permissions and grantResults are not passed on.
			locationManager.onRequestPermissionResult(requestCode);
		}
	}

	@Override
	public void onGranted() {
		locationManager.startLocationUpdates();
	}

	@Override
	public void onDenied() {
		// Updates stop before favorites are requested, so a late fix does not replace the
		// favorites list.
		locationManager.stopLocationUpdates();
		weatherWidgetConfigurationPresenter.getFavoriteForecastLocations(Long.parseLong(getString(R.string.server_language)));
	}

	private int getWidgetId() {
		Bundle extras = getIntent().getExtras();
		// Read from the launching intent on each call, it falls back to INVALID_APPWIDGET_ID when
		// there are no extras or no id.
		return extras != null
				? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID)
				: AppWidgetManager.INVALID_APPWIDGET_ID;
	}

	@Override
	public void showProgress() {
		// Hides both the list and the empty view but leaves the select button as it is;
		// hideProgress is what brings the button back.
		forecastLocationProgress.setVisibility(View.VISIBLE);
		forecastLocationsContainer.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void hideProgress() {
		forecastLocationProgress.setVisibility(View.GONE);
		selectLocationButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void sendAnalyticsSomethingWrong(String error) {
		//Google Analytics
		((FreemeteoApplication) getApplicationContext()).setEventWithScreenNameForGoogleAnalytics(getString(R.string.widget_event_category), "", error);
	}

	@Override
	public void showWidgetConfigurationForecastLocations(List<WidgetConfigurationForecastLocationViewModel> forecastLocations) {
		emptyView.setVisibility(View.GONE);
		forecastLocationsContainer.setVisibility(View.VISIBLE);
		// Shows the list and hides the empty view, passing the presenter's list to the adapter
		// unchanged.
		widgetConfigurationLocationsAdapter.updateItems(forecastLocations);
	}

	@Override
	public void showEmptyForecastLocations() {
		forecastLocationsContainer.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showImperial() {
		// Unchecked is saved as "Imperial" by onSelectLocationButton.
		switchDegreesTypeCheckBox.setChecked(false);
	}

	@Override
	public void showMetric() {
		switchDegreesTypeCheckBox.setChecked(true);
	}

	@Override
	public void shouldShowTime(boolean shouldShowTime) {
		showTimeCheckBox.setChecked(shouldShowTime);
	}

	@Override
	public void shouldShowDate(boolean shouldShowDate) {
		showDateCheckBox.setChecked(shouldShowDate);
	}

	@Override
	public void selectShowBackgroundIcon() {
		backgroundRadioGroup.check(R.id.showBackgroundConditionRadioButton);
	}

	@Override
	public void selectShowBackgroundColor(@ColorInt int color) {
		// Seeds a new picker with the loaded ARGB parts, so an unchanged color is saved back as
		// is; for example 0x80FF0000 gives alpha 128, red 255, green 0 and blue 0.
		colorPicker = new ColorPicker(this, Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
		backgroundRadioGroup.check(R.id.showColorPickerRadioButton);
		fillColorPickerPreview(color);
	}

	@Override
	public void showDateField() {
		showDateCheckBox.setVisibility(View.VISIBLE);
	}

	@Override
	public void showTimeField() {
		showTimeCheckBox.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideDateField() {
		showDateCheckBox.setVisibility(View.GONE);
	}

	@Override
	public void hideTimeField() {
		showTimeCheckBox.setVisibility(View.GONE);
	}

	@Override
	public void showNoConnectionAvailable() {
		// Finishes right after the broadcast, and the host gets the cancelled result unless an OK
		// result was already set.
		sendBroadcast(new Intent(this, WidgetConfigurationNoConnectionBroadcast.class));
		finish();
	}

	private void showLoading() {
		forecastLocationProgress.setVisibility(View.VISIBLE);
		// The select button is hidden while searching, so no choice can be saved until
		// hideProgress or a failure callback shows it again.
		selectLocationButton.setVisibility(View.GONE);
	}

	private void returnResultCancelled() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getWidgetId());
		// Both result helpers build a fresh intent carrying the widget id, because the host reads
		// the id from the result.
		setResult(Activity.RESULT_CANCELED, resultIntent);
	}

	private void returnResultOk() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getWidgetId());
		setResult(Activity.RESULT_OK, resultIntent);
	}

	private void fillColorPickerPreview(int color) {
		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.drawable_color_picker_preview);
		// mutate gives this drawable its own state so the tint does not reach other uses of the
		// same resource, and SRC_IN paints the color only where the drawable is opaque.
		drawable.mutate();
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		int intrinsicHeight = drawable.getIntrinsicHeight();
		// Bounds are required because setCompoundDrawables uses them as given, and a drawable
		// without bounds would not show.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), intrinsicHeight);
		showColorPickerRadioButton.setCompoundDrawables(null, null, drawable, null);
	}

	private void updateWidget(boolean isUpdate, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		WeatherWidgetProvider weatherWidgetProvider =
				WeatherWidgetProviderFactory.createFromWidgetId(this, getWidgetId());
		Intent intent = new Intent();
		intent.putExtra("EXTRA_FORCE_UPDATE", true);

		// A reconfigured widget gets its id and EXTRA_REFRESH true. A new widget gets no id and
		// EXTRA_REFRESH false, and is scheduled only when the factory returns a provider. Both
		// carry EXTRA_FORCE_UPDATE.
		if (isUpdate) {
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getWidgetId());
			intent.putExtra("EXTRA_REFRESH", true);
			WidgetJobScheduler.dataUpdate(getApplicationContext(), intent);
		} else {
			if (weatherWidgetProvider != null) {
				intent.putExtra("EXTRA_REFRESH", false);
				WidgetJobScheduler.dataUpdate(getApplicationContext(), intent);
			}
		}
	}
}
