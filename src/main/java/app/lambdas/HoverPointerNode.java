/*
 * Wires one selectable anchor to pointer input. The constructor builds a coordinates provider and
 * hands the same object to a drag detector and a selection observer, both working on the same
 * SelectionState and anchor position. It then wraps them in a pointer-input modifier followed by a
 * hover-icon modifier and exposes the result as modifier. As a lifecycle observer it releases the
 * selection state only in onForgotten; onRemembered and onAbandoned do nothing.
 */
package app.lambdas;

import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import app.mappers.CallbackLambda;

import pointer.PointerIcon;
import pointer.PointerIcons;

import runtime.LifecycleCallbacks;

import selection.GestureCallbacks;
import selection.SelectionState;

import ui.Modifier;

public final class HoverPointerNode implements LifecycleCallbacks {
    public final long anchorPosition;
    public final SelectionState dragState;
    /**
     * Starts as TextSelectionInfo.EMPTY, with no coordinates and no layout.
     */
    public TextSelectionInfo state;
    public final Modifier modifier;

    public HoverPointerNode(long anchorPosition, SelectionState dragStateRef, long pointerDownId) {
        TextSelectionInfo EMPTY = TextSelectionInfo.EMPTY;
        this.anchorPosition = anchorPosition;
        this.dragState = dragStateRef;
        this.state = EMPTY;

        // The same provider object is given to both the detector and the observer, so both read
        // coordinates through one source.
        CallbackLambda coordinatesProvider = new CallbackLambda(1, this);
        DragGestureDetector dragDetector = new DragGestureDetector(coordinatesProvider, dragStateRef, anchorPosition);
        PointerSelectionObserver block = new PointerSelectionObserver(coordinatesProvider, dragStateRef, anchorPosition);
        GestureCallbacks key1 = new GestureCallbacks(block, dragDetector);
        PointerIcon defaultIcon = PointerIcons.DEFAULT;
        Modifier modifier = new SuspendPointerInputElement(block, dragDetector, key1, 4);
        this.modifier = modifier.then(new PointerHoverIconModifierElement());
    }

    @Override
    public final void onRemembered() {
        // no-op
    }

    @Override
    public final void onAbandoned() {
        // no-op
    }

    @Override
    public final void onForgotten() {
        // Only onForgotten releases the shared SelectionState; the other two lifecycle callbacks
        // leave it untouched.
        this.dragState.release();
    }
}
