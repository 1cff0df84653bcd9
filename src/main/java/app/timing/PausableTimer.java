package app.timing;

import G1.b_2;

import ge.h_2;

import uh.a_2;
import uh.c_2;

import zh.k0_2;
import zh.l0_2;

/**
 * Timer whose running, paused and start time live in atomic state flows; accumulated holds
 * completed spans.
 */
public final class PausableTimer {

    public final k0_2 running;
    public final k0_2 paused;
    public final k0_2 startTime;
    public long accumulated;

    /**
     * Paused starts from h_2.g, and the listener keeps it updated.
     */
    public PausableTimer(h_2 h_2) {
        this.running = l0_2.a(Boolean.FALSE);
        this.paused = l0_2.a(h_2.g);
        this.startTime = l0_2.a(null);
        int i = a_2.d;
        this.accumulated = b_2.E(0, c_2.SECONDS);
        h_2.a(new TimerListener(this));
    }

    /**
     * Time since startTime, or zero when not started; accumulated is not included.
     */
    public final long elapsed() {
        Long l = (Long) this.startTime.getValue();
        if (l != null) {
            long longValue = l.longValue();
            int i = a_2.d;
            return b_2.F(System.currentTimeMillis() - longValue, c_2.MILLISECONDS);
        }
        int i2 = a_2.d;
        return b_2.E(0, c_2.SECONDS);
    }

    public final void resume() {
        // Resume is ignored while already running.
        if (!((Boolean) this.running.getValue()).booleanValue()) {
            // startTime is only set here when paused is true; otherwise it stays as is.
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
            // Adds the current span to accumulated before clearing startTime, e.g. 4s plus 2s
            // elapsed gives 6s.
            this.accumulated = a_2.s(this.accumulated, this.elapsed());

            Object value;
            // Clearing startTime makes elapsed return zero until the clock restarts.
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
