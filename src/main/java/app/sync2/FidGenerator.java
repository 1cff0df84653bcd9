package app.sync2;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FidGenerator {
    /**
     * The high nibble 0111 is forced into the first byte, while the mask keeps its low nibble.
     */
    public static final byte FID_HEADER_BITS = Byte.parseByte("01110000", 2);
    public static final byte FID_HEADER_MASK = Byte.parseByte("00001111", 2);

    /**
     * Generates a new FID from a random UUID.
     *
     * @return A new, randomly generated FID.
     */
    public static String generateFid() {
        UUID uuid = UUID.randomUUID();
        // 17 bytes: 16 from the UUID and one for the copied first byte.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());

        byte[] fidByteArray = buffer.array();
        // Keep the original first byte at the end, then put FID_HEADER_BITS into the high bits
        // of the first byte while keeping its low bits (FID_HEADER_MASK).
        fidByteArray[16] = fidByteArray[0];
        // The first byte is now between 0x70 and 0x7F, so the encoded FID starts with c, d, e or
        // f.
        fidByteArray[0] = (byte) ((fidByteArray[0] & FID_HEADER_MASK) | FID_HEADER_BITS);

        // URL-safe Base64 without padding or line wrap, cut to 22 characters.
        return new String(Base64.encode(fidByteArray, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
