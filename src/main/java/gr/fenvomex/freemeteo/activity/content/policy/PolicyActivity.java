/*
 * Shows the privacy page in a WebView under a toolbar, with a sticky ad banner below it. onCreate
 * inflates the shared content layout, binds views, sets up the toolbar and then runs initLayout.
 * initLayout sets the title, clears cookies, configures the WebView and creates a presenter; the
 * presenter reports back through showUrl and showStickyAdView. A locale change runs initLayout
 * again, which replaces the presenter and starts loading again.
 */
package gr.fenvomex.freemeteo.activity.content.policy;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.model.mvp.presenter.policy.PolicyPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.policy.PolicyView;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;

import timber.log.Timber;

public class PolicyActivity extends BaseActivity implements PolicyView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.contentWebView)
    WebView contentWebView;
    @BindView(R.id.toolbarTitleTextView)
    AppCompatTextView toolbarTitleTextView;
    @BindView(R.id.stickyAdViewContainer)
    AdBannerFrameLayout stickyAdViewContainer;

    /**
     * Filled once from resources during binding; initLayout does not read it again after a locale
     * change.
     */
    @BindString(R.string.private_data_policy_text)
    String policyText;

    /**
     * Replaced by a new instance on each initLayout call.
     */
    private PolicyPresenter policyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content);
        ButterKnife.bind(this);
        initToolbar(toolbar);
        initLayout();
    }

    /**
     * Setup analytics with activity
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Reports this screen's name to the application's analytics each time it becomes visible;
        // the cast requires the application to be a FreemeteoApplication.
        if (getApplication() != null) {
            ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.privacy_statement));
        }

    }

    @Override
    public void connectivityRefresh(boolean isConnected) {

    }

    /**
     * Handle item selection
     *
     * @param item Menu item selected
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialize toolbar
     *
     * @param toolbar Toolbar
     */
    @Override
    protected void initToolbar(Toolbar toolbar) {
        // The built-in title is hidden because toolbarTitleTextView shows it, and a custom back
        // icon replaces the default up arrow.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_action_back);
        }
    }

    /**
     * Initialize layout
     */
    private void initLayout() {

        toolbarTitleTextView.setText(getResources().getString(R.string.category_footer_privacy_text));

        // removeAllCookies with a callback exists only from API 21; on older versions this block
        // is skipped, so nothing is cleared here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(success -> {
                // The cache is cleared only when the callback reports that the cookies were
                // removed.
                if (success) {
                    contentWebView.clearCache(true);
                }
            });
        }

        // Enables scripts on the loaded page, and the transparent background lets the layout's own
        // background show through.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        // Copies the page's console messages to the debug log with their line number and source,
        // then lets the default handling run.
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Timber.d(consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // The server language comes from a locale-specific resource, so re-creating the presenter
        // after a locale change picks up the new language. init runs only after the WebView is
        // configured, so a URL it sends to showUrl loads with these settings.
        policyPresenter = new PolicyPresenter(this, getString(R.string.server_language));
        policyPresenter.init();
    }


    @Override
    public void showUrl(String url) {
        contentWebView.loadUrl(url);
    }

    @Override
    public void showStickyAdView(String adRequestUrl) {
        stickyAdViewContainer.loadLargeBanner(adRequestUrl);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a locale change rebuilds the title, WebView settings and presenter.
        if (hasLocaleChanged(newConfig)) {
            initLayout();
        }
    }
}
