/*
 * Default factory: most methods return the given reference unchanged, b and c wrap a Class, and h
 * renders a lambda as text.
 */
package ke2;

public class E_2 {
    public ig.g_2 a(j_2 reference) {
        return reference;
    }

    public ig.d_2 b(Class cls) {
        return new e_2(cls);
    }

    public ig.f_2 c(Class cls) {
        return new r_2(cls);
    }

    public ig.i_2 d(o_2 reference) {
        return reference;
    }

    public ig.l_2 e(s_2 reference) {
        return reference;
    }

    public ig.m_2 f(u_2 reference) {
        return reference;
    }

    public ig.n_2 g(w_2 reference) {
        return reference;
    }

    public String h(i_2 lambda) {
        // The first generic interface names the lambda type; for
        // "kotlin.jvm.functions.Function1<...>" the 21-character package prefix is dropped,
        // leaving "Function1<...>".
        String unitString = lambda.getClass().getGenericInterfaces()[0].toString();
        if (unitString.startsWith("kotlin.jvm.functions.")) {
            return unitString.substring(21);
        }
        return unitString;
    }

    public String i(n_2 lambda) {
        return h(lambda);
    }
}
