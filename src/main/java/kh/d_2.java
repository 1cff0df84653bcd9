package kh;

/**
 * Marker interface adding nothing to f_2; m_2 accepts it in M and k0.
 */
public interface d_2 extends f_2 {
}
