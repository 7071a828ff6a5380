/*
 * Connects AboutActivity to its layout. It assigns the three text view fields and attaches a
 * debounced click listener for each of four views to the matching handler method. unbind clears
 * all of it.
 */
package gr.fenvomex.freemeteo.activity.about;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;

/**
 * Keeps the target and each clicked view so that unbind can detach exactly what the constructor
 * attached.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f0a006f;

  private View view7f0a026b;

  private View view7f0a0146;

  private View view7f0a00a5;

  /**
   * Binds against the window's decor view, so ids are looked up across the whole activity
   * hierarchy.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an AppCompatTextView, so
    // layout and field must stay in sync.
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", AppCompatTextView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", AppCompatTextView.class);
    target.latestUpdateTextView = Utils.findRequiredViewAsType(source, R.id.latestUpdateTextView, "field 'latestUpdateTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'backButtonClick'");
    view7f0a006f = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateLinearLayout, "method 'onRateClicked'");
    view7f0a026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.freemeteoWebsiteLinearLayout, "method 'onFreeMeteoWebsiteClicked'");
    view7f0a0146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFreeMeteoWebsiteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clickaglobeWebsiteLinearLayout, "method 'onClickaglobeWebsiteClicked'");
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickaglobeWebsiteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTextView = null;
    target.versionTextView = null;
    target.latestUpdateTextView = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
    view7f0a026b.setOnClickListener(null);
    view7f0a026b = null;
    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
  }
}
