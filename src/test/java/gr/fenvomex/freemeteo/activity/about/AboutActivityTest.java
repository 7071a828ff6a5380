/*
 * Opens AboutActivity through the full setup lifecycle and checks the version and last-update
 * labels. It then checks that tapping the rate row and the website row each start a view intent:
 * the first a market URI for the app's own package, the second the site address.
 */
package gr.fenvomex.freemeteo.activity.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import gr.fenvomex.freemeteo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensTheStoreAndTheSite() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Runs work posted during setup before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Version 2.0.25", activity.versionTextView.getText().toString());
        assertEquals("Latest update: June 26, 2024", activity.latestUpdateTextView.getText().toString());

        activity.findViewById(R.id.rateLinearLayout).performClick();
        // ButterKnife's debounce re-enables clicks through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity takes them in order, so each read gets the intent of the click
        // just before it.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // Only registers because the idle above re-enabled clicks; otherwise no second intent
        // would be recorded.
        activity.findViewById(R.id.freemeteoWebsiteLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://forecast-portal.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
