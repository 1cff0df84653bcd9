/*
 * Serializable record of a function reference holding receiver, owning class, name, signature,
 * arity and flags, compared and hashed on all of them, with toString delegated to the shared
 * factory in D_2.
 */
package ke2;

import app.lambdas.HashBuilder;

import java.io.Serializable;

public class a_2 implements i_2, Serializable {
    public final Object a;
    public final Class b;
    public final String c;
    public final String d;
    public final boolean e;
    public final int f;
    public final int g;

    public a_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.a = receiver;
        this.b = owner;
        this.c = name;
        this.d = signature;
        this.e = false;
        this.f = arity;
        // The shift drops the lowest flag bit: flags 5 (binary 101) stores 2.
        this.g = flags >> 1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        // The receiver may be null and goes through l_2.b, while owner, name and signature call
        // equals directly and so must be non-null.
        if (this.e == other.e && this.f == other.f && this.g == other.g && l_2.b(this.a, other.a) && this.b.equals(other.b) && this.c.equals(other.c) && this.d.equals(other.d)) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return true;
        }
        return false;
    }

    @Override
    public final int getArity() {
        return this.f;
    }

    @Override
    public final int hashCode() {
        Object obj = this.a;
        int i10 = 0;
        if (obj != null) {
            i10 = obj.hashCode();
        }
        // The receiver counts as 0 when null; owner, name and signature are folded in with a 31
        // multiplier, the boolean as 1231 or 1237 as Boolean.hashCode does, then arity and shifted
        // flags.
        return ((((HashBuilder.combine(HashBuilder.combine((this.b.hashCode() + (i10 * 31)) * 31, this.c, 31), this.d, 31) + (this.e ? 1231 : 1237)) * 31) + this.f) * 31) + this.g;
    }

    @Override
    public final String toString() {
        return D_2.a.h(this);
    }
}
