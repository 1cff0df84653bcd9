package ke2;

/**
 * Exposes the Nf.f_2 delegate behind a function through getFunctionDelegate.
 */
public interface h_2 {
    Nf.f_2<?> getFunctionDelegate();
}
