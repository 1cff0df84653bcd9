/*
 * Wraps a string id in a new LayoutIdElement modifier on every call.
 */
package androidx.compose.ui.layout;

import modifier.Modifier;

public final class i_2 {
    public static final Modifier a(String id) {
        return new LayoutIdElement(id);
    }
}
