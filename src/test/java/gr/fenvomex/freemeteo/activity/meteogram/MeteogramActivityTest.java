/*
 * Starts MeteogramActivity for place 1001 and checks the URL loaded into its WebView and the place
 * name in the toolbar. It also checks the back path: with rating turned on, back stores a review
 * time and finishes the activity.
 */
package gr.fenvomex.freemeteo.activity.meteogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.preferences.SharedPreferencesUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeteogramActivityTest {

    /**
     * Builds the activity with the id and name extras, then idles the main looper once so posted
     * work runs before any check.
     */
    private static MeteogramActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeteogramActivity.class)
                .putExtra("extra_forecast_location_id", 1001L)
                .putExtra("extra_forecast_location_name", "Athens");
        MeteogramActivity activity = Robolectric.buildActivity(MeteogramActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loadsTheMeteogramOfThePlace() {
        MeteogramActivity activity = open();

        // The expected URL joins gid=1001, la=1 and whatever units the settings proxy returns now,
        // so it follows the active units setting.
        assertEquals("https://app.forecast-site.example/mobile/meteogram.aspx?gid=1001&la=1&units="
                        + FreemeteoApplication.injectSettingsProxy().getUnits(),
                shadowOf(activity.meteogramWebView).getLastLoadedUrl());
        assertEquals("Athens", activity.toolbarSubtitleLocationTextView.getText().toString());
    }

    @Test
    public void backAsksForAReviewAndClosesWhenTheReviewCannotStart() {
        // Rating is enabled before the screen opens.
        SharedPreferencesUtils.setRatingEnabled(RuntimeEnvironment.getApplication(), true);
        MeteogramActivity activity = open();

        activity.onBackPressed();
        // Moves the main looper clock 5 s ahead so delayed work after back runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // A stored time above 0 shows that the review step ran; finishing shows that the screen
        // closed anyway.
        assertTrue(SharedPreferencesUtils.getLastTimeShowReviewInfo(activity) > 0);
        assertTrue(activity.isFinishing());
    }
}
