// A small stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves, with only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** No ads are served here: initialising and muting do nothing. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setAppMuted(boolean muted) {
    }
}
