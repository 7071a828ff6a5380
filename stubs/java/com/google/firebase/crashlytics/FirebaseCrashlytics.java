// A small stand-in for Firebase Crashlytics (firebase-crashlytics), which no registry here serves, with only the members this app calls.
package com.google.firebase.crashlytics;

/** Collects and sends nothing. */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
