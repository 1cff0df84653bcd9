/*
 * Decodes a metadata sample laid out as two strings, two longs and a trailing payload into a
 * single EventMessage wrapped in Metadata.
 */
package buffer.parse;

import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ByteBufferDecoder extends SimpleMetadataDecoder {
    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        // Reads the buffer's backing array from index 0 up to limit, so the buffer must be
        // array-backed and its data must start at the array's beginning.
        byte[] array = byteBuffer.array();
        int limit = byteBuffer.limit();
        ParsableByteArray reader = new ParsableByteArray(limit, array);
        String first = reader.readString();
        // getClass forces a NullPointerException if a string could not be read.
        first.getClass();
        String second = reader.readString();
        second.getClass();
        long firstNumber = reader.readLong();
        long secondNumber = reader.readLong();
        // Whatever bytes remain between the reader's position and limit are copied out as the
        // message payload; this is empty when the longs end exactly at limit.
        return new Metadata(new Metadata.Entry[]{new EventMessage(first, second, firstNumber, secondNumber, Arrays.copyOfRange(reader.data, reader.position, reader.limit))});
    }

    public ByteBufferDecoder() {
        super(0);
    }
}
