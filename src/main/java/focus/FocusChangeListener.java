/*
 * Callback that receives a CallbackOwner when focus changes; extends t0.j_2.
 */
package focus;

public interface FocusChangeListener extends t0.j_2 {
    void onFocusChanged(CallbackOwner focusTransaction);
}
