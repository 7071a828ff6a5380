/*
 * Wires TermsActivity's toolbar, WebView, title and banner fields to views found under a root
 * view, and fills its terms text field from resources. Each lookup is required, and a missing id
 * or a wrong view type throws with the field name in the message. unbind nulls the four view
 * fields, keeps the string, and may be called only once.
 */
package gr.fenvomex.freemeteo.activity.content.terms;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;

public class TermsActivity_ViewBinding implements Unbinder {
    private TermsActivity target;

    @UiThread
    public TermsActivity_ViewBinding(TermsActivity target) {
        // Uses the window's decor view as the search root, so this must run after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermsActivity_ViewBinding(TermsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.contentWebView = Utils.findRequiredViewAsType(source, R.id.contentWebView, "field 'contentWebView'", WebView.class);
        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", AppCompatTextView.class);
        target.stickyAdViewContainer = Utils.findRequiredViewAsType(source, R.id.stickyAdViewContainer, "field 'stickyAdViewContainer'", AdBannerFrameLayout.class);
        // Read through the root view's context at binding time, so it holds the text for the
        // locale active at that moment.
        target.termsText = source.getContext().getResources().getString(R.string.terms_of_use_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        TermsActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.contentWebView = null;
        target.toolbarTitleTextView = null;
        target.stickyAdViewContainer = null;
    }
}
