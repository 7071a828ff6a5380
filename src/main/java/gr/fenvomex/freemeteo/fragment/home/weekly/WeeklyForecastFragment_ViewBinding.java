/*
 * Connects a WeeklyForecastFragment to its inflated layout. The constructor looks up every
 * required view in the source hierarchy and writes it into the fragment's fields. It then attaches
 * debounced click listeners that forward taps to the fragment's handler methods. Each clickable
 * view is also kept in a field of this binder so that unbind can later detach its listener. The
 * constructor must run once the layout exists, and unbind must be called at most once afterwards.
 * It clears the fragment's view fields and the listeners, and any second call fails.
 */
package gr.fenvomex.freemeteo.fragment.home.weekly;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.listView.LinearListView;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public class WeeklyForecastFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value marks the bindings as already cleared
     * and makes a repeated unbind throw.
     */
    private WeeklyForecastFragment target;

    /**
     * This and the following view fields exist only so unbind can reach each clicked view again
     * and remove its listener; they are not exposed to the fragment.
     */
    private View view2131362501;

    private View view2131362068;

    private View view2131362350;

    private View view2131362296;

    private View view2131362438;

    private View view2131362291;

    private View view2131362418;

    /**
     * Every id looked up here must exist in source, or the ButterKnife lookup throws and names the
     * missing field or method from the description string. No field is left null on success.
     */
    public WeeklyForecastFragment_ViewBinding(final WeeklyForecastFragment target, View source) {
        this.target = target;

        // Reused as a temporary for each clickable view, whose reference is then copied into its
        // own field before the listener is set.
        View view;
        target.weeklyForecastLinearListView = Utils.findRequiredViewAsType(source, R.id.weeklyForecastLinearListView, "field 'weeklyForecastLinearListView'", LinearListView.class);
        target.temperatureChart = Utils.findRequiredViewAsType(source, R.id.temperatureChart, "field 'temperatureChart'", LineChart.class);
        // Looked up without a type, so any View subclass is accepted here and no cast can fail.
        target.expandIndicator = Utils.findRequiredView(source, R.id.expandIndicator, "field 'expandIndicator'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.dataLinearLayout = Utils.findRequiredViewAsType(source, R.id.dataLinearLayout, "field 'dataLinearLayout'", LinearLayout.class);
        target.satelliteImageView = Utils.findRequiredViewAsType(source, R.id.satelliteImageView, "field 'satelliteImageView'", ImageView.class);
        target.meteorologicalMapsImageView = Utils.findRequiredViewAsType(source, R.id.meteorologicalMapsImageView, "field 'meteorologicalMapsImageView'", ImageView.class);
        target.satelliteView = Utils.findRequiredView(source, R.id.satelliteView, "field 'satelliteView'");
        target.meteorologicalMapView = Utils.findRequiredView(source, R.id.meteorologicalMapView, "field 'meteorologicalMapView'");
        target.neighbouringAreasExpandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasExpandableLinearLayout, "field 'neighbouringAreasExpandableLinearLayout'", ExpandableLayout.class);
        target.neighbouringAreasLinerListView = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasLinerListView, "field 'neighbouringAreasLinerListView'", GridListLayout.class);
        target.neighbouringAreasContainer = Utils.findRequiredView(source, R.id.neighbouringAreasContainer, "field 'neighbouringAreasContainer'");
        target.meteogramCloudImageView = Utils.findRequiredViewAsType(source, R.id.meteogramCloudImageView, "field 'meteogramCloudImageView'", AppCompatImageView.class);
        target.stationNameTextView = Utils.findRequiredViewAsType(source, R.id.stationNameTextView, "field 'stationNameTextView'", AppCompatTextView.class);
        target.favoriteCheckBox = Utils.findRequiredViewAsType(source, R.id.favoriteCheckBox, "field 'favoriteCheckBox'", AppCompatCheckBox.class);
        target.weeklyScrollView = Utils.findRequiredViewAsType(source, R.id.weeklyScrollView, "field 'weeklyScrollView'", NestedScrollView.class);
        target.lastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.lastUpdateTextView, "field 'lastUpdateTextView'", TextView.class);
        target.extraordinaryWeatherImageView = Utils.findRequiredViewAsType(source, R.id.extraordinaryWeatherImageView, "field 'extraordinaryWeatherImageView'", AppCompatImageView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
        target.weeklyForecastTopAdViewContainer = Utils.findRequiredViewAsType(source, R.id.weeklyForecastTopAdViewContainer, "field 'weeklyForecastTopAdViewContainer'", AdBannerFrameLayout.class);
        target.chartContainer = Utils.findRequiredViewAsType(source, R.id.chartContainer, "field 'chartContainer'", LinearLayout.class);
        target.chartAreaContainer = Utils.findRequiredViewAsType(source, R.id.chartAreaContainer, "field 'chartAreaContainer'", LinearLayout.class);
        target.noInternetContainer = Utils.findRequiredView(source, R.id.noInternetContainer, "field 'noInternetContainer'");
        // The layout id recommendedCategories differs from the field name; the description string
        // uses the field name, so a lookup error points at recommendedCategoriesLayout.
        target.recommendedCategoriesLayout = Utils.findRequiredViewAsType(source, R.id.recommendedCategories, "field 'recommendedCategoriesLayout'", RecommendedCategoriesLayout.class);
        view = Utils.findRequiredView(source, R.id.siteLinkTextView, "method 'onSiteClicked'");
        view2131362501 = view;
        // ButterKnife's debouncing listener ignores a click that arrives while clicks are
        // disabled. It re-enables them on a later main-thread pass, so a rapid double tap calls
        // onSiteClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSiteClicked();
            }
        });
        // A tap on expandButton, not on the list itself, toggles the weekly forecast list.
        view = Utils.findRequiredView(source, R.id.expandButton, "method 'onWeeklyForecastListTitleClick'");
        view2131362068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeeklyForecastListTitleClick();
            }
        });
        // The title row, not the neighbouring areas list, receives the click that drives expanding
        // or collapsing that section.
        view = Utils.findRequiredView(source, R.id.neighbouringAreasTitle, "method 'onNeighbouringAreasClick'");
        view2131362350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeighbouringAreasClick();
            }
        });
        // The click goes on the surrounding frame layout rather than on
        // meteorologicalMapsImageView, so taps anywhere in the frame reach
        // onMeteorologicalMapClick.
        view = Utils.findRequiredView(source, R.id.meteorologicalMapsFrameLayout, "method 'onMeteorologicalMapClick'");
        view2131362296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeteorologicalMapClick();
            }
        });
        // As with the maps frame, the satellite container takes the click instead of
        // satelliteImageView.
        view = Utils.findRequiredView(source, R.id.satelliteFrameLayout, "method 'onSatelliteMapClick'");
        view2131362438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSatelliteMapClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.meteogramRelativeLayout, "method 'onMeteogramClick'");
        view2131362291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeteogramClick();
            }
        });
        // This view is only given a listener; it is never stored on the fragment, so the fragment
        // cannot reach it through a field.
        view = Utils.findRequiredView(source, R.id.recommendedMeteogramTextView, "method 'onMeteogramCategoryClicked'");
        view2131362418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeteogramCategoryClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for the nulling below after the field itself
        // is cleared.
        WeeklyForecastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so even if a later step throws, a second
        // unbind still reports "already cleared".
        this.target = null;

        // Nulling the fragment's view fields stops the fragment from holding views of a destroyed
        // layout. Code in the fragment that touches these fields after unbind will hit null.
        target.weeklyForecastLinearListView = null;
        target.temperatureChart = null;
        target.expandIndicator = null;
        target.swipeRefreshLayout = null;
        target.dataLinearLayout = null;
        target.satelliteImageView = null;
        target.meteorologicalMapsImageView = null;
        target.satelliteView = null;
        target.meteorologicalMapView = null;
        target.neighbouringAreasExpandableLinearLayout = null;
        target.neighbouringAreasLinerListView = null;
        target.neighbouringAreasContainer = null;
        target.meteogramCloudImageView = null;
        target.stationNameTextView = null;
        target.favoriteCheckBox = null;
        target.weeklyScrollView = null;
        target.lastUpdateTextView = null;
        target.extraordinaryWeatherImageView = null;
        target.bannerContainer = null;
        target.weeklyForecastTopAdViewContainer = null;
        target.chartContainer = null;
        target.chartAreaContainer = null;
        target.noInternetContainer = null;
        target.recommendedCategoriesLayout = null;

        // The anonymous listeners capture the constructor's final target parameter, not
        // this.target. Removing each listener is therefore what actually drops the click path to
        // the fragment; nulling the field alone would not.
        view2131362501.setOnClickListener(null);
        view2131362501 = null;
        view2131362068.setOnClickListener(null);
        view2131362068 = null;
        view2131362350.setOnClickListener(null);
        view2131362350 = null;
        view2131362296.setOnClickListener(null);
        view2131362296 = null;
        view2131362438.setOnClickListener(null);
        view2131362438 = null;
        view2131362291.setOnClickListener(null);
        view2131362291 = null;
        view2131362418.setOnClickListener(null);
        view2131362418 = null;
    }
}
