/*
 * Runs on the codec's HandlerThread and carries out the requests AsyncMediaCodec posts. Message 0
 * queues a plain input buffer and message 1 a secure one; each reads its BufferParams from
 * message.obj and then puts it back in the shared pool. Message 2 calls a() on the condition that
 * flush waits on. Codec exceptions are never thrown here; they are stored in pendingError, where a
 * newer one replaces any not yet read by flush.
 */
package app.adapters;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;

public final class QueueHandler extends Handler {
    public final AsyncMediaCodec asyncCodec;

    public QueueHandler(AsyncMediaCodec asyncMediaCodec, Looper looper) {
        super(looper);
        this.asyncCodec = asyncMediaCodec;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        AsyncMediaCodec.BufferParams bufferParams;
        AsyncMediaCodec asyncMediaCodec = this.asyncCodec;
        asyncMediaCodec.getClass();
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                if (what != 2) {
                    // Any other what code is recorded as an error whose message is that code, for
                    // example "7".
                    asyncMediaCodec.pendingError.set(new IllegalStateException(String.valueOf(message.what)));
                } else {
                    asyncMediaCodec.condition.a();
                }
                // Messages other than 0 and 1 carry no params to recycle.
                bufferParams = null;
            } else {
                bufferParams = (AsyncMediaCodec.BufferParams) message.obj;
                int index = bufferParams.index;
                MediaCodec.CryptoInfo cryptoInfo = bufferParams.cryptoInfo;
                long presentationTimeUs = bufferParams.presentationTimeUs;
                int flags = bufferParams.flags;
                try {
                    Object obj = AsyncMediaCodec.cryptoLock;
                    synchronized (obj) {
                        // The start offset is passed as 0. The global cryptoLock makes every
                        // instance queue secure buffers one at a time.
                        asyncMediaCodec.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                    }
                } catch (RuntimeException e) {
                    asyncMediaCodec.pendingError.set(e);
                }
            }
        } else {
            bufferParams = (AsyncMediaCodec.BufferParams) message.obj;
            int index = bufferParams.index;
            int offset = bufferParams.offset;
            long presentationTimeUs = bufferParams.presentationTimeUs;
            int flags = bufferParams.flags;
            try {
                // The start offset is fixed at 0 and the params' offset field is passed as the
                // size argument.
                asyncMediaCodec.codec.queueInputBuffer(index, 0, offset, presentationTimeUs, flags);
            } catch (RuntimeException e) {
                asyncMediaCodec.pendingError.set(e);
            }
        }
        // The params go back to the pool even when queueing failed. Once posted, a BufferParams
        // belongs to this handler, and the caller must not reuse it.
        if (bufferParams != null) {
            ArrayDeque<AsyncMediaCodec.BufferParams> arrayDeque = AsyncMediaCodec.pool;
            synchronized (arrayDeque) {
                arrayDeque.add(bufferParams);
            }
        }
    }
}
