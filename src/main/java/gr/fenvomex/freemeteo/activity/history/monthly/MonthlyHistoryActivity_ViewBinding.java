/*
 * Connects a MonthlyHistoryActivity to the views of its layout. The constructor looks up each
 * required view by id, casts it and stores it in the activity's fields. It also attaches debounced
 * click listeners that call the activity's handler methods. Every view that gets a listener is
 * also kept in this object's own fields, so unbind can later clear that listener. Binding happens
 * once, in the constructor. unbind may then run at most once, and afterwards all of the activity's
 * view fields are null.
 */
package gr.fenvomex.freemeteo.activity.history.monthly;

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

public class MonthlyHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private MonthlyHistoryActivity target;

  /**
   * Each ...Clickable field holds a view that got a click listener, whether or not it also fills
   * an activity field, so unbind can remove that listener. All nine are set in the constructor and
   * cleared together in unbind.
   */
  private View backImageViewClickable;

  private View nextMonthClickable;

  private View previousMonthClickable;

  private View expandButtonClickable;

  private View calendarClickable;

  private View meteorologicalMapsClickable;

  private View satelliteClickable;

  private View neighbouringAreasClickable;

  private View siteLinkClickable;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window. The
   * activity's content view must already be set, or the first required lookup fails.
   */
  public MonthlyHistoryActivity_ViewBinding(MonthlyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields from source in the order shown. A missing id or a view of the
   * wrong type stops binding with an exception whose message includes the description string.
   * Fields assigned before that point stay set and later ones stay unset.
   */
  public MonthlyHistoryActivity_ViewBinding(final MonthlyHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // then kept as the listener holder. The description names both the field and the method, so a
    // lookup failure points at either.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'backButtonClick'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    backImageViewClickable = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not call backButtonClick twice. The anonymous class captures
    // target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backButtonClick();
      }
    });
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", AppCompatTextView.class);
    target.toolbarSubtitleLocationTextView = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleLocationTextView, "field 'toolbarSubtitleLocationTextView'", AppCompatTextView.class);
    target.historyScrollView = Utils.findRequiredViewAsType(source, R.id.historyScrollView, "field 'historyScrollView'", NestedScrollView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", AppCompatTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.expandIndicator = Utils.findRequiredViewAsType(source, R.id.expandIndicator, "field 'expandIndicator'", AppCompatImageView.class);
    target.historyLinearListView = Utils.findRequiredViewAsType(source, R.id.historyLinearListView, "field 'historyLinearListView'", LinearListView.class);
    // No type is given here, so neighbouringAreasContainer is stored as a plain View. The same
    // holds for loadingProgressBar and emptyHistoryTextView below.
    target.neighbouringAreasContainer = Utils.findRequiredView(source, R.id.neighbouringAreasContainer, "field 'neighbouringAreasContainer'");
    target.neighbouringAreasLinerListView = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasLinerListView, "field 'neighbouringAreasLinerListView'", GridListLayout.class);
    target.neighbouringAreasExpandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.neighbouringAreasExpandableLinearLayout, "field 'neighbouringAreasExpandableLinearLayout'", ExpandableLayout.class);
    target.lastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.lastUpdateTextView, "field 'lastUpdateTextView'", AppCompatTextView.class);
    // The layout id and the field name differ here (nextTextView versus nextMonthTextView), as
    // with previousTextView below. The lookup goes by id only.
    view = Utils.findRequiredView(source, R.id.nextTextView, "field 'nextMonthTextView' and method 'onNextMonthClicked'");
    target.nextMonthTextView = Utils.castView(view, R.id.nextTextView, "field 'nextMonthTextView'", AppCompatTextView.class);
    nextMonthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextMonthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.previousTextView, "field 'previousMonthTextView' and method 'onPreviousMonthClicked'");
    target.previousMonthTextView = Utils.castView(view, R.id.previousTextView, "field 'previousMonthTextView'", AppCompatTextView.class);
    previousMonthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousMonthClicked();
      }
    });
    target.satelliteImageView = Utils.findRequiredViewAsType(source, R.id.satelliteImageView, "field 'satelliteImageView'", AppCompatImageView.class);
    target.meteorologicalMapsImageView = Utils.findRequiredViewAsType(source, R.id.meteorologicalMapsImageView, "field 'meteorologicalMapsImageView'", AppCompatImageView.class);
    target.loadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'loadingProgressBar'");
    target.emptyHistoryTextView = Utils.findRequiredView(source, R.id.emptyHistoryTextView, "field 'emptyHistoryTextView'");
    target.dataLinearLayout = Utils.findRequiredViewAsType(source, R.id.dataLinearLayout, "field 'dataLinearLayout'", LinearLayout.class);
    target.recommendedCategories = Utils.findRequiredViewAsType(source, R.id.recommendedCategories, "field 'recommendedCategories'", RecommendedCategoriesLayout.class);
    target.stickyAdViewContainer = Utils.findRequiredViewAsType(source, R.id.stickyAdViewContainer, "field 'stickyAdViewContainer'", AdBannerFrameLayout.class);
    // From here on the views carry only a click handler and no activity field, so the Clickable
    // field is the only reference this object keeps to them.
    view = Utils.findRequiredView(source, R.id.expandButton, "method 'onExpandButtonClick'");
    expandButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.calendarLinearLayout, "method 'onSelectMonthClicked'");
    calendarClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectMonthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.meteorologicalMapsFrameLayout, "method 'onMeteorologicalMapClick'");
    meteorologicalMapsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeteorologicalMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.satelliteFrameLayout, "method 'onSatelliteMapClick'");
    satelliteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSatelliteMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.neighbouringAreasTitle, "method 'onNeighbouringAreasClick'");
    neighbouringAreasClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeighbouringAreasClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.siteLinkTextView, "method 'onSiteClicked'");
    siteLinkClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSiteClicked();
      }
    });
  }

  /**
   * Detaches this binding. It clears every view field on the activity, then removes each click
   * listener so the views no longer hold the activity through the captured target.
   */
  @Override
  public void unbind() {
    MonthlyHistoryActivity target = this.target;
    // A second call finds target already null and throws here instead of calling methods on
    // Clickable fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else makes any later call fail the check above.
    this.target = null;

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
    target.nextMonthTextView = null;
    target.previousMonthTextView = null;
    target.satelliteImageView = null;
    target.meteorologicalMapsImageView = null;
    target.loadingProgressBar = null;
    target.emptyHistoryTextView = null;
    target.dataLinearLayout = null;
    target.recommendedCategories = null;
    target.stickyAdViewContainer = null;

    // Listener removal uses the saved views, not the activity fields. The expand, calendar, map,
    // satellite, neighbouring-areas and site views have no activity field, and the other fields
    // were just nulled.
    backImageViewClickable.setOnClickListener(null);
    backImageViewClickable = null;
    nextMonthClickable.setOnClickListener(null);
    nextMonthClickable = null;
    previousMonthClickable.setOnClickListener(null);
    previousMonthClickable = null;
    expandButtonClickable.setOnClickListener(null);
    expandButtonClickable = null;
    calendarClickable.setOnClickListener(null);
    calendarClickable = null;
    meteorologicalMapsClickable.setOnClickListener(null);
    meteorologicalMapsClickable = null;
    satelliteClickable.setOnClickListener(null);
    satelliteClickable = null;
    neighbouringAreasClickable.setOnClickListener(null);
    neighbouringAreasClickable = null;
    siteLinkClickable.setOnClickListener(null);
    siteLinkClickable = null;
  }
}
