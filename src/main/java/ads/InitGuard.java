package ads;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Init guard.
 */
public final class InitGuard {

    /**
     * InitGuard instance.
     */
    public static InitGuard instance = null;

    /**
     * Initialization state.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
}
