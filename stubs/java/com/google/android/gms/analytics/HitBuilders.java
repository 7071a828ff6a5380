// A small stand-in for Google Analytics (play-services-analytics), which no registry here serves, with only the members this app calls.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

/** The builders keep nothing: every hit is empty. */
public final class HitBuilders {
    private HitBuilders() {
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return Collections.emptyMap();
        }
    }

    public static class EventBuilder {
        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        public EventBuilder setLabel(String label) {
            return this;
        }

        public Map<String, String> build() {
            return Collections.emptyMap();
        }
    }
}
