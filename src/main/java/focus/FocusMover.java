/*
 * Reports whether focus can move in a given int direction and exposes a CallbackOwner.
 */
package focus;

public interface FocusMover extends t0.j_2 {
    boolean canMoveFocus(int direction);

    CallbackOwner getFocusTransaction();
}
