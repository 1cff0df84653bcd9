/*
 * Passes a Long through only when the selection store contains it, and returns null otherwise.
 */
package app.compose;

import selection.SelectionChecks;
import selection.SelectionStore;

import state.RestoreScope;

import functions.ComposeFunction2;

public final class LongValidator implements ComposeFunction2 {
    public final SelectionStore store;

    public LongValidator(SelectionStore store) {
        this.store = store;
    }

    /** {@inheritDoc} */
    @Override
    public final Object invoke(final Object scope, Object version) {
        final RestoreScope token = (RestoreScope) scope;
        // scope must be a RestoreScope and version a non-null Long, or the cast or unboxing throws
        // before the store is asked.
        final long longValue = ((Long) version);
        if (SelectionChecks.contains(this.store, longValue)) {
            return version;
        } else {
            return null;
        }
    }
}
