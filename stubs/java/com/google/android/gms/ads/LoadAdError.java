// A small stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves, with only the members this app calls.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    /** One of the AdRequest.ERROR_CODE_* values. */
    public int getCode() {
        return code;
    }
}
