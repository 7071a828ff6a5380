// A small stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves, with only the members this app calls.
package com.google.android.gms.ads;

/** Why a loaded ad could not be shown; the app reads nothing from it. */
public class AdError {
}
