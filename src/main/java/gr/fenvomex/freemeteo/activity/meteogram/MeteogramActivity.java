/*
 * Shows a meteogram web page for one forecast location, with a toolbar title, a location subtitle
 * and a sticky ad banner. onCreate binds the views and configures the WebView. It then builds a
 * MeteogramPresenter from the intent's location id and name and the server language string. The
 * presenter calls back through showMeteogram, showStickyAd and showToolbarSubtitle. Leaving by
 * back or by the toolbar home button goes through askForReview, which either finishes at once or
 * starts the in-app review flow and finishes from its callbacks.
 */
package gr.fenvomex.freemeteo.activity.meteogram;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.core.common.utils.common.app.AppUtils;
import android.core.logging.console.TapLogger;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.common.callbacks.inAppRating.IReviewInfoCallback;
import gr.fenvomex.freemeteo.common.utils.inAppRating.InAppRatingProvider;
import gr.fenvomex.freemeteo.common.utils.preferences.SharedPreferencesUtils;
import gr.fenvomex.freemeteo.model.mvp.presenter.meteogram.MeteogramPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.meteogram.MeteogramView;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;

import java.util.Calendar;

import timber.log.Timber;

public class MeteogramActivity extends BaseActivity implements MeteogramView, IReviewInfoCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitleTextView)
    TextView toolbarTitleTextView;
    @BindView(R.id.toolbarSubtitleLocationTextView)
    TextView toolbarSubtitleLocationTextView;
    @BindView(R.id.meteogramWebView)
    WebView meteogramWebView;
    @BindView(R.id.stickyAdViewContainer)
    AdBannerFrameLayout stickyAdViewContainer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created in initLayout, so it is null until onCreate has run, and it is replaced whenever
     * initLayout runs again.
     */
    private MeteogramPresenter meteogramPresenter;

    // in app review
    private InAppRatingProvider appRatingProvider;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_meteogram_details);

        // Binding must follow setContentView because the bound views are searched in the inflated
        // layout. initToolbar and initLayout then rely on those fields.
        ButterKnife.bind(this);
        initToolbar(toolbar);
        initLayout();
    }

    @Override
    public void connectivityRefresh(boolean isConnected) {
        // Only a regained connection re-runs init; losing the connection leaves the current page
        // as it is.
        if (isConnected) {
            meteogramPresenter.init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Loading is stopped and the cache cleared before destroy, and the field is then nulled,
        // so no code may touch meteogramWebView after this point.
        meteogramWebView.stopLoading();
        meteogramWebView.clearCache(true);
        meteogramWebView.destroy();
        meteogramWebView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home also goes through askForReview, which may finish the activity. The super
                // call still runs afterwards, and its value is returned.
                askForReview();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The action bar title is hidden because toolbarTitleTextView carries the title
            // instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initLayout() {
        //  sets title on toolbar
        toolbarTitleTextView.setText(getResources().getString(R.string.current_forecast_meteogram_title));

        // initialize the web view
        meteogramWebView.getSettings().setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, pages are never taken from the cache, so every load goes to the
        // network.
        meteogramWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        meteogramWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // From KitKat on, the web view uses a hardware layer; older versions fall back to software
        // rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            meteogramWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            meteogramWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        meteogramWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                TapLogger.d("Meteogram -> shouldOverrideUrlLoading -> url: " + request.getUrl().toString());
                view.loadUrl(request.getUrl().toString());
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TapLogger.d("Meteogram -> shouldOverrideUrlLoading -> url: " + url);
                view.loadUrl(url);
                return false;
            }

        });

        meteogramWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Any progress report hides the progress bar, and nothing in this class shows it
                // again.
                progressBar.setVisibility(View.GONE);
            }
        });

        if (AppUtils.hasLollipop()) {
            meteogramWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A missing location id extra becomes 0L and a missing name extra becomes null; the
        // presenter receives them as they are. showAds is called before init.
        meteogramPresenter = new MeteogramPresenter(this, getIntent().getLongExtra("extra_forecast_location_id", 0L), getString(R.string.server_language), getIntent().getStringExtra("extra_forecast_location_name"));
        meteogramPresenter.showAds();
        meteogramPresenter.init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a locale change rebuilds the toolbar and layout. That creates a new presenter and
        // reloads the ads and the page with the new language string.
        if (hasLocaleChanged(newConfig)) {
            initToolbar(toolbar);
            initLayout();
        }
    }

    @Override
    public void showMeteogram(String geogramUrl) {
        // The page loads into the same web view, so a later call replaces the current page.
        meteogramWebView.loadUrl(geogramUrl);
    }

    @Override
    public void showStickyAd(String adUnitId) {
        stickyAdViewContainer.loadLargeBanner(adUnitId);
    }

    @Override
    public void showToolbarSubtitle(String locationTitle) {
        toolbarSubtitleLocationTextView.setText(locationTitle);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves on its own; the activity ends only through the
        // finish calls reached from askForReview.
        askForReview();
    }

    private void askForReview() {
        // Two cases finish at once: rating is disabled in preferences, or a prompt was shown
        // within the last four months.
        if (!SharedPreferencesUtils.isRatingEnabled(this)) {
            finish();
        } else if (!hasMinPeriodForReviewPassed(SharedPreferencesUtils.getLastTimeShowReviewInfo(this))) {
            finish();
        } else {
            // The timestamp is stored before the review flow is requested, so the four-month wait
            // restarts even if the request or the flow later fails.
            SharedPreferencesUtils.setLastTimeShowReviewInfo(this, System.currentTimeMillis());
            // The provider reports back through onSuccessReviewInfo or onFailReviewInfo, and on
            // this path only those callbacks finish the activity.
            appRatingProvider = new InAppRatingProvider(this);
            appRatingProvider.initReviews(this);
        }
    }

    // true when the last review prompt is older than four months
    private boolean hasMinPeriodForReviewPassed(long lastTimeShownInMilis) {
        // Subtracting four calendar months clamps the day to the target month's length. For
        // example, from the 31st it lands on the 30th if that month has 30 days. The test is
        // strictly greater than zero, so a timestamp exactly at the cut-off does not count as
        // passed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MONTH, -4);
        return calendar.getTimeInMillis() - lastTimeShownInMilis > 0;
    }

    @Override
    public void onSuccessReviewInfo(ReviewManager reviewManager, ReviewInfo reviewInfo) {
        // The complete listener runs whether the flow succeeded or failed, so it is what finishes
        // the activity after a launched flow; the success listener only logs.
        reviewManager.launchReviewFlow(this, reviewInfo)
                .addOnFailureListener(e -> {
                    Timber.d("FreeMeteo > MetogramActivity > launchReviewFlow > onFailure > fail with error %s", e.getMessage());
                    finish();
                })
                .addOnCompleteListener(task -> {
                    Timber.d("FreeMeteo > MetogramActivity > launchReviewFlow > onComplete > Complete");
                    finish();
                })
                .addOnSuccessListener(result -> {
                    Timber.d("FreeMeteo > MetogramActivity > launchReviewFlow > onSuccess > success");
                });
    }

    @Override
    public void onFailReviewInfo() {
        Timber.d("FreeMeteo > MetogramActivity > InAppRatingProvider > request review flow failed");
        // Without review info the activity still closes, so back never leaves the user on this
        // screen.
        finish();
    }
}
