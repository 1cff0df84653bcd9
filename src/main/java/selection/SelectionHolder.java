/*
 * Keeps a fixed TextLayout and a mutable offset and layout result that callers update.
 */
package selection;

import input.InputChange;

import layout.TextLayout;

public final class SelectionHolder {
    public int offset;

    public final TextLayout textLayout;
    public InputChange layoutResult;

    public SelectionHolder(TextLayout textLayout) {
        this.textLayout = textLayout;
    }
}
