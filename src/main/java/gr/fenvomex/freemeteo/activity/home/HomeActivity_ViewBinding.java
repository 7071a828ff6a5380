/*
 * Connects a HomeActivity to its layout. The constructor looks up the toolbar, pager, app bar,
 * star, background and progress views by id into the activity's fields. It also attaches debounced
 * click listeners to the favourites and search views, which are kept only in this object. unbind
 * reverses that once, nulling the activity's fields and removing both listeners, and calling it
 * again throws.
 */
package gr.fenvomex.freemeteo.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import gr.fenvomex.freemeteo.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Held only so unbind can remove the listener, since neither view is stored on the activity.
   */
  private View showFavoriteLocationsClickable;

  private View searchLocationClickable;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set for the
   * required lookups to succeed.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type ends binding with an exception carrying the matching
   * description string. Fields assigned before the failure stay set.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homePager = Utils.findRequiredViewAsType(source, R.id.homePager, "field 'homePager'", ViewPager.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // Looked up without a type, so this view and the three progress views stay plain Views.
    target.topShadowView = Utils.findRequiredView(source, R.id.topShadowView, "field 'topShadowView'");
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", TextView.class);
    target.emptyStarImageView = Utils.findRequiredViewAsType(source, R.id.emptyStarImageView, "field 'emptyStarImageView'", AppCompatImageView.class);
    target.fillStarImageView = Utils.findRequiredViewAsType(source, R.id.fillStarImageView, "field 'fillStarImageView'", AppCompatImageView.class);
    target.backgroundConditionImageView = Utils.findRequiredViewAsType(source, R.id.backgroundConditionImageView, "field 'backgroundConditionImageView'", ImageView.class);
    target.locationLoadingProgress = Utils.findRequiredView(source, R.id.locationLoadingProgress, "field 'locationLoadingProgress'");
    target.weeklyForecastProgressBar = Utils.findRequiredView(source, R.id.weeklyForecastProgressBar, "field 'weeklyForecastProgressBar'");
    target.locationSearchingProgress = Utils.findRequiredView(source, R.id.locationSearchingProgress, "field 'locationSearchingProgress'");
    // The debouncing listener ignores a second tap that comes before the first is handled, so
    // onShowFavoriteClick and onSearchLocationClick run once per tap. Each anonymous listener
    // captures target.
    view = Utils.findRequiredView(source, R.id.showFavoriteLocationsFrameLayout, "method 'onShowFavoriteClick'");
    showFavoriteLocationsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLocationImageView, "method 'onSearchLocationClick'");
    searchLocationClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchLocationClick();
      }
    });
  }

  /**
   * Must follow a completed constructor and be called at most once. target is nulled first, so a
   * repeat call fails the check instead of reaching the listener fields, which are null by then.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homePager = null;
    target.appBar = null;
    target.topShadowView = null;
    target.toolbarTitleTextView = null;
    target.emptyStarImageView = null;
    target.fillStarImageView = null;
    target.backgroundConditionImageView = null;
    target.locationLoadingProgress = null;
    target.weeklyForecastProgressBar = null;
    target.locationSearchingProgress = null;

    // Removing the listeners drops the reference to the activity that these views hold through
    // each anonymous listener's captured target.
    showFavoriteLocationsClickable.setOnClickListener(null);
    showFavoriteLocationsClickable = null;
    searchLocationClickable.setOnClickListener(null);
    searchLocationClickable = null;
  }
}
