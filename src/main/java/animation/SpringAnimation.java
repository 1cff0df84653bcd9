/*
 * Drives one float property with a spring, one step per display frame, as a callback of the
 * per-thread AnimationHandler. Each doFrame measures the time since the previous frame, scales it
 * by the handler's duration scale, advances the spring model, clamps the result to the min and max
 * bounds, writes it through the property binder and tells the update listeners. Once the spring
 * settles or a skip to the end is requested, it detaches itself from the handler, resets its frame
 * clock and calls the end listeners. The six static property objects bind View scale, rotation and
 * alpha.
 */
package animation;

import android.view.View;

import app.persistence.StatementBinder;

import java.util.ArrayList;

public abstract class SpringAnimation<T extends SpringAnimation<T>> implements AnimationHandler.FrameCallback {
    public static final FloatPropertyBase ALPHA;
    public static final FloatPropertyBase ROTATION;
    public static final FloatPropertyBase ROTATION_X;
    public static final FloatPropertyBase ROTATION_Y;
    public static final FloatPropertyBase SCALE_X;
    public static final FloatPropertyBase SCALE_Y;
    /**
     * Both bounds start at the full float range, so clamping does nothing until a caller narrows
     * them.
     */
    public float maxValue;
    public float minValue;
    public final Object target;
    /**
     * Chosen by the property constructor according to which static property object is passed.
     */
    public float minVisibleChange;
    public float position;
    public final StatementBinder property;
    public float velocity;
    public boolean started = false;
    public boolean endRequested = false;
    /**
     * Zero means no frame has been seen yet; doFrame treats the next frame as the first and resets
     * this to zero when the animation ends.
     */
    public long lastUpdateTime = 0;
    public final ArrayList<EndListener> endListeners = new ArrayList<>();
    public final ArrayList<UpdateListener> updateListeners = new ArrayList<>();

    public static final class MassState {
        public float value;
        public float velocity;
    }

    public interface EndListener {
        void onAnimationEnd(float f);
    }

    public interface UpdateListener {
        void onAnimationUpdate(float f);
    }

    public static abstract class FloatPropertyBase extends StatementBinder {
        public FloatPropertyBase() {
            super(0);
        }
    }

    static {
        // Each property object reads and writes one View attribute through its getter and setter;
        // the constructor compares against them by identity.
        SCALE_X = new FloatPropertyBase() {
            @Override
            public final float measure(Object obj) {
                return ((View) obj).getScaleX();
            }

            @Override
            public final void bindFloat(Object obj, float f) {
                ((View) obj).setScaleX(f);
            }
        };
        SCALE_Y = new FloatPropertyBase() {
            @Override
            public final float measure(Object obj) {
                return ((View) obj).getScaleY();
            }

            @Override
            public final void bindFloat(Object obj, float f) {
                ((View) obj).setScaleY(f);
            }
        };
        ROTATION = new FloatPropertyBase() {
            @Override
            public final float measure(Object obj) {
                return ((View) obj).getRotation();
            }

            @Override
            public final void bindFloat(Object obj, float f) {
                ((View) obj).setRotation(f);
            }
        };
        ROTATION_X = new FloatPropertyBase() {
            @Override
            public final float measure(Object obj) {
                return ((View) obj).getRotationX();
            }

            @Override
            public final void bindFloat(Object obj, float f) {
                ((View) obj).setRotationX(f);
            }
        };
        ROTATION_Y = new FloatPropertyBase() {
            @Override
            public final float measure(Object obj) {
                return ((View) obj).getRotationY();
            }

            @Override
            public final void bindFloat(Object obj, float f) {
                ((View) obj).setRotationY(f);
            }
        };
        ALPHA = new FloatPropertyBase() {
            @Override
            public final float measure(Object obj) {
                return ((View) obj).getAlpha();
            }

            @Override
            public final void bindFloat(Object obj, float f) {
                ((View) obj).setAlpha(f);
            }
        };
    }

    /**
     * Animates a FloatHolder with no target object; the value starts at Float.MAX_VALUE and
     * position at 0.
     */
    public SpringAnimation(FloatHolder floatHolder) {
        this.minValue = -3.4028235E38f;
        this.maxValue = Float.MAX_VALUE;
        this.minVisibleChange = 1.0f;
        this.target = null;
        this.property = new ViewPropertyBinding(floatHolder);
        this.position = 0.0f;
        this.velocity = Float.MAX_VALUE;
    }

    /**
     * Lazily creates the calling thread's handler, so each thread that animates gets its own
     * callback list and Choreographer.
     */
    public static AnimationHandler getAnimationHandler() {
        ThreadLocal<AnimationHandler> threadLocal = AnimationHandler.instance;
        if (threadLocal.get() == null) {
            threadLocal.set(new AnimationHandler(new AnimationHandler.FrameProvider()));
        }
        return threadLocal.get();
    }

    @Override
    public final boolean doFrame(long j) {
        long j2 = this.lastUpdateTime;
        int i = 0;
        // On the first frame there is no elapsed time yet, so only the current value is written
        // and the animation reports itself as not finished.
        if (j2 == 0) {
            this.lastUpdateTime = j;
            updateValueAndNotify(this.velocity);
            return false;
        }
        this.lastUpdateTime = j;
        float f2 = getAnimationHandler().durationScale;
        // Frames at 1000 and 1016 with a scale of 2.0 give 8 ms of spring time, and a scale of 0.5
        // gives 32 ms; a scale of 0 treats the frame as Integer.MAX_VALUE ms long.
        long j4 = f2 == 0.0f ? 2147483647L : (long) ((j - j2) / f2);
        // The cast means doFrame only works on SpringMotion instances; any other subclass fails
        // here with a ClassCastException.
        SpringMotion springMotion = (SpringMotion) this;
        boolean z;
        // A skip applies any pending final position (Float.MAX_VALUE marks none), snaps the value
        // to the final position, zeroes position and ends the animation this frame.
        if (springMotion.skipToEnd) {
            float f3 = springMotion.pendingPosition;
            if (f3 != Float.MAX_VALUE) {
                springMotion.spring.finalPosition = f3;
                springMotion.pendingPosition = Float.MAX_VALUE;
            }
            springMotion.velocity = (float) springMotion.spring.finalPosition;
            springMotion.position = 0.0f;
            springMotion.skipToEnd = false;
            z = true;
        } else {
            // A pending final position is taken in mid-frame: half the elapsed time steps toward
            // the old target, then the new target is set and the second half is stepped. For 17
            // ms, j4 / 2 is 8, so both halves are 8 ms.
            if (springMotion.pendingPosition != Float.MAX_VALUE) {
                SpringModel spring = springMotion.spring;
                double d = springMotion.velocity;
                double d2 = springMotion.position;
                long j5 = j4 / 2;
                MassState c = spring.updateValues(d, d2, j5);
                SpringModel spring2 = springMotion.spring;
                spring2.finalPosition = springMotion.pendingPosition;
                springMotion.pendingPosition = Float.MAX_VALUE;
                MassState c2 = spring2.updateValues(c.value, c.velocity, j5);
                springMotion.velocity = c2.value;
                springMotion.position = c2.velocity;
            } else {
                // The spring returns a state whose value goes into the velocity field and whose
                // velocity goes into position.
                MassState c3 = springMotion.spring.updateValues(springMotion.velocity, springMotion.position, j4);
                springMotion.velocity = c3.value;
                springMotion.position = c3.velocity;
            }
            float max = Math.max(springMotion.velocity, springMotion.minValue);
            springMotion.velocity = max;
            float min = Math.min(max, springMotion.maxValue);
            springMotion.velocity = min;
            float f5 = springMotion.position;
            SpringModel spring3 = springMotion.spring;
            spring3.getClass();
            // The spring counts as settled only when position is under the velocity threshold and
            // the value is within the value threshold of the target; the value is then snapped
            // exactly to the target.
            if (Math.abs(f5) < spring3.velocityThreshold && Math.abs(min - (float) spring3.finalPosition) < spring3.valueThreshold) {
                springMotion.velocity = (float) springMotion.spring.finalPosition;
                springMotion.position = 0.0f;
                z = true;
            } else {
                z = false;
            }
        }
        // The value is clamped again (min first, then max) so that the snapped and skipped paths
        // also respect the bounds before it is written.
        float min2 = Math.min(this.velocity, this.maxValue);
        this.velocity = min2;
        float f = Math.max(min2, this.minValue);
        this.velocity = f;
        updateValueAndNotify(f);
        if (z) {
            this.endRequested = false;
            AnimationHandler animationHandler = getAnimationHandler();
            // The map entry is removed and the list slot is set to null, not removed, because this
            // runs inside the handler's loop over that list; needsCleanup makes the handler
            // compact it afterwards.
            animationHandler.callbacks.remove(this);
            ArrayList<AnimationHandler.FrameCallback> arrayList = animationHandler.pendingCallbacks;
            int indexOf = arrayList.indexOf(this);
            if (indexOf >= 0) {
                arrayList.set(indexOf, null);
                animationHandler.needsCleanup = true;
            }
            // Resetting the clock makes a later restart take the first-frame path instead of
            // measuring time across the pause.
            this.lastUpdateTime = 0L;
            this.started = false;
            ArrayList<EndListener> arrayList2;
            while (true) {
                arrayList2 = this.endListeners;
                if (i >= arrayList2.size()) {
                    break;
                }
                // Null listeners are skipped during notification and then removed from the end
                // backwards, so indices stay valid while walking.
                if (arrayList2.get(i) != null) {
                    arrayList2.get(i).onAnimationEnd(f);
                }
                i++;
            }
            for (int size = arrayList2.size() - 1; size >= 0; size--) {
                if (arrayList2.get(size) == null) {
                    arrayList2.remove(size);
                }
            }
        }
        return z;
    }

    /**
     * The value is written through the property binder, then each non-null update listener is
     * called; both callers pass the current velocity field, so listeners see the value that was
     * just bound.
     */
    public final void updateValueAndNotify(float f) {
        this.property.bindFloat(this.target, f);
        int i = 0;
        ArrayList<UpdateListener> arrayList;
        while (true) {
            arrayList = this.updateListeners;
            if (i >= arrayList.size()) {
                break;
            }
            if (arrayList.get(i) != null) {
                arrayList.get(i).onAnimationUpdate(this.velocity);
            }
            i++;
        }
        // Removes null slots from the end so that indices still to be checked do not move.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (arrayList.get(size) == null) {
                arrayList.remove(size);
            }
        }
    }

    public <K> SpringAnimation(K k, StatementBinder statementBinder) {
        this.minValue = -3.4028235E38f;
        this.maxValue = Float.MAX_VALUE;
        this.minVisibleChange = 1.0f;
        this.target = k;
        this.property = statementBinder;
        // Rotation properties get 0.1, ALPHA 0.00390625, the two scale properties 0.002 and any
        // other binder 1.0.
        if (statementBinder != ROTATION && statementBinder != ROTATION_X && statementBinder != ROTATION_Y) {
            if (statementBinder == ALPHA) {
                this.minVisibleChange = 0.00390625f;
                return;
            }
            if (statementBinder != SCALE_X && statementBinder != SCALE_Y) {
                this.minVisibleChange = 1.0f;
                return;
            } else {
                this.minVisibleChange = 0.002f;
                return;
            }
        }
        this.minVisibleChange = 0.1f;
    }
}
