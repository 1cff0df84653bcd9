package kh;

/**
 * Empty marker interface extended by e_2 and o_2 and used throughout m_2.
 */
public interface k {
}
