/*
 * Opens ContactActivity and checks that tapping the e-mail view starts a chooser. The chooser
 * wraps an ACTION_SENDTO intent whose mailto URI carries the address from the contact_email
 * string.
 */
package gr.fenvomex.freemeteo.activity.contact;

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
public class ContactActivityTest {

    @Test
    public void theMailActionOffersToWriteToTheContactAddress() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.contactEmail).performClick();
        // ButterKnife's debounce re-enables clicks through the main looper
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The started intent is the chooser itself; the mail intent is unwrapped from its
        // EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address is read from the resource, so the assert follows any change to the string.
        assertEquals("mailto:" + activity.getString(R.string.contact_email), mail.getDataString());
    }
}
