/*
 * Runnable whose kind picks one of four unrelated jobs and casts subject and second to the types
 * that job needs. Kind 0 completes one pending flush on a CodecCallback. Kind 1 fetches a wallet
 * URL through Airship's HTTP client and posts the outcome to WalletLoadingActivity's live data.
 * Kind 2 reports event 1025 together with a counters object. Any other kind passes a RecyclerView
 * and a gk item to gk.d. If the stored objects do not match the kind, the cast throws
 * ClassCastException.
 */
package app.adapters;

import android.net.Uri;

import androidx.lifecycle.w_2;
import androidx.recyclerview.widget.RecyclerView;

import c6.A_2;

import com.google.android.exoplayer2.v_2;
import com.urbanairship.Airship;
import com.urbanairship.UALog;
import com.urbanairship.actions.WalletLoadingActivity;
import com.urbanairship.http.RequestException;

import io.didomi.sdk.gk;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object second;
    public final Object subject;

    public TaskRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.subject = obj;
        this.second = obj2;
    }

    /**
     * The empty synchronized block waits for any thread that holds the counters monitor before the
     * event is built. The event then goes to the p5.a_2 collector reached through source.b.
     */
    private final void reportEvent() {
        d6.r_2 source = (d6.r_2) this.subject;
        r5.e_2 counters = (r5.e_2) this.second;
        source.getClass();
        synchronized (counters) {
        }
        v_2.a_2 listener = source.b;
        int apiLevel = A_2.a;
        p5.a_2 collector = listener.outer.h;
        p5.b_2.a_2 eventTime = collector.G(collector.d.e);
        collector.K(eventTime, 1025, new A2.r_2(eventTime, counters));
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CodecCallback callback = (CodecCallback) this.subject;
                CodecTask task = (CodecTask) this.second;
                synchronized (callback.lock) {
                    // After shutdown the runner does nothing, and no flush happens.
                    if (!callback.shutDown) {
                        // The count drops by one on each run, and only the run that reaches
                        // exactly 0 does the flush. With a count of 3, the first two runs only
                        // bring it to 2 and then 1.
                        long remaining = callback.pendingFlushCount - 1;
                        callback.pendingFlushCount = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                // Falling below zero means more runs than counted flushes. This is
                                // recorded in pendingException instead of being thrown.
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (callback.lock) {
                                    callback.pendingException = illegalStateException;
                                }
                            } else {
                                // task runs only after flushBuffers returns, so a kind-0 CodecTask
                                // starts the codec on already flushed buffers.
                                callback.flushBuffers();
                                try {
                                    task.run();
                                } catch (IllegalStateException e) {
                                    synchronized (callback.lock) {
                                        callback.pendingException = e;
                                    }
                                } catch (Exception e) {
                                    IllegalStateException wrapped = new IllegalStateException(e);
                                    synchronized (callback.lock) {
                                        callback.pendingException = wrapped;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                Uri uri = (Uri) this.subject;
                w_2 liveData = ((WalletLoadingActivity) this.second).r;
                int state = WalletLoadingActivity.t;
                try {
                    UALog.d("Runner starting");
                    Airship.a.getClass();
                    // Sends a GET request for uri with H.q_2(3) as the response handler, and takes
                    // the b field of the response as the URL string.
                    Object result = Airship.n().f().b.a(new Ce.j_2(uri, "GET", null, null, Of.w_2.a, false), new H.q_2(3)).b;
                    // A null result still posts a state with no Uri and no error, so observers
                    // learn that loading ended.
                    if (result != null) {
                        liveData.h(new WalletLoadingActivity.a_2(Uri.parse((String) result), null));
                    } else {
                        UALog.w("No result found for Wallet URL, finishing action.");
                        liveData.h(new WalletLoadingActivity.a_2(null, null));
                    }
                } catch (RequestException e) {
                    // Request failures are posted as the state's error. Other exceptions, such as
                    // a non-String result failing the cast, are not caught here.
                    liveData.h(new WalletLoadingActivity.a_2(null, e));
                }
                return;
            case 2:
                reportEvent();
                return;
            default:
                gk item = (gk) this.second;
                gk.d((RecyclerView) this.subject, item);
                return;
        }
    }
}
