package app.timing2;

import android.net.TrafficStats;

import io.didomi.sdk.gm;
import io.didomi.sdk.oc_2;
import io.didomi.sdk.view.mobile.DidomiToggle;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Runnable that dispatches on kind. target must match the cast in the chosen branch, or run throws
 * ClassCastException.
 */
public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: invoke_0(target); break;
            case 1: invoke_1(target); break;
            case 2: invoke_2(target); break;
            // Any kind other than 0, 1 or 2 lands here.
            default: invoke_default(target);
        }
    }

    // --- Bodies of the 4 specialized variants ---

    /** kind = 0: marks the session as no longer ticking, stores false and resets the ticker. */
    private void invoke_0(Object ignoredTarget) {
        TickSession session = (TickSession) target;
        // The flag is cleared before the registry update and the ticker reset.
        session.ticking = false;
        Boolean ticking = Boolean.FALSE;
        MutableStateFlow registry = session.registry;
        registry.k(null, ticking);
        session.ticker.onReset(session.tickListener);
    }

    /**
     * kind = 1: tags the thread for TrafficStats, then runs the wrapped runnable.
     */
    private void invoke_1(Object ignoredTarget) {
        // Tags socket traffic from this thread for TrafficStats. The tag stays on the thread after
        // run returns.
        TrafficStats.setThreadStatsTag(11797);
        Runnable runnable = (Runnable) target;
        // Only this branch tolerates a null target.
        if (runnable != null) {
            runnable.run();
        }
    }

    /** kind = 2: forwards to gm.e with the toggle. */
    private void invoke_2(Object ignoredTarget) {
        gm.e((DidomiToggle) target);
    }

    /** kind = 3 (default): forwards to oc_2.g. */
    private void invoke_default(Object ignoredTarget) {
        io.didomi.sdk.oc_2.g((oc_2) target);
    }
}
