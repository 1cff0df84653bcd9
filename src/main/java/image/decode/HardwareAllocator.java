/*
 * Switches an ImageDecoder to its hardware allocator when hardware bitmaps are permitted.
 */
package image.decode;

import android.graphics.ImageDecoder;

public final class HardwareAllocator {
    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // 3 selects the hardware allocator.
        imageDecoder.setAllocator(3);
    }
}
