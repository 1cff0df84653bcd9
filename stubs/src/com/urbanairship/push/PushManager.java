/*
 * Stand-in for the push SDK's PushManager (not the SDK), written from the app's calls: it keeps
 * the push listeners, the notification listener and the user's notification choice (stored).
 */
package com.urbanairship.push;

import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {
    private static final String USER_NOTIFICATIONS_ENABLED = "push_user_notifications_enabled";

    public final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();

    private final SharedPreferences preferences;
    private volatile NotificationListener notificationListener;

    public PushManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean getUserNotificationsEnabled() {
        return preferences.getBoolean(USER_NOTIFICATIONS_ENABLED, false);
    }

    /**
     * This stub only stores the flag. The SDK's PushManager also pushes the change to the channel
     * registration, so that the server learns of it.
     */
    public void setUserNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(USER_NOTIFICATIONS_ENABLED, enabled).apply();
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }
}
