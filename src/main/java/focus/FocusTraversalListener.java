/*
 * Given the FocusMover and the FocusTargetNode chosen as the next focus.
 */
package focus;

public interface FocusTraversalListener {
    void onFocusTraverse(FocusMover focusOwner, FocusTargetNode nextFocus);
}
