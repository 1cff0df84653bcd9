/*
 * Declares a single detach callback on an X.g_2.b_2 type.
 */
package focus;

@Nf.d_2
public interface Detachable extends X.g_2.b_2 {
    void detach();
}
