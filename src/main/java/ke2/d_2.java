package ke2;

/**
 * Extends ig.f_2 with i(), which returns a Class object.
 */
public interface d_2 extends ig.f_2 {
    Class<?> i();
}
