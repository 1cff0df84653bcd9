/*
 * Timer that keeps a running flag, a gate flag named paused and an optional start time in
 * StateFlows, plus an accumulated duration. resume and pause switch running, and a TimerListener
 * registered on the constructor's source switches paused.
 */
package app.timing;

import kotlin.time.DurationKt;

import ge.h_2;

import uh.a_2;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PausableTimer {

    public final MutableStateFlow running;
    /**
     * Seeded from h_2.g; when it is true, resume can stamp a new start time.
     */
    public final MutableStateFlow paused;
    /**
     * Wall-clock milliseconds at which the current span started, or null when no span is open.
     */
    public final MutableStateFlow startTime;
    public long accumulated;

    public PausableTimer(h_2 h_2) {
        this.running = StateFlowKt.a(Boolean.FALSE);
        this.paused = StateFlowKt.a(h_2.g);
        this.startTime = StateFlowKt.a(null);
        int i = a_2.d;
        this.accumulated = DurationKt.E(0, DurationUnit.SECONDS);
        h_2.a(new TimerListener(this));
    }

    /**
     * Covers only the open span, not accumulated; with no start time the result is zero, and a
     * start 1500 ms ago gives 1500 ms.
     */
    public final long elapsed() {
        Long l = (Long) this.startTime.getValue();
        if (l != null) {
            long longValue = l.longValue();
            int i = a_2.d;
            return DurationKt.F(System.currentTimeMillis() - longValue, DurationUnit.MILLISECONDS);
        }
        int i2 = a_2.d;
        return DurationKt.E(0, DurationUnit.SECONDS);
    }

    public final void resume() {
        // Does nothing if already running; when paused is false only running is set, and
        // TimerListener.a stamps the start later.
        if (!((Boolean) this.running.getValue()).booleanValue()) {
            if (((Boolean) this.paused.getValue()).booleanValue()) {
                Object value;
                do {
                    value = this.startTime.getValue();
                } while (!this.startTime.j(value, Long.valueOf(System.currentTimeMillis())));
            }

            Object value2;
            do {
                value2 = this.running.getValue();
            } while (!this.running.j(value2, Boolean.TRUE));
        }
    }

    public final void pause() {
        if (((Boolean) this.running.getValue()).booleanValue()) {
            // Reads elapsed() before startTime is cleared below; clearing it first would make the
            // span count as zero.
            this.accumulated = a_2.s(this.accumulated, this.elapsed());

            Object value;
            do {
                value = this.startTime.getValue();
            } while (!this.startTime.j(value, null));

            Object value2;
            do {
                value2 = this.running.getValue();
            } while (!this.running.j(value2, Boolean.FALSE));
        }
    }
}
