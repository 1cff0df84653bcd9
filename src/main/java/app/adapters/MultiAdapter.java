/*
 * Implements four callback interfaces in one class. kind records which constructor built the
 * object, and the other constructor arguments are not kept. a wraps the given map in a Qd.k.
 * accept casts its argument to Throwable, so any other type throws ClassCastException. d casts the
 * listener to p5.b_2 in both branches and does nothing more.
 */
package app.adapters;

import D.s_2;

import Nf.B_2;

import java.util.LinkedHashMap;

public final class MultiAdapter implements com.google.android.exoplayer2.mediacodec.e_2, Ce.p_2, c6.k.a_2, sf.d_2 {
    public final int kind;

    public MultiAdapter(int i) {
        this.kind = i;
    }

    /**
     * Any source gives kind 5, and the source itself is dropped.
     */
    public MultiAdapter(s_2 source) {
        this.kind = 5;
    }

    public MultiAdapter(p5.b_2.a_2 eventTime, int value, long first, long second) {
        this.kind = 4;
    }

    public MultiAdapter(p5.b_2.a_2 eventTime, r5.e_2 counters) {
        this.kind = 3;
    }

    @Override // Ce.p_2
    public final Object a(int i, LinkedHashMap linkedHashMap, String str) {
        return new Qd.k(linkedHashMap);
    }

    @Override // sf.d_2
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        B_2 unit = B_2.a;
    }

    @Override // c6.k.a_2
    public final void d(com.google.android.exoplayer2.r_2.b_2 eventListener) {
        switch (this.kind) {
            case 3: {
                p5.b_2 listener = (p5.b_2) eventListener;
                return;
            }
            default: {
                p5.b_2 listener = (p5.b_2) eventListener;
                return;
            }
        }
    }
}
