/*
 * Contract for a focus owner. It covers clearing and releasing focus, dispatching key and rotary
 * events, moving or searching focus by direction, tracking the active FocusTargetNode and its
 * bounds, and registering focus listeners.
 */
package focus;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusOwnerImpl$modifier$1;
import androidx.compose.ui.platform.AndroidComposeView$f;

public interface FocusOwner {
    void clearFocus();

    void releaseFocus();

    void addFocusListener(FocusChangeListener focusListener);

    boolean dispatchKeyEvent(p0.c_2 position, u0.p_2 changeType);

    boolean dispatchRotaryEvent(D3.e_2 ownerView, AndroidComposeView$f owner);

    FocusTargetNode getActiveFocusNode();

    d0.d_2 getFocusBounds();

    FocusOwnerImpl$modifier$1 getModifier();

    CallbackOwner getFocusTransactionManager();

    v.G_2<FocusTraversalListener> getFocusEventListeners();

    boolean handleKeyEvent(KeyEvent current, bg.a_2<Boolean> previous);

    boolean hasFocus();

    boolean isFocused();

    /**
     * The result is a boxed Boolean, so callers must allow for null as well as true and false.
     */
    Boolean searchFocusableItem(int focusDirection, d0.d_2 focusedRect, bg.l_2<? super FocusTargetNode, Boolean> onFound);

    void setActiveFocusTarget(FocusTargetNode focusTarget);

    boolean interceptKeyEvent(KeyEvent keyEvent);

    boolean moveFocus(int direction, boolean skipDisabledItems, boolean includeInactiveItems);

    void refreshFocusState();
}
