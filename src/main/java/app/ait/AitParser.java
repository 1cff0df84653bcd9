/*
 * Decodes a binary table section into AitEntry metadata, one entry per outer loop item whose
 * descriptors supply both a prefix string (tag 2 of kind 3) and a suffix string (tag 21). A
 * ParsableBitArray reads fixed-width header fields, then nested length-prefixed loops. After each
 * loop or descriptor it jumps to the recorded end, so unknown tags and unread bytes are skipped.
 * Returns null when the first byte is not 116 or when no item qualifies.
 */
package app.ait;

import com.google.android.exoplayer2.util.ParsableBitArray;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

public final class AitParser extends SimpleMetadataDecoder {
    @Override
    public final Metadata parse(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        if (byteBuffer.get() == 116) {
            byte[] data = byteBuffer.array();
            int limit = byteBuffer.limit();
            // The reader starts at the array's index 0, not at the buffer position advanced by
            // get(), so the 12 skipped bits cover the checked byte plus four more bits.
            ParsableBitArray reader = new ParsableBitArray(data, limit);
            reader.skipBits(12);
            int length = reader.readBits(12);
            // The end excludes the section's last 4 bytes. For example, a length of 40 read while
            // the reader sits at byte 3 gives end 3 + 40 - 4 = 39.
            int end = reader.getBytePosition() + length - 4;
            reader.skipBits(44);
            // After 44 bits of fixed fields, a block whose 12-bit byte length is read here is
            // skipped whole, then 16 more bits are skipped before the item loop.
            reader.skipBytes(reader.readBits(12));
            reader.skipBits(16);
            ArrayList arrayList = new ArrayList<>();
            while (reader.getBytePosition() < end) {
                reader.skipBits(48);
                int entryCode = reader.readBits(8);
                reader.skipBits(4);
                int loopLength = reader.readBits(12);
                int loopEnd = reader.getBytePosition() + loopLength;
                // Prefix and suffix are reset for each item, so values from one item never carry
                // into the next.
                String prefix = null;
                String suffix = null;
                while (reader.getBytePosition() < loopEnd) {
                    int tag = reader.readBits(8);
                    int tagLength = reader.readBits(8);
                    int tagEnd = reader.getBytePosition() + tagLength;
                    if (tag == 2) {
                        int kind = reader.readBits(16);
                        reader.skipBits(8);
                        if (kind == 3) {
                            // When several strings appear, each one overwrites prefix and the last
                            // one wins; the counted byte strings after each are skipped unread.
                            while (reader.getBytePosition() < tagEnd) {
                                int textLength = reader.readBits(8);
                                Charset charset = Charsets.US_ASCII;
                                byte[] bytes = new byte[textLength];
                                reader.readBytes(textLength, bytes);
                                prefix = new String(bytes, charset);
                                int count = reader.readBits(8);
                                for (int index = 0; index < count; index++) {
                                    reader.skipBytes(reader.readBits(8));
                                }
                            }
                        }
                    } else if (tag == 21) {
                        Charset charset = Charsets.US_ASCII;
                        byte[] bytes = new byte[tagLength];
                        reader.readBytes(tagLength, bytes);
                        suffix = new String(bytes, charset);
                    }
                    // Seeking to the declared end resynchronises the reader whether the tag was
                    // read fully, partly or not at all.
                    reader.setBitPosition(tagEnd * 8);
                }
                reader.setBitPosition(loopEnd * 8);
                if (prefix != null && suffix != null) {
                    // An empty suffix yields a copy of the prefix alone; otherwise the two are
                    // joined, so "a" and "b" give "ab".
                    String url = suffix.length() != 0 ? prefix.concat(suffix) : new String(prefix);
                    arrayList.add(new AitEntry(entryCode, url));
                }
            }
            if (!arrayList.isEmpty()) {
                return new Metadata(arrayList);
            }
        }
        return null;
    }

    public AitParser() {
        super(0);
    }
}
