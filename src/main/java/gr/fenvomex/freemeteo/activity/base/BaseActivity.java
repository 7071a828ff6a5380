/*
 * Common base for the app's screens. It wraps the context for ViewPump and records the starting
 * locale. It also registers with EventBus to receive connectivity changes, which it turns into
 * snackbar updates and calls to the abstract connectivityRefresh. A pause timestamp decides
 * whether a resume after a long enough absence also triggers a refresh: onCreate marks it ignored,
 * onResume checks it and then resets it, and onPause stamps the current time. A single snackbar
 * field is shared so that each new message first dismisses the one shown before.
 */
package gr.fenvomex.freemeteo.activity.base;

import android.content.Context;
import android.content.res.Configuration;
import android.core.common.utils.common.app.AppUtils;
import android.core.logging.console.TapLogger;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.utils.FreeMeteoAppUtils;
import gr.fenvomex.freemeteo.model.event.connectivity.ConnectivityChange;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    // region ╔═══════════════════════════════════════════ CONSTANTS ═══════════════════════════════════════════════════════════════╗

    /**
     * The minimum time in milliseconds in order to recall the on refresh method
     */
    private static final long TIME_BETWEEN_REFRESH = 60 * 1000;

    // Timestamp ignored value used to ignore the timestamp
    private static final long IGNORE_VALUE_PAUSE_TIMESTAMP = -1;

    // Timestamp initial value before setting the timestamp
    private static final long INITIAL_VALUE_PAUSE_TIMESTAMP = 0;

    // endregion ╚═══════════════════════════════════════════ CONSTANTS ══════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ ATTRIBUTES ══════════════════════════════════════════════════════════════╗

    private Snackbar snackBar;
    /**
     * Locale seen at creation. It is compared by language only and replaced when hasLocaleChanged
     * finds a difference.
     */
    private Locale locale;
    /**
     * Holds -1 (ignored), 0 (reset after a resume), or the wall-clock millis of the last pause.
     */
    private long pausedTimestamp;
    /**
     * Per-subclass name, used only to tag the timestamp log lines.
     */
    private final String TAG = getClass().getSimpleName();

    // endregion ╚═══════════════════════════════════════════ ATTRIBUTES ═════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ LIFECYCLE ══════════════════════════════════════════════════════════════╗

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes layout inflation through ViewPump so that its interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the timestamp as ignored, so the first onResume after creation does not count as a
        // return from a long pause.
        ignoreTimestamp();
        locale = FreeMeteoAppUtils.getLocaleForConfiguration(getResources().getConfiguration());
        // Registration is undone in onDestroy. onConnectivityChange is the subscriber method that
        // makes registering valid.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the offline snackbar right away if there is no network at resume time.
        checkConnectivity();
        // Example: paused at t=0 and resumed at t=90000 ms with a network gives 90000 >= 60000, so
        // it refreshes. A resume at t=30000 does not.
        if (shouldRefresh()) {
            connectivityRefresh(true);
        }
        // Reset after the check, so the following onPause records a fresh time and this pause is
        // never counted twice.
        resetTimeStamp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stamps the pause time unless creation marked it ignored. After any resume the value is
        // 0, so it does get stamped.
        updateTimestampIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the snackbar and subclass refresh code run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectivityChange(ConnectivityChange connectivityChange) {
        // Events that arrive while the activity is finishing are dropped, so no snackbar or
        // refresh starts on a closing screen.
        if (isFinishing()) {
            return;
        }

        if (!connectivityChange.isConnected()) {
            onNoConnectionAvailable();
        } else {
            onConnectionAvailable();
        }
        // The subclass is told about every change, losses as well as recoveries, with the current
        // state as the argument.
        connectivityRefresh(connectivityChange.isConnected());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides any snackbar, including the indefinite offline one, when the screen is no longer
        // visible.
        dismissSnackbar();
    }

    // endregion ╚═══════════════════════════════════════════ LIFECYCLE ════════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ CONNECTIVITY ═════════════════════════════════════════════════════════╗

    public abstract void connectivityRefresh(boolean isNetworkAvailable);

    // endregion ╚═══════════════════════════════════════════ CONNECTIVITY ════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ LOCALE ══════════════════════════════════════════════════════════════╗

    /**
     * Method used to check if locale has changed
     *
     * @param newConfig the new configuration
     * @return true if locale has changed otherwise false
     */
    protected boolean hasLocaleChanged(Configuration newConfig) {
        // Only language codes are compared. en-US to en-GB gives false, while en to el gives true
        // and stores the new locale. A null new locale gives false and leaves the stored one as it
        // is.
        boolean localeChanged = false;
        Locale newLocale = FreeMeteoAppUtils.getLocaleForConfiguration(newConfig);
        if (newLocale != null && !TextUtils.equals(locale.getLanguage(), newLocale.getLanguage())) {
            localeChanged = true;
        }

        if (localeChanged) {
            locale = newLocale;
        }

        return localeChanged;
    }

    // endregion ╚═══════════════════════════════════════════ LOCALE ═════════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ TIMESTAMP ══════════════════════════════════════════════════════════════╗

    /**
     * Method used to update the pause timestamp when is correct
     */
    private synchronized void updateTimestampIfNeeded() {
        // -1 means the timestamp is being ignored. Any other value is replaced by the current
        // time.
        if (pausedTimestamp != IGNORE_VALUE_PAUSE_TIMESTAMP) {
            TapLogger.d("Check timestamp -> " + TAG + " -> updateTimestampIfNeeded -> updated");
            pausedTimestamp = System.currentTimeMillis();
        } else {
            TapLogger.d("Check timestamp -> " + TAG + " -> updateTimestampIfNeeded -> ignored");
        }
    }

    /**
     * Method used to ignore or allow to set the timestamp when app goes to pause
     */
    private synchronized void ignoreTimestamp() {
        TapLogger.d("Check timestamp -> " + TAG + " -> ignoreTimestamp");
        pausedTimestamp = IGNORE_VALUE_PAUSE_TIMESTAMP;
    }

    /**
     * Method used to reset the timestamp to the initial value again.
     */
    private synchronized void resetTimeStamp() {
        TapLogger.d("Check timestamp -> " + TAG + " -> resetTimeStamp");
        pausedTimestamp = INITIAL_VALUE_PAUSE_TIMESTAMP;
    }

    /**
     * Method used to check if app should refresh based on pause timestamp & TIME_BETWEEN_REFRESH
     */
    private synchronized boolean shouldRefresh() {
        // All three conditions must hold: network available, timestamp not ignored, and at least
        // TIME_BETWEEN_REFRESH (60000 ms) since the stored pause time.
        boolean shouldRefresh = isConnectionAvailable() && pausedTimestamp != IGNORE_VALUE_PAUSE_TIMESTAMP && (System.currentTimeMillis() - pausedTimestamp) >= TIME_BETWEEN_REFRESH;
        TapLogger.d("Check timestamp -> " + TAG + " -> shouldRefresh -> " + shouldRefresh);
        return shouldRefresh;
    }

    // endregion ╚═══════════════════════════════════════════ TIMESTAMP ════════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ SNACKBAR ════════════════════════════════════════════════════════════╗

    private void checkConnectivity() {
        // Only shows a snackbar when offline. An online state leaves any current snackbar
        // untouched.
        if (!isConnectionAvailable()) {
            onNoConnectionAvailable();
        }
    }

    public boolean isConnectionAvailable() {
        return AppUtils.isNetworkAvailable(this);
    }

    /**
     * The field keeps the last snackbar after dismissal, so later calls dismiss it again, which is
     * harmless.
     */
    private void dismissSnackbar() {
        if (snackBar != null) {
            snackBar.dismiss();
        }
    }

    public void onConnectionAvailable() {
        dismissSnackbar();
    }

    /**
     * Uses an indefinite duration, so the message stays until a connection event, another
     * snackbar, or onStop dismisses it.
     */
    public void onNoConnectionAvailable() {
        dismissSnackbar();
        snackBar = Snackbar.with(this)
                .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                .color(ContextCompat.getColor(this, R.color.red_bg_color))
                .textColor(ContextCompat.getColor(this, android.R.color.white))
                .type(SnackbarType.MULTI_LINE)
                .animation(false)
                .text(R.string.no_internet_connection_label)
                .actionColor(ContextCompat.getColor(this, android.R.color.white));
        SnackbarManager.show(snackBar);
    }

    /**
     * The error variants show red for a long duration without animation. Each first dismisses the
     * tracked snackbar, so only one snackbar is tracked at a time.
     */
    public void showErrorSnackbar(String errorMessage) {
        dismissSnackbar();
        snackBar = Snackbar.with(this)
                .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                .color(ContextCompat.getColor(this, R.color.red_bg_color))
                .textColor(ContextCompat.getColor(this, android.R.color.white))
                .type(SnackbarType.MULTI_LINE)
                .animation(false)
                .text(errorMessage);
        SnackbarManager.show(snackBar);
    }

    public void showErrorSnackbar(int resId) {
        dismissSnackbar();
        snackBar = Snackbar.with(this)
                .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                .color(ContextCompat.getColor(this, R.color.red_bg_color))
                .textColor(ContextCompat.getColor(this, android.R.color.white))
                .type(SnackbarType.MULTI_LINE)
                .animation(false)
                .text(resId);
        SnackbarManager.show(snackBar);
    }

    /**
     * The info variants differ from the error ones only in the primary-dark background and
     * animated display.
     */
    public void showInfoSnackbar(int resId) {
        dismissSnackbar();
        snackBar = Snackbar.with(this)
                .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                .type(SnackbarType.MULTI_LINE)
                .color(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .textColor(ContextCompat.getColor(this, android.R.color.white))
                .animation(true)
                .text(resId);
        SnackbarManager.show(snackBar);
    }

    public void showInfoSnackbar(String message) {
        dismissSnackbar();
        snackBar = Snackbar.with(this)
                .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                .type(SnackbarType.MULTI_LINE)
                .color(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .textColor(ContextCompat.getColor(this, android.R.color.white))
                .animation(true)
                .text(message);
        SnackbarManager.show(snackBar);
    }

    // endregion ╚═══════════════════════════════════════════ SNACKBAR ═══════════════════════════════════════════════════════════╝

    // region ╔═══════════════════════════════════════════ TOOLBAR ═════════════════════════════════════════════════════════════╗

    /**
     * Method that enables the back button on toolbar actionbar
     * @param toolbar the toolbar details
     */
    protected void initToolbar(Toolbar toolbar) {
        // A null toolbar makes every initToolbar overload a no-op, so the support action bar is
        // left unset.
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Method that enables the back button on toolbar actionbar and also sets a title
     * @param toolbar the toolbar details
     * @param actionTitle the action title string
     */
    protected void initToolbar(Toolbar toolbar, String actionTitle) {
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Only this overload also enables showing the home element, in addition to up
            // navigation and the title.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(actionTitle);
        }
    }

    /**
     * Method that enables the back button on toolbar actionbar and also sets a title
     * @param toolbar the toolbar details
     * @param actionTitle the action title string resource
     */
    protected void initToolbar(Toolbar toolbar, int actionTitle) {
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The resource id is resolved to text here, so it must be a valid string resource id.
            getSupportActionBar().setTitle(getResources().getString(actionTitle));
        }
    }

    // endregion ╚═══════════════════════════════════════════ TOOLBAR ════════════════════════════════════════════════════════════╝
}
