/*
 * Stand-in for the push SDK's notification listener (not the SDK), written from the app's calls.
 */
package com.urbanairship.push;

public interface NotificationListener {
    void onNotificationPosted(PushMessage message, int notificationId);
}
