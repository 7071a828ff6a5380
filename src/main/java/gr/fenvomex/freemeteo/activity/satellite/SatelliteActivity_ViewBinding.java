/*
 * Binds the satellite screen's layout views into fields of a SatelliteActivity, attaches click
 * handlers that call five of its methods, and later undoes both. The constructor looks each view
 * up by resource id under a root view, casts it where the field needs a specific type, and assigns
 * it straight onto the activity. The five clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind clears the activity's fields and
 * listeners and may run only once, because a second call throws.
 */
package gr.fenvomex.freemeteo.activity.satellite;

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

public class SatelliteActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity, or null once unbind has run; the null check in unbind relies on this.
     */
    private SatelliteActivity target;

    /**
     * This field and the four below it hold only the views that got click listeners, so unbind can
     * remove those listeners; each is written once, in the constructor.
     */
    private View view2131296842;

    private View view2131296691;

    private View view2131296694;

    private View view2131296403;

    private View view2131296672;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required lookups below will fail.
     */
    public SatelliteActivity_ViewBinding(SatelliteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it and call its handler
     * methods.
     */
    public SatelliteActivity_ViewBinding(final SatelliteActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong class raises an exception
        // whose message uses the quoted field description, so a layout change shows up here at
        // bind time instead of as a later null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", TextView.class);
        target.toolbarSubtitleLocationTextView = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleLocationTextView, "field 'toolbarSubtitleLocationTextView'", TextView.class);
        target.slideLayout = Utils.findRequiredViewAsType(source, R.id.satelliteSlidePlayer, "field 'slideLayout'", SlidePlayerLayout.class);
        target.slidePlayerControllerLayout = Utils.findRequiredViewAsType(source, R.id.slideController, "field 'slidePlayerControllerLayout'", SlidePlayerControllerLayout.class);
        target.neighbouringAreasExpandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasExpandableLinearLayout, "field 'neighbouringAreasExpandableLinearLayout'", ExpandableLayout.class);
        target.neighbouringAreasLinerListView = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasLinerListView, "field 'neighbouringAreasLinerListView'", GridListLayout.class);
        // The untyped lookup returns a plain View, used for fields that need no specific widget
        // class.
        target.neighbouringAreasContainer = Utils.findRequiredView(source, R.id.neighbouringAreasContainer, "field 'neighbouringAreasContainer'");
        target.expandIndicator = Utils.findRequiredView(source, R.id.expandIndicator, "field 'expandIndicator'");
        target.mapContainer = Utils.findRequiredView(source, R.id.mapContainer, "field 'mapContainer'");
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.satelliteScrollView = Utils.findRequiredViewAsType(source, R.id.satelliteScrollView, "field 'satelliteScrollView'", ScrollView.class);
        target.lastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.lastUpdateTextView, "field 'lastUpdateTextView'", TextView.class);
        // The field name differs from the layout id; the lookup is driven only by the id
        // R.id.ic_play_icon.
        target.playButton = Utils.findRequiredViewAsType(source, R.id.ic_play_icon, "field 'playButton'", PlayButtonImageView.class);
        target.slidesLoadingProgress = Utils.findRequiredView(source, R.id.slidesLoadingProgress, "field 'slidesLoadingProgress'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filterTextView, "field 'filterTextView'", AppCompatTextView.class);
        target.mapFilterContainer = Utils.findRequiredView(source, R.id.mapFilterContainer, "field 'mapFilterContainer'");
        target.previousButton = Utils.findRequiredView(source, R.id.previousButton, "field 'previousButton'");
        target.nextButton = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton'");
        target.recommendedCategories = Utils.findRequiredViewAsType(source, R.id.recommendedCategories, "field 'recommendedCategories'", RecommendedCategoriesLayout.class);
        target.currentForecastBottomAdViewContainer = Utils.findRequiredViewAsType(source, R.id.currentForecastBottomAdViewContainer, "field 'currentForecastBottomAdViewContainer'", AdBannerFrameLayout.class);
        // The single local view is reused for each handler lookup; its value is copied to a
        // dedicated field right away, since the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.siteLinkTextView, "method 'onSiteClicked'");
        view2131296842 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so rapid double taps call onSiteClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSiteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.filterRelativeLayout, "method 'onFiltersClicked'");
        view2131296691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFiltersClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.regionRelativeLayout, "method 'onRegionsClicked'");
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRegionsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.recommendedMeteogramTextView, "method 'onMeteogramCategoryClicked'");
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMeteogramCategoryClicked();
            }
        });
        // The handler is attached to the title view, not to the expandable container bound above,
        // so only taps on the title reach onNeighbouringAreasClick.
        view = Utils.findRequiredView(source, R.id.neighbouringAreasTitle, "method 'onNeighbouringAreasClick'");
        view2131296672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNeighbouringAreasClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the instance field can be cleared before the activity's
        // fields are reset.
        SatelliteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later unbind call hit the exception above.
        this.target = null;

        // After this point every bound field on the activity is null, so activity code that runs
        // after unbind must not touch these views.
        target.toolbar = null;
        target.toolbarTitleTextView = null;
        target.toolbarSubtitleLocationTextView = null;
        target.slideLayout = null;
        target.slidePlayerControllerLayout = null;
        target.neighbouringAreasExpandableLinearLayout = null;
        target.neighbouringAreasLinerListView = null;
        target.neighbouringAreasContainer = null;
        target.expandIndicator = null;
        target.mapContainer = null;
        target.emptyView = null;
        target.satelliteScrollView = null;
        target.lastUpdateTextView = null;
        target.playButton = null;
        target.slidesLoadingProgress = null;
        target.swipeRefreshLayout = null;
        target.filterTextView = null;
        target.mapFilterContainer = null;
        target.previousButton = null;
        target.nextButton = null;
        target.recommendedCategories = null;
        target.currentForecastBottomAdViewContainer = null;

        // Removing each listener drops the anonymous listener that holds the activity, so the
        // views no longer reference it; the view fields are then cleared as well.
        view2131296842.setOnClickListener(null);
        view2131296842 = null;
        view2131296691.setOnClickListener(null);
        view2131296691 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296672.setOnClickListener(null);
        view2131296672 = null;
    }
}
