package image.decode;

import android.graphics.ImageDecoder;

/**
 * Switches an ImageDecoder to its software allocator when hardware bitmaps are not permitted.
 */
public final class SoftwareAllocator {
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // 1 selects the software allocator.
        imageDecoder.setAllocator(1);
    }
}
