/*
 * Supplies a FocusStates instance from an X.g_2.b_2 type.
 */
package focus;

@Nf.d_2
public interface FocusStateProvider extends X.g_2.b_2 {
    FocusStates getFocusStates();
}
