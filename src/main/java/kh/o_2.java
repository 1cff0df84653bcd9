package kh;

/**
 * Empty k subtype; m_2.o0 takes one and returns a Z_2.
 */
public interface o_2 extends k {
}
