/*
 * Fires onTick once after interval milliseconds of running time. stop pauses the countdown and
 * start resumes it, all on a handler for the constructing thread's Looper.
 */
package app.layout2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class PausableTimer {

    public final long interval;

    public long remaining;

    public long accumulated;

    public long startTime;

    public boolean running;

    public final Handler handler;

    public final Runnable tickRunnable;


    public abstract void onTick();

    public PausableTimer(long interval) {
        this.interval = interval;
        this.remaining = interval;
        // The constructor must run on a thread that has a Looper, because ticks are posted to
        // Looper.myLooper().
        this.handler = new Handler(Looper.myLooper());
        this.tickRunnable = new Runnable() {
            @Override
            public final void run() {
                PausableTimer timer = PausableTimer.this;
                if (timer.running) {
                    // Stopping before onTick clears running and any pending post, so onTick sees a
                    // stopped timer.
                    timer.stop();
                    timer.onTick();
                }
            }
        };
    }

    public final void start() {

        if (running) {
            return;
        }

        running = true;
        startTime = SystemClock.elapsedRealtime();

        if (remaining > 0) {
            handler.postDelayed(tickRunnable, remaining);
        } else {
            handler.post(tickRunnable);
        }

    }

    public final void stop() {

        if (!running) {
            return;
        }

        accumulated += SystemClock.elapsedRealtime() - startTime;
        running = false;
        handler.removeCallbacks(tickRunnable);
        // Example: with interval 1000, stopping 300 ms after start leaves remaining at 700, which
        // is the delay on the next start.
        remaining = Math.max(0, remaining - (SystemClock.elapsedRealtime() - startTime));
    }
}
