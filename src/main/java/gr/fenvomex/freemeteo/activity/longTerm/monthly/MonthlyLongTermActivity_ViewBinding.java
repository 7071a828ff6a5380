/*
 * Connects a MonthlyLongTermActivity to the views of its layout and later disconnects it. The
 * constructor looks up each view by id under a root view, casts it where needed, and stores it in
 * a field of the activity. Views that react to taps also get a DebouncingOnClickListener that
 * calls the matching activity method, and those views are kept in this object's own fields.
 * unbind() then clears the activity's fields and removes the listeners. The constructor must run
 * after the activity's layout exists, and unbind() may run only once.
 */
package gr.fenvomex.freemeteo.activity.longTerm.monthly;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class MonthlyLongTermActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null as its marker that the bindings
     * have already been cleared.
     */
    private MonthlyLongTermActivity target;

    /**
     * These fields hold the nine views that were given click listeners, one field per view, so
     * unbind() can detach each listener later. Views without listeners are not kept here.
     */
    private View view7f0a0261;
    private View view7f0a0233;
    private View view7f0a006f;
    private View view7f0a0089;
    private View view7f0a01f8;
    private View view7f0a0286;
    private View view7f0a022e;
    private View view7f0a0173;
    private View view7f0a02c5;

    /**
     * Uses the window's decor view as the root of every lookup. The activity's content view must
     * already be set, or the first required lookup finds nothing and throws.
     */
    public MonthlyLongTermActivity_ViewBinding(MonthlyLongTermActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view whose subtree holds every id below can act as the root. All lookups are required,
     * so a single missing id stops the whole binding with an exception.
     */
    public MonthlyLongTermActivity_ViewBinding(final MonthlyLongTermActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and casts it to the given class in one step. The
        // quoted text names the field in the error raised when the id is absent or the view has
        // the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", AppCompatTextView.class);
        target.toolbarSubtitleLocationTextView = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleLocationTextView, "field 'toolbarSubtitleLocationTextView'", AppCompatTextView.class);
        target.longTermScrollView = Utils.findRequiredViewAsType(source, R.id.longTermScrollView, "field 'longTermScrollView'", NestedScrollView.class);
        target.dataLinearLayout = Utils.findRequiredViewAsType(source, R.id.dataLinearLayout, "field 'dataLinearLayout'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AppCompatTextView.class);
        // This field is typed as a plain View, so no cast or class is given. Any widget type in
        // the layout is accepted for this id.
        target.longTermWeatherDescriptionRootLayout = Utils.findRequiredView(source, R.id.longTermWeatherDescriptionRootLayout, "field 'longTermWeatherDescriptionRootLayout'");
        target.longTermWeatherDescription = Utils.findRequiredViewAsType(source, R.id.longTermWeatherDescription, "field 'longTermWeatherDescription'", AppCompatTextView.class);
        // This view needs both a field on the activity and a click handler, so it is looked up
        // once as a raw View. It is then cast for the field, and the raw reference is kept for
        // unbind(). The error text names both uses.
        view = Utils.findRequiredView(source, R.id.previousTextView, "field 'previousTextView' and method 'previousMonthClick'");
        target.previousTextView = Utils.castView(view, R.id.previousTextView, "field 'previousTextView'", AppCompatTextView.class);
        view7f0a0261 = view;
        // The anonymous listener captures the final target, so it keeps the activity reachable for
        // as long as the view holds it. Debouncing drops extra taps that arrive before the current
        // one has been handled, so a quick double tap does not step back two months.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previousMonthClick();
            }
        });
        // Same pattern as previousTextView: one lookup gives the typed field, the stored raw view,
        // and the listener that calls nextMonthClick.
        view = Utils.findRequiredView(source, R.id.nextTextView, "field 'nextTextView' and method 'nextMonthClick'");
        target.nextTextView = Utils.castView(view, R.id.nextTextView, "field 'nextTextView'", AppCompatTextView.class);
        view7f0a0233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextMonthClick();
            }
        });
        target.daysTitleTextView = Utils.findRequiredViewAsType(source, R.id.daysTitleTextView, "field 'daysTitleTextView'", AppCompatTextView.class);
        target.longTermDaysRecyclerView = Utils.findRequiredViewAsType(source, R.id.longTermDaysRecyclerView, "field 'longTermDaysRecyclerView'", RecyclerView.class);
        target.longTermTemperatureDescription = Utils.findRequiredViewAsType(source, R.id.longTermTemperatureDescription, "field 'longTermTemperatureDescription'", AppCompatTextView.class);
        target.maxTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.maxTemperatureTextView, "field 'maxTemperatureTextView'", AppCompatTextView.class);
        target.minTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.minTemperatureTextView, "field 'minTemperatureTextView'", AppCompatTextView.class);
        target.dayTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.dayTemperatureTextView, "field 'dayTemperatureTextView'", AppCompatTextView.class);
        target.nightTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.nightTemperatureTextView, "field 'nightTemperatureTextView'", AppCompatTextView.class);
        target.dayTemperatureBarTextView = Utils.findRequiredViewAsType(source, R.id.dayTemperatureBarTextView, "field 'dayTemperatureBarTextView'", AppCompatTextView.class);
        target.nightTemperatureBarTextView = Utils.findRequiredViewAsType(source, R.id.nightTemperatureBarTextView, "field 'nightTemperatureBarTextView'", AppCompatTextView.class);
        target.windDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.windDescriptionTextView, "field 'windDescriptionTextView'", AppCompatTextView.class);
        target.minWindSpeedValueTextView = Utils.findRequiredViewAsType(source, R.id.minWindSpeedValueTextView, "field 'minWindSpeedValueTextView'", AppCompatTextView.class);
        target.maxWindSpeedValueTextView = Utils.findRequiredViewAsType(source, R.id.maxWindSpeedValueTextView, "field 'maxWindSpeedValueTextView'", AppCompatTextView.class);
        // Cast to plain TextView rather than AppCompatTextView like its neighbours. The cast class
        // only has to match the field's declared type.
        target.maxGustWindSpeedValueTextView = Utils.findRequiredViewAsType(source, R.id.maxGustWindSpeedValueTextView, "field 'maxGustWindSpeedValueTextView'", TextView.class);
        target.maxGustTextView = Utils.findRequiredViewAsType(source, R.id.maxGustTextView, "field 'maxGustTextView'", AppCompatTextView.class);
        target.windImageContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.windImageContainerLinearLayout, "field 'windImageContainerLinearLayout'", LinearLayout.class);
        target.longTermDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.longTermDescriptionLabel, "field 'longTermDescriptionLabel'", AppCompatTextView.class);
        target.satelliteImageView = Utils.findRequiredViewAsType(source, R.id.satelliteImageView, "field 'satelliteImageView'", AppCompatImageView.class);
        target.meteorologicalMapsImageView = Utils.findRequiredViewAsType(source, R.id.meteorologicalMapsImageView, "field 'meteorologicalMapsImageView'", AppCompatImageView.class);
        // Bound as a plain View with no cast, like longTermWeatherDescriptionRootLayout and
        // loadingProgressBar.
        target.neighbouringAreasContainer = Utils.findRequiredView(source, R.id.neighbouringAreasContainer, "field 'neighbouringAreasContainer'");
        target.neighbouringAreasLinerListView = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasLinerListView, "field 'neighbouringAreasLinerListView'", GridListLayout.class);
        target.neighbouringAreasExpandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasExpandableLinearLayout, "field 'neighbouringAreasExpandableLinearLayout'", ExpandableLayout.class);
        target.lastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.lastUpdateTextView, "field 'lastUpdateTextView'", AppCompatTextView.class);
        target.loadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'loadingProgressBar'");
        target.recommendedCategories = Utils.findRequiredViewAsType(source, R.id.recommendedCategories, "field 'recommendedCategories'", RecommendedCategoriesLayout.class);
        target.stickyAdViewContainer = Utils.findRequiredViewAsType(source, R.id.stickyAdViewContainer, "field 'stickyAdViewContainer'", AdBannerFrameLayout.class);
        // From here on, views are bound only for clicks. The activity gets no field for them, so
        // this object's fields are the only references used for cleanup.
        view = Utils.findRequiredView(source, R.id.backImageView, "method 'backButtonClick'");
        view7f0a006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backButtonClick();
            }
        });
        // A tap anywhere on the calendar layout, not on a single child, starts
        // onSelectMonthClicked.
        view = Utils.findRequiredView(source, R.id.calendarLinearLayout, "method 'onSelectMonthClicked'");
        view7f0a0089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectMonthClicked();
            }
        });
        // The listener sits on the surrounding frame layout, not on meteorologicalMapsImageView
        // bound above, so a tap anywhere in the frame reaches onMeteorologicalMapClick.
        view = Utils.findRequiredView(source, R.id.meteorologicalMapsFrameLayout, "method 'onMeteorologicalMapClick'");
        view7f0a01f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeteorologicalMapClick();
            }
        });
        // Like the meteorological map: the satellite frame receives the tap, not
        // satelliteImageView.
        view = Utils.findRequiredView(source, R.id.satelliteFrameLayout, "method 'onSatelliteMapClick'");
        view7f0a0286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSatelliteMapClick();
            }
        });
        // Only the title receives taps. neighbouringAreasContainer and the expandable layout bound
        // above have no listener of their own.
        view = Utils.findRequiredView(source, R.id.neighbouringAreasTitle, "method 'onNeighbouringAreasClick'");
        view7f0a022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeighbouringAreasClick();
            }
        });
        // onInfoClick is reached only through this text view. No other view calls it.
        view = Utils.findRequiredView(source, R.id.infoTextView, "method 'onInfoClick'");
        view7f0a0173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoClick();
            }
        });
        // Last listener installed. Every view with a listener also appears in unbind(), which must
        // stay in step when a handler is added or removed.
        view = Utils.findRequiredView(source, R.id.siteLinkTextView, "method 'onSiteClicked'");
        view7f0a02c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSiteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable before the field is cleared, so the activity
        // fields can still be reset below.
        MonthlyLongTermActivity target = this.target;
        // A second call reaches this point with a null target and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other step, so a later call is rejected even if
        // something below throws.
        this.target = null;

        // After this point every bound field of the activity reads null. Activity code that
        // touches these views after unbind() gets a NullPointerException instead of a stale view.
        target.toolbar = null;
        target.toolbarTitleTextView = null;
        target.toolbarSubtitleLocationTextView = null;
        target.longTermScrollView = null;
        target.dataLinearLayout = null;
        target.swipeRefreshLayout = null;
        target.titleTextView = null;
        target.longTermWeatherDescriptionRootLayout = null;
        target.longTermWeatherDescription = null;
        target.previousTextView = null;
        target.nextTextView = null;
        target.daysTitleTextView = null;
        target.longTermDaysRecyclerView = null;
        target.longTermTemperatureDescription = null;
        target.maxTemperatureTextView = null;
        target.minTemperatureTextView = null;
        target.dayTemperatureTextView = null;
        target.nightTemperatureTextView = null;
        target.dayTemperatureBarTextView = null;
        target.nightTemperatureBarTextView = null;
        target.windDescriptionTextView = null;
        target.minWindSpeedValueTextView = null;
        target.maxWindSpeedValueTextView = null;
        target.maxGustWindSpeedValueTextView = null;
        target.maxGustTextView = null;
        target.windImageContainerLinearLayout = null;
        target.longTermDescriptionLabel = null;
        target.satelliteImageView = null;
        target.meteorologicalMapsImageView = null;
        target.neighbouringAreasContainer = null;
        target.neighbouringAreasLinerListView = null;
        target.neighbouringAreasExpandableLinearLayout = null;
        target.lastUpdateTextView = null;
        target.loadingProgressBar = null;
        target.recommendedCategories = null;
        target.stickyAdViewContainer = null;

        // Each listener holds the activity through its captured target, so removing it drops that
        // reference even if the view outlives the binding. The field is then set to null so this
        // object no longer keeps the view. These calls assume the constructor finished; if it
        // threw partway, some of these fields are still null.
        view7f0a0261.setOnClickListener(null);
        view7f0a0261 = null;
        view7f0a0233.setOnClickListener(null);
        view7f0a0233 = null;
        view7f0a006f.setOnClickListener(null);
        view7f0a006f = null;
        view7f0a0089.setOnClickListener(null);
        view7f0a0089 = null;
        view7f0a01f8.setOnClickListener(null);
        view7f0a01f8 = null;
        view7f0a0286.setOnClickListener(null);
        view7f0a0286 = null;
        view7f0a022e.setOnClickListener(null);
        view7f0a022e = null;
        view7f0a0173.setOnClickListener(null);
        view7f0a0173 = null;
        // The last of the nine views is released; after this, this object holds no view and no
        // activity.
        view7f0a02c5.setOnClickListener(null);
        view7f0a02c5 = null;
    }
}
