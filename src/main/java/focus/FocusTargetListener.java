/*
 * Receives a BindingAdapters argument for each focus target event.
 */
package focus;

public interface FocusTargetListener extends t0.j_2 {
    void onFocusTargetEvent(BindingAdapters focusPropertyAdapters);
}
