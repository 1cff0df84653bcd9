/*
 * Stand-in for Firebase Performance's RemoteConfigManager (not the SDK), written from the app's
 * calls: a failed read of the remote settings is logged, and the defaults stay.
 */
package com.google.firebase.perf.config;

import android.util.Log;

public class RemoteConfigManager {
    public static void a(RemoteConfigManager manager, Exception error) {
        Log.w("FirebasePerformance",
                "Call to Remote Config failed: " + error + ". Defaults will be used.");
    }
}
