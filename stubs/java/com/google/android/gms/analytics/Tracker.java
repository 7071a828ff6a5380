// A small stand-in for Google Analytics (play-services-analytics), which no registry here serves, with only the members this app calls.
package com.google.android.gms.analytics;

import java.util.Map;

/** Keeps and sends nothing. */
public final class Tracker {
    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
