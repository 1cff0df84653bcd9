/*
 * Declares a single invalidateFocus callback on an X.g_2.b_2 type.
 */
package focus;

@Nf.d_2
public interface Invalidatable extends X.g_2.b_2 {
    void invalidateFocus();
}
