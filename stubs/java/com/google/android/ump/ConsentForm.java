// A small stand-in for the User Messaging Platform consent SDK (user-messaging-platform), which no registry here serves, with only the members this app calls.
package com.google.android.ump;

import android.app.Activity;

/** No form is ever available here, so no instance exists. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
