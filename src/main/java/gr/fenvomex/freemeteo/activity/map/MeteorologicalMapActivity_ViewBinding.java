/*
 * Wires a MeteorologicalMapActivity to its inflated layout. The constructor looks up each view by
 * id, casts it where a concrete type is needed and stores it in the activity's fields. It then
 * attaches listeners that forward taps on five views to activity methods. unbind reverses all of
 * this, clearing the activity's fields and detaching the listeners, and may run only once per
 * instance. The activity must have its content view set before construction, because every lookup
 * is required and fails on a missing id.
 */
package gr.fenvomex.freemeteo.activity.map;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.imageView.PlayButtonImageView;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.slideControls.SlidePlayerControllerLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.slides.SlidePlayerLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MeteorologicalMapActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind can be detected and this
     * object no longer references the activity.
     */
    private MeteorologicalMapActivity target;

    /**
     * These five views are kept here only so that unbind can remove their click listeners; the
     * activity has no fields for them.
     */
    private View siteLinkTextView;
    private View neighbouringAreasTitle;
    private View recommendedMeteogramTextView;
    private View filterRelativeLayout;
    private View regionRelativeLayout;

    public MeteorologicalMapActivity_ViewBinding(MeteorologicalMapActivity target) {
        // Uses the window's decor view as the search root, so every id below may sit anywhere in
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MeteorologicalMapActivity_ViewBinding(final MeteorologicalMapActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing, and the AsType variant also throws if
        // the view is not of the given class. The quoted text only names the field in that error
        // message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", TextView.class);
        target.toolbarSubtitleLocationTextView = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleLocationTextView, "field 'toolbarSubtitleLocationTextView'", TextView.class);
        // The field name and the id differ here (slideLayout is read from mapSlidesLayout), so
        // renaming either side means changing this line.
        target.slideLayout = Utils.findRequiredViewAsType(source, R.id.mapSlidesLayout, "field 'slideLayout'", SlidePlayerLayout.class);
        target.slideController = Utils.findRequiredViewAsType(source, R.id.slideController, "field 'slideController'", SlidePlayerControllerLayout.class);
        target.loadingSlideTextView = Utils.findRequiredViewAsType(source, R.id.loadingSlideTextView, "field 'loadingSlideTextView'", AppCompatTextView.class);
        // Plain findRequiredView results are stored as untyped View, so no class check happens for
        // previousButton, nextButton and the similar fields below.
        target.previousButton = Utils.findRequiredView(source, R.id.previousButton, "field 'previousButton'");
        target.nextButton = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton'");
        target.neighbouringAreasExpandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasExpandableLinearLayout, "field 'neighbouringAreasExpandableLinearLayout'", ExpandableLayout.class);
        target.neighbouringAreasLinerListView = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasLinerListView, "field 'neighbouringAreasLinerListView'", GridListLayout.class);
        target.neighbouringAreasContainer = Utils.findRequiredView(source, R.id.neighbouringAreasContainer, "field 'neighbouringAreasContainer'");
        target.expandIndicator = Utils.findRequiredView(source, R.id.expandIndicator, "field 'expandIndicator'");
        target.meteorologicalMapContainer = Utils.findRequiredView(source, R.id.meteorologicalMapContainer, "field 'meteorologicalMapContainer'");
        target.mapContainer = Utils.findRequiredView(source, R.id.mapContainer, "field 'mapContainer'");
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.meteorologicalMapScrollView = Utils.findRequiredViewAsType(source, R.id.meteorologicalMapScrollView, "field 'meteorologicalMapScrollView'", ScrollView.class);
        target.lastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.lastUpdateTextView, "field 'lastUpdateTextView'", TextView.class);
        // playButton is read from the ic_play_icon id, and the view there must be a
        // PlayButtonImageView or the cast check throws.
        target.playButton = Utils.findRequiredViewAsType(source, R.id.ic_play_icon, "field 'playButton'", PlayButtonImageView.class);
        target.slidesLoadingProgress = Utils.findRequiredView(source, R.id.slidesLoadingProgress, "field 'slidesLoadingProgress'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mapFilterContainer = Utils.findRequiredView(source, R.id.mapFilterContainer, "field 'mapFilterContainer'");
        target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filterTextView, "field 'filterTextView'", AppCompatTextView.class);
        target.currentForecastBottomAdViewContainer = Utils.findRequiredViewAsType(source, R.id.currentForecastBottomAdViewContainer, "field 'currentForecastBottomAdViewContainer'", AdBannerFrameLayout.class);
        target.recommendedCategories = Utils.findRequiredViewAsType(source, R.id.recommendedCategories, "field 'recommendedCategories'", RecommendedCategoriesLayout.class);

        // The view is stored in a field before its listener is set, so that unbind can later clear
        // the listener.
        siteLinkTextView = Utils.findRequiredView(source, R.id.siteLinkTextView, "method 'onSiteClicked'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // processed, so a rapid double tap calls onSiteClicked once.
        siteLinkTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter captured by this listener, so it stays
                // reachable through the view until unbind removes the listener.
                target.onSiteClicked();
            }
        });

        // The title view, not neighbouringAreasContainer, is the tappable view that triggers
        // onNeighbouringAreasClick.
        neighbouringAreasTitle = Utils.findRequiredView(source, R.id.neighbouringAreasTitle, "method 'onNeighbouringAreasClick'");
        neighbouringAreasTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeighbouringAreasClick();
            }
        });

        // The quoted text names the handler method so that a missing id reports which click
        // binding failed.
        recommendedMeteogramTextView = Utils.findRequiredView(source, R.id.recommendedMeteogramTextView, "method 'onMeteogramCategoryClicked'");
        recommendedMeteogramTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeteogramCategoryClicked();
            }
        });

        // Taps on the filter row go to onFiltersClicked with the same debouncing as the other four
        // listeners.
        filterRelativeLayout = Utils.findRequiredView(source, R.id.filterRelativeLayout, "method 'onFiltersClicked'");
        filterRelativeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFiltersClicked();
            }
        });

        // Region taps are forwarded to onRegionsClicked.
        regionRelativeLayout = Utils.findRequiredView(source, R.id.regionRelativeLayout, "method 'onRegionsClicked'");
        regionRelativeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegionsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling this.target lets the rest of the method clear the
        // activity's fields while the instance already counts as unbound.
        MeteorologicalMapActivity target = this.target;
        // A second call throws, so unbind must be invoked exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to the views, so nothing in the
        // activity may use these fields after unbind.
        target.toolbar = null;
        target.toolbarTitleTextView = null;
        target.toolbarSubtitleLocationTextView = null;
        target.slideLayout = null;
        target.slideController = null;
        target.loadingSlideTextView = null;
        target.previousButton = null;
        target.nextButton = null;
        target.neighbouringAreasExpandableLinearLayout = null;
        target.neighbouringAreasLinerListView = null;
        target.neighbouringAreasContainer = null;
        target.expandIndicator = null;
        target.meteorologicalMapContainer = null;
        target.mapContainer = null;
        target.emptyView = null;
        target.meteorologicalMapScrollView = null;
        target.lastUpdateTextView = null;
        target.playButton = null;
        target.slidesLoadingProgress = null;
        target.swipeRefreshLayout = null;
        target.mapFilterContainer = null;
        target.filterTextView = null;
        target.currentForecastBottomAdViewContainer = null;
        target.recommendedCategories = null;

        // Each listener is removed before its field is nulled, because the field is the only
        // handle this class keeps on that view.
        siteLinkTextView.setOnClickListener(null);
        siteLinkTextView = null;
        neighbouringAreasTitle.setOnClickListener(null);
        neighbouringAreasTitle = null;
        recommendedMeteogramTextView.setOnClickListener(null);
        recommendedMeteogramTextView = null;
        filterRelativeLayout.setOnClickListener(null);
        filterRelativeLayout = null;
        regionRelativeLayout.setOnClickListener(null);
        regionRelativeLayout = null;
    }
}
