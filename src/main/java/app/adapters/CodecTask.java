/*
 * Runnable that does one of two jobs, chosen by kind. Kind 0 starts the MediaCodec held in target.
 * Any other kind casts target to p5.a_2, reports event 1036 through K, and marks each listener
 * holder with d. A holder with c set also has its listener and its b.b() result handed to the c.c
 * call. After that the holder set is emptied and g is set to true.
 */
package app.adapters;

import android.media.MediaCodec;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CodecTask implements Runnable {
    public final int kind;
    public final Object target;

    public CodecTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MediaCodec) this.target).start();
                return;
            default:
                p5.a_2 collector = (p5.a_2) this.target;
                p5.b_2.a_2 eventTime = collector.F();
                collector.K(eventTime, 1036, new A2.p_2(eventTime));
                c6.k listeners = collector.f;
                CopyOnWriteArraySet<c6.k.c_2> copyOnWriteArraySet = listeners.d;
                for (c6.k.c_2 holder : copyOnWriteArraySet) {
                    holder.d = true;
                    if (holder.c) {
                        c6.g_2 flags = holder.b.b();
                        com.google.android.exoplayer2.r_2.b_2 listener = holder.a;
                        listeners.c.c(listener, flags);
                    }
                }
                // Emptied after the loop, so a later run finds no holders to visit.
                copyOnWriteArraySet.clear();
                listeners.g = true;
                return;
        }
    }
}
