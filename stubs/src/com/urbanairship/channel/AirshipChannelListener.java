/*
 * Stand-in for the push SDK's channel listener (not the SDK), written from the app's calls.
 */
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelIdUpdated(String channelId);
}
