package buffer.parse;

import metadata.ValueObservable;

import metadata.Metadata;

import metadata.InputBuffer;

import util.ByteReader;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ByteBufferDecoder extends ValueObservable {
    @Override
    public final Metadata decode(InputBuffer inputBuffer, ByteBuffer byteBuffer) {
        // Reads the backing array up to limit, so the buffer must be array-backed.
        byte[] array = byteBuffer.array();
        int limit = byteBuffer.limit();
        ByteReader reader = new ByteReader(limit, array);
        // Order is fixed: two strings, two longs, then the rest as raw payload; the getClass calls
        // throw if a string is null.
        String first = reader.readString();
        first.getClass();
        String second = reader.readString();
        second.getClass();
        long firstNumber = reader.readLong();
        long secondNumber = reader.readLong();
        // The payload is copied, so the entry does not share the input array.
        return new Metadata(new Metadata.Entry[]{new EventMessage(first, second, firstNumber, secondNumber, Arrays.copyOfRange(reader.data, reader.position, reader.limit))});
    }

    public ByteBufferDecoder() {
        super(0);
    }
}
