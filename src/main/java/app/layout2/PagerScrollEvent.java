/*
 * Immutable value pairing a pager position with whether the scroll was internal, compared field by
 * field.
 */
package app.layout2;

import app.support.AppHelper;

public final class PagerScrollEvent {
    public final int position;
    public final boolean internalScroll;

    public PagerScrollEvent(final int position, final boolean internalScroll) {
        this.position = position;
        this.internalScroll = internalScroll;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same instance is equal at once; otherwise only another PagerScrollEvent with an
        // equal position and flag is equal.
        if (this != o) {
            if (o instanceof PagerScrollEvent) {
                final PagerScrollEvent other = (PagerScrollEvent) o;
                return this.position == other.position && this.internalScroll == other.internalScroll;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses both fields that equals compares: position 2 with internalScroll true gives 2 * 31
        // + 1231 = 1293.
        return Boolean.hashCode(this.internalScroll) + Integer.hashCode(this.position) * 31;
    }

    @Override
    public final String toString() {
        return AppHelper.appendBoolAndString(
            new StringBuilder().append("PagerScrollEvent(position=").append(this.position).append(", isInternalScroll="), this.internalScroll, ")");
    }
}
