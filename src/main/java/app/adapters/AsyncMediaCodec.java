/*
 * Queues MediaCodec input from a separate HandlerThread. Callers take a BufferParams from the
 * shared pool, and a QueueHandler on that thread queues it to the codec and puts it back in the
 * pool. Codec errors raised on that thread are held in pendingError until the next flush rethrows
 * them. handler must be assigned and started set to true, or flush returns at once.
 */
package app.adapters;

import android.media.MediaCodec;
import android.os.HandlerThread;

import c6.A_2;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncMediaCodec {
    /**
     * Shared by all instances: QueueHandler holds it around every queueSecureInputBuffer call.
     */
    public static final Object cryptoLock = new Object();
    /**
     * Shared by all instances and guarded by synchronizing on the deque itself, both here and in
     * QueueHandler.
     */
    public static final ArrayDeque<BufferParams> pool = new ArrayDeque<>();
    /**
     * flush clears its field a and then waits on it until the handler thread calls a().
     */
    public final c6.e_2 condition;
    public final AtomicReference<RuntimeException> pendingError;
    public final MediaCodec codec;
    public QueueHandler handler;
    public boolean started;
    public final HandlerThread thread;

    public static final class BufferParams {
        public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
        public int flags;
        public int index;
        public int offset;
        public long presentationTimeUs;
    }

    public AsyncMediaCodec(MediaCodec mediaCodec, HandlerThread handlerThread) {
        c6.e_2 conditionVariable = new c6.e_2();
        this.codec = mediaCodec;
        this.thread = handlerThread;
        this.condition = conditionVariable;
        this.pendingError = new AtomicReference<>();
    }

    /**
     * Returns a recycled object when one is free and allocates one otherwise. A recycled object
     * keeps the values from its last use, so the caller must set every field it relies on.
     */
    public static BufferParams obtainParams() {
        ArrayDeque<BufferParams> arrayDeque = pool;
        synchronized (arrayDeque) {
            if (!arrayDeque.isEmpty()) {
                return arrayDeque.removeFirst();
            }
            return new BufferParams();
        }
    }

    public final void flush() {
        if (this.started) {
            try {
                QueueHandler queueHandler = this.handler;
                int apiLevel = A_2.a;
                // Discards queue requests that have not started yet, so only a message already
                // running can still reach the codec.
                queueHandler.removeCallbacksAndMessages(null);
                c6.e_2 conditionVariable = this.condition;
                synchronized (conditionVariable) {
                    // Cleared before message 2 is posted, so the wait below cannot return on a
                    // true left over from an earlier flush.
                    conditionVariable.a = false;
                }
                // The queue runs messages one at a time, so once message 2 has run, no earlier
                // request is still executing.
                this.handler.obtainMessage(2).sendToTarget();
                synchronized (conditionVariable) {
                    while (!conditionVariable.a) {
                        conditionVariable.wait();
                    }
                }
                // Takes and clears the stored error, so the same error is never thrown by two
                // flushes.
                RuntimeException andSet = this.pendingError.getAndSet(null);
                if (andSet != null) {
                    throw andSet;
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping, so callers can still detect the
                // interruption.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }
}
