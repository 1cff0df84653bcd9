/*
 * Keeps one shared E_2 factory and an empty d_2 array; a(cls) asks that factory for a reference to
 * the class.
 */
package ke2;

import lg.Y_2;

public final class D_2 {
    public static final E_2 a;
    public static final ig.d_2[] b;

    static {
        E_2 factory = null;
        try {
            // keeps the ClassNotFoundException catch legal
            if (false) {
                throw (ClassNotFoundException) null;
            }
            factory = (E_2) Y_2.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        // Any of the caught reflection failures leaves factory null, so a plain E_2 is used
        // instead.
        a = factory == null ? new E_2() : factory;
        b = new ig.d_2[0];
    }

    public static ig.d_2 a(Class cls) {
        return a.b(cls);
    }
}
