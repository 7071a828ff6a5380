/*
 * Connects a WeeklyLongTermActivity to the views of its layout and later disconnects it, as
 * ButterKnife.bind(this) expects from the activity's @BindView fields and @OnClick methods. The
 * constructor looks up each view by id under a root view, casts it where needed, and stores it in
 * a field of the activity. Views that react to taps get a DebouncingOnClickListener that calls the
 * matching activity method, and those views are kept in this object's own fields. unbind() clears
 * the activity's fields and removes the listeners.
 */
package gr.fenvomex.freemeteo.activity.longTerm.weekly;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Each instance holds one binding of one activity. A single call to unbind() undoes the field
 * assignments and click listeners that the constructor set up.
 */
public class WeeklyLongTermActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null as its marker that the bindings
     * have already been cleared.
     */
    private WeeklyLongTermActivity target;

    /**
     * The nine views that were given click listeners, kept so unbind() can detach each listener.
     */
    private View view7f0a0261;
    private View view7f0a0233;
    private View view7f0a0070;
    private View view7f0a0292;
    private View view7f0a01f7;
    private View view7f0a0285;
    private View view7f0a022d;
    private View view7f0a0172;
    /**
     * Like the other eight, this field is assigned once in the constructor and nulled in unbind()
     * right after its listener is removed.
     */
    private View view7f0a02c4;

    /**
     * Uses the window's decor view as the root of every lookup, so the content view must already
     * be set.
     */
    public WeeklyLongTermActivity_ViewBinding(WeeklyLongTermActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All lookups are required: a single missing id or wrong view type stops the binding with an
     * exception naming the field.
     */
    public WeeklyLongTermActivity_ViewBinding(final WeeklyLongTermActivity target, View source) {
        this.target = target;

        // A scratch variable reused by every click binding. Each lookup overwrites it, so its
        // value is copied into a view7f0a field before the next lookup.
        View view;
        // findRequiredViewAsType finds and casts in one step. The quoted string only labels the
        // error message if the lookup fails.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // A plain findRequiredView does no cast, so this field,
        // longTermWeatherDescriptionRootLayout and neighbouringAreasContainer are taken as plain
        // View.
        target.loadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'loadingProgressBar'");
        target.dataLinearLayout = Utils.findRequiredViewAsType(source, R.id.dataLinearLayout, "field 'dataLinearLayout'", LinearLayout.class);
        target.longTermScrollView = Utils.findRequiredViewAsType(source, R.id.longTermScrollView, "field 'longTermScrollView'", NestedScrollView.class);
        target.stickyAdViewContainer = Utils.findRequiredViewAsType(source, R.id.stickyAdViewContainer, "field 'stickyAdViewContainer'", AdBannerFrameLayout.class);
        target.daysTitleTextView = Utils.findRequiredViewAsType(source, R.id.daysTitleTextView, "field 'daysTitleTextView'", AppCompatTextView.class);
        target.longTermDaysRecyclerView = Utils.findRequiredViewAsType(source, R.id.longTermDaysRecyclerView, "field 'longTermDaysRecyclerView'", RecyclerView.class);
        // One lookup gives the typed field and the raw view that keeps the listener for unbind().
        view = Utils.findRequiredView(source, R.id.previousTextView, "field 'previousTextView' and method 'previousMonthClick'");
        // castView reuses the view just found instead of searching again, checking it against the
        // field's type.
        target.previousTextView = Utils.castView(view, R.id.previousTextView, "field 'previousTextView'", AppCompatTextView.class);
        view7f0a0261 = view;
        // The anonymous listeners capture the final target parameter, not the field, so nulling
        // the field in unbind() does not cut them off. That is why each listener is removed
        // separately there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // doClick is reached through DebouncingOnClickListener, which drops taps arriving
                // in quick succession, so previousMonthClick is not run twice for a double tap.
                target.previousMonthClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.nextTextView, "field 'nextTextView' and method 'nextMonthClick'");
        target.nextTextView = Utils.castView(view, R.id.nextTextView, "field 'nextTextView'", AppCompatTextView.class);
        view7f0a0233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Debounced the same way as the previous-month tap.
                target.nextMonthClick();
            }
        });
        target.lastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.lastUpdateTextView, "field 'lastUpdateTextView'", AppCompatTextView.class);
        target.weekTitleTextView = Utils.findRequiredViewAsType(source, R.id.weekTitleTextView, "field 'weekTitleTextView'", AppCompatTextView.class);
        target.longTermWeatherDescription = Utils.findRequiredViewAsType(source, R.id.longTermWeatherDescription, "field 'longTermWeatherDescription'", AppCompatTextView.class);
        target.longTermWeatherDescriptionRootLayout = Utils.findRequiredView(source, R.id.longTermWeatherDescriptionRootLayout, "field 'longTermWeatherDescriptionRootLayout'");
        target.longTermTemperatureDescription = Utils.findRequiredViewAsType(source, R.id.longTermTemperatureDescription, "field 'longTermTemperatureDescription'", AppCompatTextView.class);
        target.maxTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.maxTemperatureTextView, "field 'maxTemperatureTextView'", AppCompatTextView.class);
        target.minTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.minTemperatureTextView, "field 'minTemperatureTextView'", AppCompatTextView.class);
        target.dayTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.dayTemperatureTextView, "field 'dayTemperatureTextView'", AppCompatTextView.class);
        target.dayTemperatureBarTextView = Utils.findRequiredViewAsType(source, R.id.dayTemperatureBarTextView, "field 'dayTemperatureBarTextView'", AppCompatTextView.class);
        target.nightTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.nightTemperatureTextView, "field 'nightTemperatureTextView'", AppCompatTextView.class);
        target.nightTemperatureBarTextView = Utils.findRequiredViewAsType(source, R.id.nightTemperatureBarTextView, "field 'nightTemperatureBarTextView'", AppCompatTextView.class);
        target.windImageContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.windImageContainerLinearLayout, "field 'windImageContainerLinearLayout'", LinearLayout.class);
        target.windDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.windDescriptionTextView, "field 'windDescriptionTextView'", AppCompatTextView.class);
        target.minWindSpeedValueTextView = Utils.findRequiredViewAsType(source, R.id.minWindSpeedValueTextView, "field 'minWindSpeedValueTextView'", AppCompatTextView.class);
        target.maxWindSpeedValueTextView = Utils.findRequiredViewAsType(source, R.id.maxWindSpeedValueTextView, "field 'maxWindSpeedValueTextView'", AppCompatTextView.class);
        target.maxGustTextView = Utils.findRequiredViewAsType(source, R.id.maxGustTextView, "field 'maxGustTextView'", AppCompatTextView.class);
        target.longTermDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.longTermDescriptionLabel, "field 'longTermDescriptionLabel'", AppCompatTextView.class);
        // The map and satellite images are bound as fields only. Taps go to the separate
        // meteorologicalMapsButton and satelliteButton bound further down.
        target.meteorologicalMapsImageView = Utils.findRequiredViewAsType(source, R.id.meteorologicalMapsImageView, "field 'meteorologicalMapsImageView'", AppCompatImageView.class);
        target.satelliteImageView = Utils.findRequiredViewAsType(source, R.id.satelliteImageView, "field 'satelliteImageView'", AppCompatImageView.class);
        target.neighbouringAreasContainer = Utils.findRequiredView(source, R.id.neighbouringAreasContainer, "field 'neighbouringAreasContainer'");
        target.neighbouringAreasExpandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasExpandableLinearLayout, "field 'neighbouringAreasExpandableLinearLayout'", ExpandableLayout.class);
        target.neighbouringAreasLinerListView = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasLinerListView, "field 'neighbouringAreasLinerListView'", GridListLayout.class);
        target.recommendedCategories = Utils.findRequiredViewAsType(source, R.id.recommendedCategories, "field 'recommendedCategories'", RecommendedCategoriesLayout.class);
        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", AppCompatTextView.class);
        target.toolbarSubtitleLocationTextView = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleLocationTextView, "field 'toolbarSubtitleLocationTextView'", AppCompatTextView.class);
        // From here on, views are bound only for clicks; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonClick'");
        view7f0a0070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.selectMonthButton, "method 'onSelectMonthClicked'");
        view7f0a0292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectMonthClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.meteorologicalMapsButton, "method 'onMeteorologicalMapClick'");
        view7f0a01f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeteorologicalMapClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.satelliteButton, "method 'onSatelliteMapClick'");
        view7f0a0285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSatelliteMapClick();
            }
        });
        // Only the button gets a listener. The expandable layout and the grid list bound above are
        // stored as fields and receive no clicks here.
        view = Utils.findRequiredView(source, R.id.neighbouringAreasButton, "method 'onNeighbouringAreasClick'");
        view7f0a022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeighbouringAreasClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.infoButton, "method 'onInfoClick'");
        view7f0a0172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoClick();
            }
        });
        // Every view with a listener also appears in unbind(), which must stay in step.
        view = Utils.findRequiredView(source, R.id.siteButton, "method 'onSiteClicked'");
        view7f0a02c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The last of the nine listeners. The count must match the nine view7f0a fields
                // and the nine removals in unbind().
                target.onSiteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the activity's fields are cleared.
        WeeklyLongTermActivity target = this.target;
        // A second call reaches this point with a null target and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before any other step means that if a later step throws, the object
        // still counts as cleared.
        this.target = null;

        // Clears each activity field the constructor set, in the same order. The views bound only
        // for clicks had no activity field and are released below.
        target.swipeRefreshLayout = null;
        target.toolbar = null;
        target.loadingProgressBar = null;
        target.dataLinearLayout = null;
        target.longTermScrollView = null;
        target.stickyAdViewContainer = null;
        target.daysTitleTextView = null;
        target.longTermDaysRecyclerView = null;
        // previousTextView and nextTextView were stored twice, as activity fields and as
        // view7f0a0261 and view7f0a0233, so they are released in both places.
        target.previousTextView = null;
        target.nextTextView = null;
        target.lastUpdateTextView = null;
        target.weekTitleTextView = null;
        target.longTermWeatherDescription = null;
        target.longTermWeatherDescriptionRootLayout = null;
        target.longTermTemperatureDescription = null;
        target.maxTemperatureTextView = null;
        target.minTemperatureTextView = null;
        target.dayTemperatureTextView = null;
        target.dayTemperatureBarTextView = null;
        target.nightTemperatureTextView = null;
        target.nightTemperatureBarTextView = null;
        target.windImageContainerLinearLayout = null;
        target.windDescriptionTextView = null;
        target.minWindSpeedValueTextView = null;
        target.maxWindSpeedValueTextView = null;
        target.maxGustTextView = null;
        target.longTermDescriptionLabel = null;
        target.meteorologicalMapsImageView = null;
        target.satelliteImageView = null;
        target.neighbouringAreasContainer = null;
        target.neighbouringAreasExpandableLinearLayout = null;
        target.neighbouringAreasLinerListView = null;
        target.recommendedCategories = null;
        target.toolbarTitleTextView = null;
        target.toolbarSubtitleLocationTextView = null;

        // Removing each listener drops its reference to the activity even if the view outlives the
        // binding.
        view7f0a0261.setOnClickListener(null);
        // Dropping the stored view releases this object's own hold on it once the listener is
        // gone.
        view7f0a0261 = null;
        view7f0a0233.setOnClickListener(null);
        view7f0a0233 = null;
        view7f0a0070.setOnClickListener(null);
        view7f0a0070 = null;
        view7f0a0292.setOnClickListener(null);
        view7f0a0292 = null;
        view7f0a01f7.setOnClickListener(null);
        view7f0a01f7 = null;
        view7f0a0285.setOnClickListener(null);
        view7f0a0285 = null;
        view7f0a022d.setOnClickListener(null);
        view7f0a022d = null;
        view7f0a0172.setOnClickListener(null);
        view7f0a0172 = null;
        view7f0a02c4.setOnClickListener(null);
        // After this, the object holds neither the activity nor any of its views.
        view7f0a02c4 = null;
    }
}
