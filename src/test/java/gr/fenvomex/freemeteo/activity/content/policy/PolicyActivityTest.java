/*
 * Checks that PolicyActivity loads its content page into contentWebView with page id 96 and the
 * language code from server_language.
 */
package gr.fenvomex.freemeteo.activity.content.policy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gr.fenvomex.freemeteo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    @Test
    public void loadsThePolicyInTheAppsLanguage() {
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // getLastLoadedUrl gives the URL of the last loadUrl call on the shadowed WebView; taking
        // la from the resource keeps the assert valid in any configured locale.
        assertEquals("https://forecast-site-gr.example/mobile/content.aspx?la=" + activity.getString(R.string.server_language) + "&pid=96",
                shadowOf(activity.contentWebView).getLastLoadedUrl());
    }
}
