/*
 * Property binder backed by a FloatHolder: the target object is ignored, and reads and writes go
 * straight to the holder's value.
 */
package animation;

import app.persistence.StatementBinder;

public final class ViewPropertyBinding extends StatementBinder {
    public final FloatHolder holder;

    public ViewPropertyBinding(FloatHolder floatHolder) {
        super(0);
        this.holder = floatHolder;
    }

    @Override
    public final float measure(Object obj) {
        return this.holder.value;
    }

    @Override
    public final void bindFloat(Object obj, float f) {
        this.holder.value = f;
    }
}
