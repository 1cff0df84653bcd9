/*
 * Broadcast receiver that runs an optional StateTask on every broadcast it gets and ignores the
 * context and intent; the shared INSTANCE starts with no callback.
 */
package app.automation2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dispatch.StateTask;

public final class CallbackReceiver extends BroadcastReceiver {

    public static final CallbackReceiver INSTANCE;

    public StateTask callback;

    public CallbackReceiver() {
    }

    public final void onReceive(Context context, Intent intent) {
        // Read once, so the null check and the call see the same task.
        StateTask stateTask = this.callback;
        if (stateTask != null) {
            stateTask.invoke();
        }
    }

    static {
        CallbackReceiver callbackReceiver = new CallbackReceiver();
        callbackReceiver.callback = null;
        INSTANCE = callbackReceiver;
    }
}
