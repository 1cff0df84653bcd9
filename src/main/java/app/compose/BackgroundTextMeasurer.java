/*
 * Measures a string as a paragraph inside a nested mutable state view, then applies that view's
 * changes. run merges the style with defaults for the given orientation. It hands the merged
 * style, the font resolver and the constraints to a new ParagraphMeasurer, and drops the measurer
 * once measure() returns.
 */
package app.compose;

import app.mappers.ApiHub;
import app.mappers.TextStyle;

import collections.EmptyList;

import fonts.FontSource;

import paragraph.ParagraphMeasurer;

import snapshot.MutableStateView;
import snapshot.StateView;
import snapshot.StateViews;

import unit.Metrics;
import unit.Orientation;

import android.os.Trace;

public final class BackgroundTextMeasurer implements Runnable {
    public final TextStyle context;
    public final Orientation density;
    public final String text;
    public final Metrics constraints;
    public final FontSource.SpanStyle resolver;

    public BackgroundTextMeasurer(TextStyle context, Orientation density, String text, Metrics constraints, FontSource.SpanStyle resolver) {
        this.context = context;
        this.density = density;
        this.text = text;
        this.constraints = constraints;
        this.resolver = resolver;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        final TextStyle context = this.context;
        final Orientation density = this.density;
        final String text = this.text;
        final Metrics constraints = this.constraints;
        final FontSource.SpanStyle resolver = this.resolver;
        // The section is closed in the outer finally, so it ends on every path, including the
        // IllegalStateException and any rethrown measurement failure.
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            // Measurement runs inside a nested mutable view whose changes are applied afterwards.
            final StateView current = StateViews.current();
            final MutableStateView mutable;
            if (current instanceof MutableStateView) {
                mutable = (MutableStateView) current;
            } else {
                mutable = null;
            }
            MutableStateView nested;
            // takeNested is tried only when the current view is mutable; a read-only current view
            // or a null nested view both end in this exception.
            if (mutable == null || (nested = mutable.takeNested(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
            }
            try {
                // enter makes the nested view current and returns the one it replaced, which the
                // inner finally puts back even when measurement throws.
                final StateView previous = nested.enter();
                try {
                    final TextStyle resolved = ApiHub.withDefaults(context, density);
                    final EmptyList empty = EmptyList.INSTANCE;
                    new ParagraphMeasurer(text, resolved, empty, empty, resolver, constraints).measure();
                } finally {
                    StateView.restore(previous);
                }
            } catch (Throwable failure) {
                nested.dispose();
                throw failure;
            }
            // Changes are applied only after the previous view is back in place, and check() runs
            // on the apply result before disposal.
            nested.applyChanges().check();
            nested.dispose();
        } finally {
            Trace.endSection();
        }
    }
}
