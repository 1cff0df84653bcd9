/*
 * Adapts a Choreographer frame callback to an AnimationFrameRunnable; the frame time passed in is
 * ignored, since the runnable reads its own clock.
 */
package animation;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final AnimationFrameRunnable runnable;

    public FrameCallbackAdapter(AnimationFrameRunnable animationFrameRunnable) {
        this.runnable = animationFrameRunnable;
    }

    public final void doFrame(long j) {
        this.runnable.run();
    }
}
