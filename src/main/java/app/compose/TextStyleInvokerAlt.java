/*
 * Holds the arguments for one deferred call to TextContent.renderAlt and performs that call when
 * invoked as a two-argument function. The first argument is treated as the Composer. Before the
 * call the stored flags gain bit 1 and pass through normalizeFlags, and Unit is returned
 * afterwards.
 */
package app.compose;

import app.mappers.TextStyle;

import text.TextState;

import composition.Composer;

import conversions.ColorConversions;

import runtime.Unit;

import functions.ComposeFunction2;

import graphics.ColorSource;

import ui.Modifiers;

public final class TextStyleInvokerAlt implements ComposeFunction2 {

    public final String name;
    public final Modifiers.Default provider;
    public final TextStyle textStyle;
    public final TextState state;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final ColorSource colors;
    /**
     * Never modified; the bit is added to a local copy each time, so repeated invokes pass the
     * same value, for example 4 becomes 5.
     */
    public final int flags;

    public TextStyleInvokerAlt(String name,
                               Modifiers.Default provider,
                               TextStyle textStyle,
                               TextState state,
                               int maxLines,
                               boolean softWrap,
                               int overflow,
                               int minLines,
                               ColorSource colors,
                               int flags) {
        this.name = name;
        this.provider = provider;
        this.textStyle = textStyle;
        this.state = state;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.colors = colors;
        this.flags = flags;
    }

    /** {@inheritDoc} */
    @Override
    public final Object invoke(final Object composer, Object version) {
        ((Integer) version).getClass();
        final int updatedFlags = ColorConversions.normalizeFlags(flags | 1);
        TextContent.renderAlt(name, provider, textStyle,
                state, maxLines, softWrap,
                overflow, minLines, colors,
                (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
