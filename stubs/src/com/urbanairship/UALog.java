/*
 * Stand-in for the push SDK's logger UALog (not the SDK), written from the app's calls: it writes
 * to the Android log, formatting the message with its arguments when there are any.
 */
package com.urbanairship;

import android.util.Log;

import java.util.Locale;

public final class UALog {
    private static final String TAG = "Airship";

    private UALog() {
    }

    /**
     * Every level is written here. The SDK drops messages below the log level set in its config.
     */
    public static void v(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void i(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void e(Throwable error, String message, Object... args) {
        Log.e(TAG, format(message, args), error);
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(Locale.ROOT, message, args);
    }
}
