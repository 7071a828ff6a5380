/*
 * Checks that TermsActivity loads its content page into contentWebView with page id 95 and the
 * language code from server_language.
 */
package gr.fenvomex.freemeteo.activity.content.terms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gr.fenvomex.freemeteo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {

    @Test
    public void loadsTheTermsInTheAppsLanguage() {
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The host here differs from the one the policy screen uses, so each screen is checked
        // against its own address.
        assertEquals("https://forecast-portal.example/mobile/content.aspx?la=" + activity.getString(R.string.server_language) + "&pid=95",
                shadowOf(activity.contentWebView).getLastLoadedUrl());
    }
}
