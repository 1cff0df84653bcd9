package app.timing2;

/**
 * Tick listener that ignores resets; subclasses only handle ticks.
 */
public abstract class NoOpTickListener implements TickListener {
    /**
     * Final so subclasses cannot react to resets. They implement only onTick.
     */
    @Override
    public final void onReset(long progressSinceLastTickMs) {}
}
