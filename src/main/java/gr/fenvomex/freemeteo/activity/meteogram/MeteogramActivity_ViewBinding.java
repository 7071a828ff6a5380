/*
 * Binds MeteogramActivity's six annotated view fields to views in its layout and clears them again
 * on unbind. Every lookup is required and type-checked, so the layout must contain each id with
 * the expected view class. unbind may be called only once.
 */
package gr.fenvomex.freemeteo.activity.meteogram;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;

public class MeteogramActivity_ViewBinding implements Unbinder {
    private MeteogramActivity target;

    public MeteogramActivity_ViewBinding(MeteogramActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MeteogramActivity_ViewBinding(MeteogramActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong class, naming the field
        // in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", TextView.class);
        target.toolbarSubtitleLocationTextView = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleLocationTextView, "field 'toolbarSubtitleLocationTextView'", TextView.class);
        target.meteogramWebView = Utils.findRequiredViewAsType(source, R.id.meteogramWebView, "field 'meteogramWebView'", WebView.class);
        target.stickyAdViewContainer = Utils.findRequiredViewAsType(source, R.id.stickyAdViewContainer, "field 'stickyAdViewContainer'", AdBannerFrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MeteogramActivity target = this.target;
        // unbind throws on a second call because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitleTextView = null;
        target.toolbarSubtitleLocationTextView = null;
        // The web view reference is only nulled here; stopping and destroying it is left to the
        // activity's onDestroy.
        target.meteogramWebView = null;
        target.stickyAdViewContainer = null;
        target.progressBar = null;
    }
}
