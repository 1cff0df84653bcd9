/*
 * Declares many single-letter queries over kh values of types f_2, g_2, k, c_2, i_2, j_2 and l_2,
 * on top of the two-g_2 check n inherited from n_2. Most are boolean tests of one value; the rest
 * map a value to hh or kh types, collections of f_2, counts, or an element at an index.
 */
package kh;

import hh.G_2;
import hh.W_2;
import hh.a0_2;
import hh.c0_2;
import hh.l0_2;
import hh.s_2;

import java.util.ArrayList;
import java.util.Collection;

import rg.Z_2;

public interface m_2 extends n_2 {
    l0_2 B(j_2 value);

    boolean C(g_2 value);

    /**
     * D and g0 are the only two-argument tests here, pairing two k values or an l_2 with a k.
     */
    boolean D(k first, k second);

    boolean E(f_2 value);

    boolean F(k value);

    boolean G(f_2 value);

    ih.c_2 H(g_2 value);

    boolean I(k value);

    boolean J(g_2 value);

    boolean K(k value);

    boolean L(f_2 value);

    G_2 M(d_2 value);

    c0_2 N(f_2 value);

    /**
     * O alone takes a raw ArrayList, with no element type declared.
     */
    l0_2 O(ArrayList values);

    boolean P(g_2 value);

    boolean Q(k value);

    p_2 R(l_2 value);

    boolean S(k value);

    s_2 T(f_2 value);

    G_2 U(f_2 value);

    boolean V(k value);

    G_2 X(g_2 value);

    /**
     * Y is the only member returning void.
     */
    void Y(g_2 value, k other);

    boolean Z(g_2 value);

    boolean a(g_2 value);

    i_2 a0(g_2 value);

    W_2 b(f_2 value);

    c_2 b0(g_2 value);

    p_2 c(j_2 value);

    boolean c0(c_2 value);

    G_2 d(f_2 value);

    int d0(i_2 value);

    Collection<f_2> e(g_2 value);

    boolean e0(f_2 value);

    a0_2 f(Ug.b_2 value);

    G_2 f0(g_2 value);

    boolean g(f_2 value);

    boolean g0(l_2 value, k other);

    boolean h(c_2 value);

    boolean h0(k value);

    boolean i(g_2 value);

    b_2 i0(c_2 value);

    boolean j(j_2 value);

    int j0(k value);

    j_2 k(i_2 value, int index);

    G_2 k0(d_2 value);

    boolean l(g_2 value);

    Collection<f_2> l0(k value);

    ih.j_2 m(c_2 value);

    j_2 m0(f_2 value, int index);

    c_2 n0(G_2 value);

    Z_2 o0(o_2 value);

    l_2 p(k value, int index);

    l0_2 p0(c_2 value);

    j_2 q(g_2 value, int index);

    l0_2 r(f_2 value);

    W_2 s(g_2 value);

    boolean t(g_2 value);

    G_2 u(f_2 value);

    int w(f_2 value);

    boolean y(f_2 value);

    f_2 z(f_2 value);
}
