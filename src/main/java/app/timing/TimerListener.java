/*
 * Listener that PausableTimer registers on its source: a raises the paused flag and opens a span
 * if the timer is running without one, and b lowers the flag and pauses the timer; the time
 * argument is ignored.
 */
package app.timing;

import ge.c_2;

public final class TimerListener implements c_2 {

    public final PausableTimer state;

    public TimerListener(PausableTimer pausableTimer) {
        this.state = pausableTimer;
    }

    public final void a(long time) {
        PausableTimer pausableTimer = this.state;
        Object value;
        do {
            value = pausableTimer.paused.getValue();
        } while (!pausableTimer.paused.j(value, Boolean.TRUE));
        // Stamps only when no start is set, so an open span keeps its original start.
        if (((Boolean) pausableTimer.running.getValue()).booleanValue() && pausableTimer.startTime.getValue() == null) {
            do {
            } while (!pausableTimer.startTime.j(pausableTimer.startTime.getValue(), Long.valueOf(System.currentTimeMillis())));
        }
    }

    public final void b(long time) {
        PausableTimer pausableTimer = this.state;
        Object value;
        do {
            value = pausableTimer.paused.getValue();
        } while (!pausableTimer.paused.j(value, Boolean.FALSE));
        pausableTimer.pause();
    }
}
