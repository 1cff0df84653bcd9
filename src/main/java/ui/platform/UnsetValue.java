package ui.platform;

import kotlin.jvm.JvmInline;

/**
 * Inline value whose equals, hashCode and toString throw; equals returns false only for other
 * types.
 */
@JvmInline
public final class UnsetValue {

    // These members have no usable value behind them and throw a NullPointerException.
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UnsetValue) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
