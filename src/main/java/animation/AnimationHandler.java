/*
 * Per-thread scheduler for frame callbacks: pendingCallbacks holds callbacks in order, callbacks
 * maps some of them to a time they must wait past, and needsCleanup marks null slots to compact.
 * postFrameRunnable, a kind-0 AnimationFrameRunnable, runs one pass over the list per
 * Choreographer frame and posts itself again while entries remain. durationScale is the factor
 * SpringAnimation divides elapsed time by.
 */
package animation;

import android.os.Looper;
import android.view.Choreographer;

import java.util.ArrayList;

import androidx.collection.ArrayMap;

public final class AnimationHandler {
    /**
     * Holds one handler per thread; SpringAnimation.getAnimationHandler creates it the first time
     * a thread asks.
     */
    public static final ThreadLocal<AnimationHandler> instance = new ThreadLocal<>();
    public DurationScaleHolder durationScaleListener;
    public final ArrayList<FrameCallback> pendingCallbacks = new ArrayList<>();
    /**
     * Set when a callback clears its slot to null; the frame pass compacts the list and then
     * resets it.
     */
    public boolean needsCleanup = false;
    public final ArrayMap<FrameCallback, Long> callbacks = new ArrayMap<>();
    public final FrameCallbackPost frameRunnable = new FrameCallbackPost();
    public float durationScale = 1.0f;

    public AnimationHandler(FrameProvider provider) {
        this.provider = provider;
    }

    public final class DurationScaleHolder {
        // Handler that owns this holder
        final AnimationHandler handler = AnimationHandler.this;
        public DurationScaleListener owner;
    }

    public interface FrameCallback {
        boolean doFrame(long j);
    }

    public static final class FrameProvider {
        /**
         * Both values are captured when the provider is built, so it must be created on a thread
         * that has a Looper.
         */
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Looper looper = Looper.myLooper();
    }

    public final class FrameCallbackPost {
        // Handler that owns this callback
        final AnimationHandler handler = AnimationHandler.this;
    }

    public final AnimationFrameRunnable postFrameRunnable = new AnimationFrameRunnable(0, this);
    public final FrameProvider provider;
}
