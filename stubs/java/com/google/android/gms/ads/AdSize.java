// A small stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves, with only the members this app calls.
package com.google.android.gms.ads;

public final class AdSize {
    /** 320x100 dp. */
    public static final AdSize LARGE_BANNER = new AdSize();
    /** 300x250 dp. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
