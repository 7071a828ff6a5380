/*
 * Shows the about screen. Once the layout is inflated and bound, it fills in the toolbar title, a
 * fixed version text and a latest-update date. The click handlers close the screen, open the store
 * listing, or open one of two websites through view intents. The update date is a fixed English
 * date string that is parsed to milliseconds and then formatted again in the device's current
 * locale.
 */
package gr.fenvomex.freemeteo.activity.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.core.logging.console.TapLogger;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class AboutActivity extends BaseActivity {

    // region ╔═══════════════════════════════════════════ BINDER ═══════════════════════════════════════════════════════════════╗

    @BindView(R.id.toolbarTitleTextView)    AppCompatTextView toolbarTitleTextView;
    @BindView(R.id.versionTextView)         AppCompatTextView versionTextView;
    @BindView(R.id.latestUpdateTextView)    AppCompatTextView latestUpdateTextView;

    // endregion ╚═══════════════════════════════════════════ BINDER ═══════════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ LIFECYCLE ══════════════════════════════════════════════════════════════╗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about);
        // Binding must run before initLayout, because the text view fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        initLayout();
    }

    // endregion ╚═══════════════════════════════════════════ LIFECYCLE ════════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ CONNECTIVITY ═════════════════════════════════════════════════════════╗

    @Override
    public void connectivityRefresh(boolean isNetworkAvailable) {

    }

    // endregion ╚═══════════════════════════════════════════ CONNECTIVITY ════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ INIT ════════════════════════════════════════════════════════════════╗

    private void initLayout() {
        toolbarTitleTextView.setText(R.string.info_screen_title_text);
        // The version shown is a literal passed into the string resource's format argument, not a
        // value read from the package.
        versionTextView.setText(getString(R.string.info_screen_version, "2.0.25"));
        latestUpdateTextView.setText(getString(R.string.info_screen_latest_update, getLatestUpdateString()));
    }

    /**
     * Method used to setup the latest update string
     */
    private String getLatestUpdateString() {
        String latestUpdate = "";
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
            // The output uses the device's locale, so the same instant can render as an English or
            // a Greek month name, depending on the configuration.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy", getCurrentLocale());
            // If parsing failed, the millis value is 0, and this formats the epoch date instead of
            // throwing.
            latestUpdate = simpleDateFormat.format(new Date(parseBuildConfigFieldStringDateToMillis()));
        } catch (Exception ex) {
            // Any failure is logged and leaves the empty string, so the label shows with an empty
            // date.
            TapLogger.e(ex, ex.getMessage());
        }

        return latestUpdate;
    }

    /**
     * Turns the fixed date text into epoch milliseconds. On a parse failure it logs at debug level
     * and returns 0.
     */
    public long parseBuildConfigFieldStringDateToMillis() {
        long millisFromDate = 0;
        try {
            // The pattern is parsed with Locale.ENGLISH because the month name in the literal is
            // English. Parsing it with a non-English locale would fail.
            SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
            Date date = format.parse("June 26, 2024");
            millisFromDate = date.getTime();
        } catch (Exception ex) {
            Timber.d(ex, ex.getMessage());
        }
        return millisFromDate;
    }

    public Locale getCurrentLocale(){
        // From API 24 the primary locale is the first entry of the locale list. Older versions
        // only have the single deprecated locale field.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ? getResources().getConfiguration().getLocales().get(0) : getResources().getConfiguration().locale;
    }

    // endregion ╚═══════════════════════════════════════════ INIT ═════════════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ ACTIONS ══════════════════════════════════════════════════════════════╗

    @OnClick(R.id.backImageView)
    void backButtonClick() {
        // Closes this screen and returns to the previous activity on the back stack.
        finish();
    }

    @OnClick(R.id.rateLinearLayout)
    void onRateClicked() {
        openGooglePlay();
    }

    @OnClick(R.id.freemeteoWebsiteLinearLayout)
    void onFreeMeteoWebsiteClicked() {
        openExternalBrowser("http://forecast-portal.example");
    }

    @OnClick(R.id.clickaglobeWebsiteLinearLayout)
    void onClickaglobeWebsiteClicked() {
        openExternalBrowser("http://www.studio-site.example");
    }

    public void openGooglePlay() {
        String appPackageName = getPackageName();
        try {
            // Tries the store app's market scheme first. If no activity handles it, startActivity
            // throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            // Falls back to the web listing for the same package id, so a browser can open it when
            // no store app exists.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void openExternalBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    // endregion ╚═══════════════════════════════════════════ ACTIONS ═════════════════════════════════════════════════════════════╝
}
