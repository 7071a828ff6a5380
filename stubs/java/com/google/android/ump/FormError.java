// A small stand-in for the User Messaging Platform consent SDK (user-messaging-platform), which no registry here serves, with only the members this app calls.
package com.google.android.ump;

/** The error of a consent form that could not be had (here: never available). */
public final class FormError {
    FormError() {
    }
}
