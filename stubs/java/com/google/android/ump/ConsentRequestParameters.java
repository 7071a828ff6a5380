// A small stand-in for the User Messaging Platform consent SDK (user-messaging-platform), which no registry here serves, with only the members this app calls.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
