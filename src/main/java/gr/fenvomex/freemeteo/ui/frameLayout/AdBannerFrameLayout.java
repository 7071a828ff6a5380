/*
 * Hosts one AdView created at construction and loads a banner into it, showing the frame when an
 * ad loads and hiding it when loading fails. A failed load is sent as an analytics event through
 * the application object and then retried once per instance, because the retry flag is set only in
 * init. An optional AdVisibilityListener, replaced on every loadAd call, is told of each show and
 * hide. Size and unit id are applied only on the first load.
 */
package gr.fenvomex.freemeteo.ui.frameLayout;

import android.content.Context;
import android.core.logging.console.TapLogger;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;

/**
 * Wrapper class for the {@link AdView}
 * This ad view handles the retry of loading an Ad if it fails
 * and send analytics about it
 *
 */
public class AdBannerFrameLayout extends FrameLayout {

    private AdView adBannerView;
    /**
     * True until the first failed load. After that, failures are still reported and hide the frame
     * but start no further load.
     */
    private boolean retry;


    private AdVisibilityListener adVisibilityListener;

    public AdBannerFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public AdBannerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdBannerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        retry = true;
        // Stops focus from moving into the ad view's children.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        createAdView(context);
    }

    private void createAdView(Context context) {
        adBannerView = new AdView(context);
        adBannerView.setTag(true);
        addView(adBannerView);
    }

    public void loadAd(AdSize adSize, String adUnitID) {
        loadAd(adSize, adUnitID, null);
    }

    public void loadLargeBanner(String adUnitID) {
        loadAd(AdSize.LARGE_BANNER, adUnitID, null);
    }

    public void loadLargeBanner(String adUnitID, AdVisibilityListener adVisibilityListener) {
        loadAd(AdSize.LARGE_BANNER, adUnitID, adVisibilityListener);
    }

    public void loadMediumRectangle(String adUnitID) {
        loadAd(AdSize.MEDIUM_RECTANGLE, adUnitID, null);
    }

    /**
     * The listener replaces any earlier one, even with null. Size and unit id are set only while
     * the AdView reports none, so a later call with another size or id still loads with the first
     * values.
     */
    public void loadAd(AdSize adSize, String adUnitID, AdVisibilityListener adVisibilityListener) {
        this.adVisibilityListener = adVisibilityListener;
        if (adBannerView.getAdSize() == null) {
            adBannerView.setAdSize(adSize);
        }
        if (adBannerView.getAdUnitId() == null) {
            adBannerView.setAdUnitId(adUnitID);
        }
        loadAd();
    }

    public void destroyAdView() {
        adBannerView.destroy();
    }

    /**
     * Each call sends a new request and then attaches a fresh listener, replacing the previous
     * one.
     */
    private void loadAd() {
        adBannerView.loadAd(createAdRequest());
        adBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {

                TapLogger.d("AdBannerFrameLayout -> AdListener -> onAdFailedToLoad -> errorCode = " + errorCode.getCode());

                ((FreemeteoApplication) getContext().getApplicationContext()).setEventWithScreenNameForGoogleAnalytics(
                        getContext().getString(R.string.banners, adBannerView.getAdUnitId()),
                        getContext().getString(R.string.banners_event_label, getErrorStringFromCode(errorCode.getCode())),
                        getContext().getString(R.string.banners_event_action, String.valueOf(retry))
                );

                // Hides the whole frame, not just the ad view, and notifies the listener before
                // any retry. A retry that succeeds makes it visible again through onAdLoaded.
                setVisibility(GONE);
                fireVisibilityChange(false);

                // The flag is cleared before reloading, so a second failure reports retry as false
                // in the event action and does not reload again.
                if (retry) {
                    retry = false;
                    loadAd();
                }
            }

            @Override
            public void onAdLoaded() {
                setVisibility(VISIBLE);
                fireVisibilityChange(true);
            }
        });

    }

    /**
     * Builds a plain request with no extras.
     */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    private void fireVisibilityChange(boolean isVisible) {
        if (adVisibilityListener == null) return;

        if (isVisible) {
            adVisibilityListener.onAdVisible();
        } else {
            adVisibilityListener.onAdHidden();
        }
    }

    /**
     * @param errorCode Admobs defined error code
     * @return string representation of errorCode
     */
    private String getErrorStringFromCode(int errorCode) {
        // Names the four AdRequest error constants. Any other code falls through and is reported
        // under the internal error name too.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "ERROR_CODE_INTERNAL_ERROR";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "ERROR_CODE_INVALID_REQUEST";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "ERROR_CODE_NETWORK_ERROR";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "ERROR_CODE_NO_FILL";
        }

        return "ERROR_CODE_INTERNAL_ERROR";
    }

    /**
     * onAdVisible fires on each successful load and onAdHidden on each failure, including the
     * failure that comes before a retry.
     */
    public interface AdVisibilityListener {
        void onAdVisible();

        void onAdHidden();
    }
}
