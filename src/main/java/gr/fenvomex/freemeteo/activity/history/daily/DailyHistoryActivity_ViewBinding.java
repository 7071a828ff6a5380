/*
 * Looks up the views of the daily history screen in an inflated layout, stores 22 of them in
 * fields of DailyHistoryActivity and attaches debounced click listeners to nine views, each
 * forwarding to a handler method on the activity. Construction must happen after the activity's
 * layout is in place, because every lookup is required and throws if the id is absent or the view
 * has the wrong type. The binding keeps the activity and the nine clickable views until unbind()
 * clears the activity fields, detaches the listeners and drops its own references; calling
 * unbind() twice throws.
 */
package gr.fenvomex.freemeteo.activity.history.daily;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.listView.LinearListView;
import gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories.RecommendedCategoriesLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DailyHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind(); a null value marks the bindings as
     * already cleared and is what unbind() checks.
     */
    private DailyHistoryActivity target;

    /**
     * The nine views that received listeners, kept so unbind() can detach them; several of them,
     * such as the expand button or calendar layout, are never stored on the activity, so these
     * fields are their only references here.
     */
    private View backButtonClickView;
    private View previousDayClickView;
    private View nextDayClickView;
    private View expandButtonView;
    private View calendarView;
    private View meteorologicalMapsView;
    private View satelliteView;
    private View neighbouringAreasTitleView;
    private View siteLinkView;

    public DailyHistoryActivity_ViewBinding(DailyHistoryActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found; the content view must already be set or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public DailyHistoryActivity_ViewBinding(final DailyHistoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view is not
        // the given class; the quoted description only names the field in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Reused for each view that needs both a field and a listener, so the same instance can be
        // cast into the field and remembered for unbind().
        View view ;
        view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'backButtonClick'");
        target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
        backButtonClickView = view;
        // The debouncing listener ignores rapid repeated taps until it re-enables itself, so
        // backButtonClick() is not run several times for one quick burst of touches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backButtonClick();
            }
        });

        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'",  AppCompatTextView.class);
        target.toolbarSubtitleLocationTextView = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleLocationTextView, "field 'toolbarSubtitleLocationTextView'",  AppCompatTextView.class);
        target.historyScrollView = Utils.findRequiredViewAsType(source, R.id.historyScrollView, "field 'historyScrollView'", NestedScrollView.class);
        target.dateTextView =  Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'",  AppCompatTextView.class);
        target.swipeRefreshLayout =  Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.expandIndicator =  Utils.findRequiredViewAsType(source, R.id.expandIndicator, "field 'expandIndicator'",  AppCompatImageView.class);
        target.historyLinearListView =  Utils.findRequiredViewAsType(source, R.id.historyLinearListView, "field 'historyLinearListView'",  LinearListView.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.neighbouringAreasContainer =  Utils.findRequiredView(source, R.id.neighbouringAreasContainer, "field 'neighbouringAreasContainer'");
        target.neighbouringAreasLinerListView =  Utils.findRequiredViewAsType(source, R.id.neighbouringAreasLinerListView, "field 'neighbouringAreasLinerListView'",  GridListLayout.class);
        target.neighbouringAreasExpandableLinearLayout =  Utils.findRequiredViewAsType(source, R.id.neighbouringAreasExpandableLinearLayout, "field 'neighbouringAreasExpandableLinearLayout'",  ExpandableLayout.class);
        target.lastUpdateTextView =  Utils.findRequiredViewAsType(source, R.id.lastUpdateTextView, "field 'lastUpdateTextView'",  AppCompatTextView.class);
        // The layout id is previousTextView while the field is previousDayTextView; the
        // description text uses the field name so an error points at the Java field.
        view =  Utils.findRequiredView(source, R.id.previousTextView, "field 'previousDayTextView' and method 'onPreviousDayClicked'");
        target.previousDayTextView =  Utils.castView(view, R.id.previousTextView, "field 'previousDayTextView'",  AppCompatTextView.class);
        previousDayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousDayClicked();
            }
        });

        // Mirrors the previous-day binding: the id nextTextView fills nextDayTextView and the same
        // view drives onNextDayClicked().
        view =  Utils.findRequiredView(source, R.id.nextTextView, "field 'nextDayTextView' and method 'onNextDayClicked'");
        target.nextDayTextView =  Utils.castView(view, R.id.nextTextView, "field 'nextDayTextView'",  AppCompatTextView.class);
        nextDayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onNextDayClicked();
            }
        });

        target.satelliteImageView =  Utils.findRequiredViewAsType(source, R.id.satelliteImageView, "field 'satelliteImageView'",  AppCompatImageView.class);
        target.meteorologicalMapsImageView =  Utils.findRequiredViewAsType(source, R.id.meteorologicalMapsImageView, "field 'meteorologicalMapsImageView'",  AppCompatImageView.class);
        // Plain View lookups, like neighbouringAreasContainer, so these two accept any widget type
        // for their ids.
        target.loadingProgressBar =  Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'loadingProgressBar'");
        target.emptyHistoryTextView =  Utils.findRequiredView(source, R.id.emptyHistoryTextView, "field 'emptyHistoryTextView'");
        target.dataLinearLayout =  Utils.findRequiredViewAsType(source, R.id.dataLinearLayout, "field 'dataLinearLayout'",  LinearLayout.class);
        target.recommendedCategories =  Utils.findRequiredViewAsType(source, R.id.recommendedCategories, "field 'recommendedCategories'",  RecommendedCategoriesLayout.class);
        target.stickyAdViewContainer =  Utils.findRequiredViewAsType(source, R.id.stickyAdViewContainer, "field 'stickyAdViewContainer'",  AdBannerFrameLayout.class);
        // Bound only for its click handler; the description mentions no field, so the activity
        // never receives this view.
        view =  Utils.findRequiredView(source, R.id.expandButton, "method 'onExpandButtonClick'");
        expandButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpandButtonClick();
            }
        });
        // The whole calendar layout is the tap target for choosing a day, not a single child view.
        view =  Utils.findRequiredView(source, R.id.calendarLinearLayout, "method 'onSelectDayClicked'");
        calendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectDayClicked();
            }
        });
        // Taps on the frame layout around the map image reach onMeteorologicalMapClick(), while
        // meteorologicalMapsImageView above is bound separately for display.
        view =  Utils.findRequiredView(source, R.id.meteorologicalMapsFrameLayout, "method 'onMeteorologicalMapClick'");
        meteorologicalMapsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeteorologicalMapClick();
            }
        });
        // Same split as the maps: the satellite frame takes the click and satelliteImageView is
        // only stored as a field.
        view =  Utils.findRequiredView(source, R.id.satelliteFrameLayout, "method 'onSatelliteMapClick'");
        satelliteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSatelliteMapClick();
            }
        });
        // Only the title reacts to taps; neighbouringAreasContainer and the expandable layout
        // bound earlier get no listener.
        view =  Utils.findRequiredView(source, R.id.neighbouringAreasTitle, "method 'onNeighbouringAreasClick'");
        neighbouringAreasTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeighbouringAreasClick();
            }
        });
        // Last of the nine listener bindings; each one stored here is released in the same order
        // at the end of unbind().
        view =  Utils.findRequiredView(source, R.id.siteLinkTextView, "method 'onSiteClicked'");
        siteLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSiteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be nulled at once while the activity's fields
        // are still cleared through the local.
        DailyHistoryActivity target = this.target;
        // A second call sees the null set below and throws, so unbind() must run at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the 22 fields set in the constructor; any activity code touching them
        // after unbind() will see null.
        target.toolbar = null;
        target.backImageView = null;
        target.toolbarTitleTextView = null;
        target.toolbarSubtitleLocationTextView = null;
        target.historyScrollView = null;
        target.dateTextView = null;
        target.swipeRefreshLayout = null;
        target.expandIndicator = null;
        target.historyLinearListView = null;
        target.neighbouringAreasContainer = null;
        target.neighbouringAreasLinerListView = null;
        target.neighbouringAreasExpandableLinearLayout = null;
        target.lastUpdateTextView = null;
        target.previousDayTextView = null;
        target.nextDayTextView = null;
        target.satelliteImageView = null;
        target.meteorologicalMapsImageView = null;
        target.loadingProgressBar = null;
        target.emptyHistoryTextView = null;
        target.dataLinearLayout = null;
        target.recommendedCategories = null;
        target.stickyAdViewContainer = null;

        // The anonymous listeners capture the final target, so removing them stops the views from
        // keeping the activity reachable through their click listeners.
        backButtonClickView.setOnClickListener(null);
        backButtonClickView = null;
        previousDayClickView.setOnClickListener(null);
        previousDayClickView = null;
        nextDayClickView.setOnClickListener(null);
        nextDayClickView = null;
        expandButtonView.setOnClickListener(null);
        expandButtonView = null;
        calendarView.setOnClickListener(null);
        calendarView = null;
        meteorologicalMapsView.setOnClickListener(null);
        meteorologicalMapsView = null;
        satelliteView.setOnClickListener(null);
        satelliteView = null;
        neighbouringAreasTitleView.setOnClickListener(null);
        neighbouringAreasTitleView = null;
        siteLinkView.setOnClickListener(null);
        siteLinkView = null;
    }
}
