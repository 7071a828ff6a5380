package android.core.logging.console;

import android.util.Log;

/**
 * Console logger of the helper library: debug and error lines under one tag, through
 * {@link android.util.Log}.
 */
public class TapLogger {

    private static final String TAG = "TapLogger";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(Throwable throwable, String message) {
        Log.d(TAG, String.valueOf(message), throwable);
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable, String message) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
