/*
 * Fills the activity's view fields by looking up each id inside a root view, and sets them back to
 * null on unbind. The target reference is the only state, and it allows unbind to run once.
 */
package gr.fenvomex.freemeteo.activity.hourly;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;
import gr.fenvomex.freemeteo.ui.viewpager.CirclePageIndicator;

public class DailyForecastActivity_ViewBinding implements Unbinder {
    private DailyForecastActivity target;

    /**
     * The window's decor view is used as the root, so every view in the activity's content layout
     * can be found.
     */
    public DailyForecastActivity_ViewBinding(DailyForecastActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailyForecastActivity_ViewBinding(DailyForecastActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing, or for AsType if the view has the
        // wrong class; the quoted field name appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.hourlyForecastsProgressBar = Utils.findRequiredView(source, R.id.hourlyForecastsProgressBar, "field 'hourlyForecastsProgressBar'");
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
        target.hourForecastsPager = Utils.findRequiredViewAsType(source, R.id.hourForecastsPager, "field 'hourForecastsPager'", ViewPager.class);
        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", TextView.class);
        target.toolbarSubtitleLocationTextView = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleLocationTextView, "field 'toolbarSubtitleLocationTextView'", TextView.class);
        target.stickyAdViewContainer = Utils.findRequiredViewAsType(source, R.id.stickyAdViewContainer, "field 'stickyAdViewContainer'", AdBannerFrameLayout.class);
        target.noInternetContainer = Utils.findRequiredView(source, R.id.noInternetContainer, "field 'noInternetContainer'");
    }

    @Override
    public void unbind() {
        DailyForecastActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later call fails fast.
        this.target = null;

        // Nulling the fields drops the activity's references to its views once they are no longer
        // used.
        target.toolbar = null;
        target.hourlyForecastsProgressBar = null;
        target.circlePageIndicator = null;
        target.hourForecastsPager = null;
        target.toolbarTitleTextView = null;
        target.toolbarSubtitleLocationTextView = null;
        target.stickyAdViewContainer = null;
        target.noInternetContainer = null;
    }
}
