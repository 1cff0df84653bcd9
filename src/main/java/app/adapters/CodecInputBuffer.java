/*
 * Packs several decoder input samples into one buffer. tryAppend copies each sample's bytes after
 * those already held, until a size, count or flag limit refuses the sample. b resets the inherited
 * state and the batch count. maxBatchSize must be set before appending: while it is 0, every
 * sample after the first is refused.
 */
package app.adapters;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class CodecInputBuffer extends DecoderInputBuffer {
    public long lastTimeUs;
    public int batchCount;
    public int maxBatchSize;

    @Override // com.google.android.exoplayer2.decoder.DecoderInputBuffer
    public final void b() {
        super.b();
        this.batchCount = 0;
    }

    public final boolean tryAppend(DecoderInputBuffer decoderInputBuffer) {
        // The samples passed in are expected to carry none of the flag bits 1073741824, 268435456
        // or 4. Each condition is passed to B6.b_2.d.
        B6.b_2.d(!decoderInputBuffer.a(1073741824));
        B6.b_2.d(!decoderInputBuffer.a(268435456));
        B6.b_2.d(!decoderInputBuffer.a(4));
        if (this.batchCount > 0) {
            // A sample is refused when the batch is full or when its Integer.MIN_VALUE flag
            // differs from the batch's, so flagged and unflagged samples never share a batch.
            if (this.batchCount >= this.maxBatchSize || decoderInputBuffer.a(Integer.MIN_VALUE) != a(Integer.MIN_VALUE)) {
                return false;
            }
            ByteBuffer byteBuffer = decoderInputBuffer.c;
            ByteBuffer current = this.c;
            // Limits a batch to 3072000 bytes. With 3000000 bytes already written, a 100000-byte
            // sample would reach 3100000 and is refused.
            if (byteBuffer != null && current != null && current.position() + byteBuffer.remaining() > 3072000) {
                return false;
            }
        }
        int previousCount = this.batchCount;
        this.batchCount = previousCount + 1;
        if (previousCount == 0) {
            // Only the first sample sets the batch timestamp e; lastTimeUs below follows the
            // newest sample.
            this.e = decoderInputBuffer.e;
            if (decoderInputBuffer.a(1)) {
                this.a = 1;
            }
        }
        if (decoderInputBuffer.a(Integer.MIN_VALUE)) {
            this.a = Integer.MIN_VALUE;
        }
        ByteBuffer byteBuffer2 = decoderInputBuffer.c;
        if (byteBuffer2 != null) {
            // Called with the incoming byte count before put copies the bytes, which also moves
            // the source buffer's position to its limit.
            i(byteBuffer2.remaining());
            this.c.put(byteBuffer2);
        }
        this.lastTimeUs = decoderInputBuffer.e;
        return true;
    }

    public CodecInputBuffer(int mode) {
        super(mode);
    }
}
