/*
 * Stand-in for the push SDK's PushMessage (not the SDK), written from the app's calls: a received
 * push, wrapping the Bundle of its data.
 */
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = new Bundle(pushBundle);
    }

    public Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }

    public String getExtra(String key) {
        return pushBundle.getString(key);
    }

    @Override
    public String toString() {
        return "PushMessage" + pushBundle;
    }
}
