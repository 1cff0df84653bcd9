/*
 * Contract for a ticker: query ticking state, add tick listeners, register lifecycle callbacks.
 */
package app.timing2;

public interface TickerController {
    boolean isTicking();
    void addTickListener(TickListener tickListener);
    void registerLifecycleCallbacks(ActivityLifecycleListener listener);
}
