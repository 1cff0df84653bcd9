/*
 * Stand-in for the push SDK's entry point (not the SDK), written from the app's calls. takeOff
 * opens its stored state (channel id, tags, notification choice, privacy settings) in the
 * Application's SharedPreferences; channel and push exist from then on.
 */
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

import kotlin.jvm.functions.Function1;

public class Airship {
    private static final String PREFERENCES_NAME = "airship";

    public static volatile TakeOffState takeOffState = TakeOffState.TAKEOFF_NOT_CALLED;
    public static volatile AirshipChannel channel;
    public static volatile PushManager push;

    private static Airship shared;

    /** The application context; the app reads it under this name. */
    public final Context a;
    /** The channel; the app reads it under this name. */
    public final AirshipChannel i;

    private final f_2 privacySettings;

    private Airship(Application application, SharedPreferences preferences) {
        a = application.getApplicationContext();
        i = new AirshipChannel(preferences);
        privacySettings = new f_2(preferences);
    }

    /** Takes off once, then hands the instance to onReady (when given) on every call. */
    public static void takeOff(Application application, Function1<? super Airship, ?> onReady) {
        Airship airship;
        synchronized (Airship.class) {
            if (shared == null) {
                // State lives in a SharedPreferences file here. The SDK keeps its settings in its
                // own database-backed preference store.
                SharedPreferences preferences =
                        application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
                shared = new Airship(application, preferences);
                channel = shared.i;
                push = new PushManager(preferences);
                takeOffState = TakeOffState.TAKEN_OFF;
                channel.register();
            }
            airship = shared;
        }
        if (onReady != null) {
            onReady.invoke(airship);
        }
    }

    /** The instance; the app asks for it under this name. */
    public static Airship e() {
        return requireShared();
    }

    /** The instance; the app asks for it under this name too. */
    public static Airship n() {
        return requireShared();
    }

    /** The take-off state; the app asks for it under this name. */
    public static TakeOffState i() {
        return takeOffState;
    }

    /** The privacy settings; the app asks for them under this name. */
    public f_2 d() {
        return privacySettings;
    }

    private static synchronized Airship requireShared() {
        if (shared == null) {
            throw new IllegalStateException("Takeoff not called!");
        }
        return shared;
    }
}
