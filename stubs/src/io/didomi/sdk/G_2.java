/*
 * Stand-in for a click listener of the consent SDK (not the SDK), written from the app's calls:
 * the app builds it with kind 3 and an item that carries its own click action.
 */
package io.didomi.sdk;

import android.view.View;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.functions.Function0;

public class G_2 implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public G_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown click kind " + kind);
        }
        if (target instanceof View.OnClickListener) {
            ((View.OnClickListener) target).onClick(view);
        } else if (target instanceof Function0) {
            ((Function0<?>) target).invoke();
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        } else {
            Object action = clickActionOf(target);
            if (action instanceof Function0) {
                ((Function0<?>) action).invoke();
            }
        }
    }

    /** The value of the item's onClick property, or null when it has none. */
    private static Object clickActionOf(Object item) {
        try {
            return item.getClass().getMethod("getOnClick").invoke(item);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
