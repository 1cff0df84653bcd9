/*
 * Stand-in for the push SDK's PushListener (not the SDK), written from the app's calls.
 */
package com.urbanairship.push;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
