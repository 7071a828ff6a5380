/*
 * Wires a CurrentForecastFragment to its inflated layout. The constructor looks up every required
 * view under the given root by resource id, checks and casts its type, and writes it into the
 * matching fragment field. Nine of those views also get a debounced click listener that calls a
 * fragment handler, and each of them is remembered in a view7f... field of this binder. unbind
 * reverses this: it marks the binder as cleared, nulls all fragment fields and strips the nine
 * listeners. The expected order is one constructor call once the layout exists, then a single
 * unbind when the fragment's views go away.
 */
package gr.fenvomex.freemeteo.fragment.home.current;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.appBar.SmoothSnapAppBarLayout;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.listView.LinearListView;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;
import gr.fenvomex.freemeteo.ui.recyclerView.OnTouchNestedScrollView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CurrentForecastFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Null means unbind has already run, which is how a repeated unbind is
   * detected.
   */
  private CurrentForecastFragment target;

  /**
   * Remembers the favorite view after its listener is attached. The other view fields below do the
   * same for their clickable views, because unbind needs a reference to each one to remove its
   * listener.
   */
  private View view7f0a011f;

  private View view7f0a0062;

  private View view7f0a0164;

  private View view7f0a01f3;

  private View view7f0a018d;

  private View view7f0a02c5;

  private View view7f0a022e;

  private View view7f0a01f8;

  private View view7f0a0286;

  /**
   * Every id must resolve to a view under source. Utils.findRequiredView throws
   * IllegalStateException with the quoted description when one is missing, and castView throws
   * when the view is not of the requested class. So a layout without one of these views fails at
   * binding time rather than with a null later.
   */
  public CurrentForecastFragment_ViewBinding(final CurrentForecastFragment target, View source) {
    this.target = target;

    View view;
    target.currentForecastBasicDescriptionProgressBar = Utils.findRequiredViewAsType(source, R.id.currentForecastBasicDescriptionProgressBar, "field 'currentForecastBasicDescriptionProgressBar'", ProgressBar.class);
    target.currentForecastDetailDescriptionProgressBar = Utils.findRequiredViewAsType(source, R.id.currentForecastDetailDescriptionProgressBar, "field 'currentForecastDetailDescriptionProgressBar'", ProgressBar.class);
    // Containers bound with findRequiredView are typed as plain View, so only View members are
    // reachable on them without a cast.
    target.currentForecastDetailContainer = Utils.findRequiredView(source, R.id.currentForecastDetailContainer, "field 'currentForecastDetailContainer'");
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.stationNameTextView, "field 'nameTextView'", TextView.class);
    target.favoriteFrameLayout = Utils.findRequiredViewAsType(source, R.id.favoriteFrameLayout, "field 'favoriteFrameLayout'", FrameLayout.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both. The returned view is then cast for the field and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.favoriteCheckBox, "field 'favoriteCheckBox' and method 'onFavoriteClicked'");
    target.favoriteCheckBox = Utils.castView(view, R.id.favoriteCheckBox, "field 'favoriteCheckBox'", AppCompatImageView.class);
    view7f0a011f = view;
    // DebouncingOnClickListener ignores clicks on any such listener until a reset it posts to the
    // main thread has run, so a quick double tap calls onFavoriteClicked once. The anonymous class
    // captures the final parameter target, so it holds the fragment for as long as the listener
    // stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClicked();
      }
    });
    target.temperatureValueTextView = Utils.findRequiredViewAsType(source, R.id.temperatureValueTextView, "field 'temperatureValueTextView'", TextView.class);
    target.temperatureSignTextView = Utils.findRequiredViewAsType(source, R.id.temperatureSignTextView, "field 'temperatureSignTextView'", TextView.class);
    target.temperatureUnitTextView = Utils.findRequiredViewAsType(source, R.id.temperatureUnitTextView, "field 'temperatureUnitTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.phenomenonTextView = Utils.findRequiredViewAsType(source, R.id.phenomenonTextView, "field 'phenomenonTextView'", TextView.class);
    target.currentForecastWindSpeedContainer = Utils.findRequiredView(source, R.id.currentForecastWindSpeedContainer, "field 'currentForecastWindSpeedContainer'");
    target.currentForecastWindDirectionImageView = Utils.findRequiredViewAsType(source, R.id.currentForecastWindDirectionImageView, "field 'currentForecastWindDirectionImageView'", ImageView.class);
    target.currentForecastWindSpeedTextView = Utils.findRequiredViewAsType(source, R.id.currentForecastWindSpeedTextView, "field 'currentForecastWindSpeedTextView'", TextView.class);
    target.currentForecastVisibilityContainer = Utils.findRequiredView(source, R.id.currentForecastVisibilityContainer, "field 'currentForecastVisibilityContainer'");
    target.currentForecastVisibilityTextView = Utils.findRequiredViewAsType(source, R.id.currentForecastVisibilityTextView, "field 'currentForecastVisibilityTextView'", TextView.class);
    target.currentForecastPressureContainer = Utils.findRequiredView(source, R.id.currentForecastPressureContainer, "field 'currentForecastPressureContainer'");
    target.currentForecastPressureTextView = Utils.findRequiredViewAsType(source, R.id.currentForecastPressureTextView, "field 'currentForecastPressureTextView'", TextView.class);
    target.currentForecastHumidityContainer = Utils.findRequiredView(source, R.id.currentForecastHumidityContainer, "field 'currentForecastHumidityContainer'");
    target.currentForecastHumidityTextView = Utils.findRequiredViewAsType(source, R.id.currentForecastHumidityTextView, "field 'currentForecastHumidityTextView'", TextView.class);
    target.currentForecastDetailsFooterContainer = Utils.findRequiredView(source, R.id.currentForecastDetailsFooterContainer, "field 'currentForecastDetailsFooterContainer'");
    target.cloudDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.cloudDescriptionTextView, "field 'cloudDescriptionTextView'", TextView.class);
    target.lastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.lastUpdateTextView, "field 'lastUpdateTextView'", TextView.class);
    target.lastReportTextView = Utils.findRequiredViewAsType(source, R.id.lastReportTextView, "field 'lastReportTextView'", TextView.class);
    target.remarksTextView = Utils.findRequiredViewAsType(source, R.id.remarksTextView, "field 'remarksTextView'", TextView.class);
    target.satelliteImageView = Utils.findRequiredViewAsType(source, R.id.satelliteImageView, "field 'satelliteImageView'", ImageView.class);
    target.meteorologicalMapsImageView = Utils.findRequiredViewAsType(source, R.id.meteorologicalMapsImageView, "field 'meteorologicalMapsImageView'", ImageView.class);
    // The app bar is both stored and made clickable; a tap on it calls onAppBarClick through the
    // same debounce.
    view = Utils.findRequiredView(source, R.id.appBar, "field 'appBar' and method 'onAppBarClick'");
    target.appBar = Utils.castView(view, R.id.appBar, "field 'appBar'", SmoothSnapAppBarLayout.class);
    view7f0a0062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppBarClick();
      }
    });
    // Bound as plain View without a type check, unlike the two ProgressBar fields above, so any
    // view with this id is accepted.
    target.forecastHourlySummaryProgressBar = Utils.findRequiredView(source, R.id.forecastHourlySummaryProgressBar, "field 'forecastHourlySummaryProgressBar'");
    target.forecastHourlySummaryLinearListView = Utils.findRequiredViewAsType(source, R.id.forecastHourlySummaryLinearListView, "field 'forecastHourlySummaryLinearListView'", LinearListView.class);
    target.neighbouringAreasLinerListView = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasLinerListView, "field 'neighbouringAreasLinerListView'", GridListLayout.class);
    // The lookup fails unless the layout element with this id is an ExpandableLayout or a subclass
    // of it.
    target.neighbouringAreasExpandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasExpandableLinearLayout, "field 'neighbouringAreasExpandableLinearLayout'", ExpandableLayout.class);
    target.satelliteView = Utils.findRequiredView(source, R.id.satelliteView, "field 'satelliteView'");
    target.meteorologicalMapView = Utils.findRequiredView(source, R.id.meteorologicalMapView, "field 'meteorologicalMapView'");
    // hourlyView is assigned without castView because its field takes a plain View; the same
    // reference feeds the listener.
    view = Utils.findRequiredView(source, R.id.hourlyView, "field 'hourlyView' and method 'onHourlySelected'");
    target.hourlyView = view;
    view7f0a0164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHourlySelected();
      }
    });
    target.neighbouringAreasContainer = Utils.findRequiredView(source, R.id.neighbouringAreasContainer, "field 'neighbouringAreasContainer'");
    target.expandIndicator = Utils.findRequiredViewAsType(source, R.id.expandIndicator, "field 'expandIndicator'", AppCompatImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.meteogramCloudImageView = Utils.findRequiredViewAsType(source, R.id.meteogramCloudImageView, "field 'meteogramCloudImageView'", AppCompatImageView.class);
    target.extraordinaryWeatherImageView = Utils.findRequiredViewAsType(source, R.id.extraordinaryWeatherImageView, "field 'extraordinaryWeatherImageView'", AppCompatImageView.class);
    target.currentForecastNestedScrollView = Utils.findRequiredViewAsType(source, R.id.currentForecastNestedScrollView, "field 'currentForecastNestedScrollView'", OnTouchNestedScrollView.class);
    // Both ad containers are bound as AdBannerFrameLayout; castView rejects a view with these ids
    // that is not of that class.
    target.currentForecastTopAdViewContainer = Utils.findRequiredViewAsType(source, R.id.currentForecastTopAdViewContainer, "field 'currentForecastTopAdViewContainer'", AdBannerFrameLayout.class);
    target.currentForecastBottomAdViewContainer = Utils.findRequiredViewAsType(source, R.id.currentForecastBottomAdViewContainer, "field 'currentForecastBottomAdViewContainer'", AdBannerFrameLayout.class);
    target.localTimeTextView = Utils.findRequiredViewAsType(source, R.id.localTimeTextView, "field 'localTimeTextView'", AppCompatTextView.class);
    // Same pattern as hourlyView: stored uncast and made clickable to call onMeteogramClick.
    view = Utils.findRequiredView(source, R.id.meteogramRelativeLayout, "field 'meteogramRelativeLayout' and method 'onMeteogramClick'");
    target.meteogramRelativeLayout = view;
    view7f0a01f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeteogramClick();
      }
    });
    target.noInternetContainer = Utils.findRequiredView(source, R.id.noInternetContainer, "field 'noInternetContainer'");
    target.recommendedCategories = Utils.findRequiredViewAsType(source, R.id.recommendedCategories, "field 'recommendedCategories'", RecommendedCategoriesLayout.class);
    // From here on the views only carry click handlers and have no fragment field. The description
    // therefore names just the method, and the view7f... field is the sole reference unbind can
    // use to detach the listener.
    view = Utils.findRequiredView(source, R.id.linkWeeklyView, "method 'onWeeklyForecastLinkClicked'");
    view7f0a018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeeklyForecastLinkClicked();
      }
    });
    // siteLinkTextView is looked up only as View; its class is never checked, since nothing is
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.siteLinkTextView, "method 'onSiteClicked'");
    view7f0a02c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSiteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.neighbouringAreasTitle, "method 'onNeighbouringAreasClick'");
    view7f0a022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeighbouringAreasClick();
      }
    });
    // Bound separately from meteorologicalMapsImageView and satelliteImageView stored earlier, so
    // the click handler is attached to the frame, not to the image.
    view = Utils.findRequiredView(source, R.id.meteorologicalMapsFrameLayout, "method 'onMeteorologicalMapClick'");
    view7f0a01f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeteorologicalMapClick();
      }
    });
    // This is the last of nine listeners. Each clickable view found above must have a matching
    // pair of lines in unbind, or its listener keeps the fragment reachable.
    view = Utils.findRequiredView(source, R.id.satelliteFrameLayout, "method 'onSatelliteMapClick'");
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSatelliteMapClick();
      }
    });
  }

  /**
   * Must be called at most once. Afterwards the fragment's view fields are null and its handlers
   * no longer fire from these views.
   */
  @Override
  public void unbind() {
    CurrentForecastFragment target = this.target;
    // The guard turns a second call into an IllegalStateException instead of a
    // NullPointerException on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first drops the binder's own link to the fragment; the local copy is used
    // for the rest of the method.
    this.target = null;

    // Every field the constructor assigned is reset, so the fragment holds no views of the old
    // layout. Fragment code that reads these fields after unbind sees null.
    target.currentForecastBasicDescriptionProgressBar = null;
    target.currentForecastDetailDescriptionProgressBar = null;
    target.currentForecastDetailContainer = null;
    target.nameTextView = null;
    target.favoriteFrameLayout = null;
    target.favoriteCheckBox = null;
    target.temperatureValueTextView = null;
    target.temperatureSignTextView = null;
    target.temperatureUnitTextView = null;
    target.descriptionTextView = null;
    target.phenomenonTextView = null;
    target.currentForecastWindSpeedContainer = null;
    target.currentForecastWindDirectionImageView = null;
    target.currentForecastWindSpeedTextView = null;
    target.currentForecastVisibilityContainer = null;
    target.currentForecastVisibilityTextView = null;
    target.currentForecastPressureContainer = null;
    target.currentForecastPressureTextView = null;
    target.currentForecastHumidityContainer = null;
    target.currentForecastHumidityTextView = null;
    target.currentForecastDetailsFooterContainer = null;
    target.cloudDescriptionTextView = null;
    target.lastUpdateTextView = null;
    target.lastReportTextView = null;
    target.remarksTextView = null;
    target.satelliteImageView = null;
    target.meteorologicalMapsImageView = null;
    target.appBar = null;
    target.forecastHourlySummaryProgressBar = null;
    target.forecastHourlySummaryLinearListView = null;
    target.neighbouringAreasLinerListView = null;
    target.neighbouringAreasExpandableLinearLayout = null;
    target.satelliteView = null;
    target.meteorologicalMapView = null;
    target.hourlyView = null;
    target.neighbouringAreasContainer = null;
    target.expandIndicator = null;
    target.swipeRefreshLayout = null;
    target.meteogramCloudImageView = null;
    target.extraordinaryWeatherImageView = null;
    target.currentForecastNestedScrollView = null;
    target.currentForecastTopAdViewContainer = null;
    target.currentForecastBottomAdViewContainer = null;
    target.localTimeTextView = null;
    target.meteogramRelativeLayout = null;
    target.noInternetContainer = null;
    target.recommendedCategories = null;

    // Listeners are removed and the remembered views released. Without this, each anonymous
    // listener would keep the fragment referenced through its captured target for as long as that
    // view exists.
    view7f0a011f.setOnClickListener(null);
    view7f0a011f = null;
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
    view7f0a0164.setOnClickListener(null);
    view7f0a0164 = null;
    view7f0a01f3.setOnClickListener(null);
    view7f0a01f3 = null;
    view7f0a018d.setOnClickListener(null);
    view7f0a018d = null;
    view7f0a02c5.setOnClickListener(null);
    view7f0a02c5 = null;
    view7f0a022e.setOnClickListener(null);
    view7f0a022e = null;
    view7f0a01f8.setOnClickListener(null);
    view7f0a01f8 = null;
    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
  }
}
