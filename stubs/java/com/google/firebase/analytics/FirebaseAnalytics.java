// A small stand-in for Firebase Analytics (firebase-analytics), which no registry here serves, with only the members this app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** Keeps and sends nothing. */
public final class FirebaseAnalytics {
    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void setUserProperty(String name, String value) {
    }

    public void logEvent(String name, Bundle params) {
    }

    public static final class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";

        private Param() {
        }
    }
}
