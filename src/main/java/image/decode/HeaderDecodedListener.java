/*
 * Configures an ImageDecoder once the image header is read, applying Glide request options:
 * allocator choice, RGB 565 preference, partial-image handling, scaled target size and target
 * color space. The constructor reads the options once, and onHeaderDecoded combines them with the
 * source image's size and color space.
 */
package image.decode;

import text.layout.DecoderCompat;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import app.config.HardwareConfigState;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int requestedHeight;
    public final int requestedWidth;
    public final HardwareConfigState sizeUtils;
    public final DecodeFormat downsampleStrategy;
    public final DownsampleStrategy scaleStrategy;
    public final boolean allowHardware;
    public final PreferredColorSpace colorSpace;

    public HeaderDecodedListener(int width, int height, Options options) {
        this.sizeUtils = HardwareConfigState.getInstance();
        this.requestedWidth = width;
        this.requestedHeight = height;
        this.downsampleStrategy = options.get(Downsampler.DECODE_FORMAT);
        this.scaleStrategy = options.get(DownsampleStrategy.OPTION);
        Option<Boolean> allowHardwareOption = Downsampler.ALLOW_HARDWARE_CONFIG;
        // A missing hardware option counts as false, so hardware bitmaps are allowed only when the
        // option is explicitly true.
        this.allowHardware = options.get(allowHardwareOption) != null && options.get(allowHardwareOption).booleanValue();
        this.colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        // The allocator decision uses the requested size, not the source size, together with the
        // hardware flag.
        if (this.sizeUtils.isHardwareConfigAllowed(this.requestedWidth, this.requestedHeight, this.allowHardware, false)) {
            HardwareAllocator.setHardwareAllocator(imageDecoder);
        } else {
            SoftwareAllocator.setSoftwareAllocator(imageDecoder);
        }
        if (this.downsampleStrategy == DecodeFormat.PREFER_RGB_565) {
            DecoderCompat.preferRgb565(imageDecoder);
        }
        // Returning false from onPartialImage makes the decoder fail on a truncated or broken
        // image instead of returning a partly filled bitmap.
        imageDecoder.setOnPartialImageListener(new PartialImageListener());
        Size size = imageInfo.getSize();
        // Integer.MIN_VALUE means "use the source size".
        int targetWidth = this.requestedWidth;
        int width = targetWidth == Integer.MIN_VALUE ? size.getWidth() : targetWidth;
        int targetHeight = this.requestedHeight;
        int height = targetHeight == Integer.MIN_VALUE ? size.getHeight() : targetHeight;
        // Scales both source dimensions by one factor to keep the aspect ratio; for a 4000x3000
        // source and a factor of 0.25 the target becomes 1000x750.
        float f = this.scaleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), width, height);
        int round = Math.round(((float) size.getWidth()) * f);
        int round2 = Math.round(((float) size.getHeight()) * f);
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        imageDecoder.setTargetSize(round, round2);
        PreferredColorSpace preferred = this.colorSpace;
        if (preferred != null) {
            // Display P3 is chosen only when requested and the source reports a wide-gamut color
            // space; in every other case sRGB is used.
            if (Build.VERSION.SDK_INT >= 28) {
                ColorSpace.Named named = ColorSpace.Named.SRGB;
                if (preferred == PreferredColorSpace.DISPLAY_P3 && imageInfo.getColorSpace() != null && imageInfo.getColorSpace().isWideGamut()) {
                    named = ColorSpace.Named.DISPLAY_P3;
                }
                imageDecoder.setTargetColorSpace(ColorSpace.get(named));
                // Returning here skips the sRGB fallback below.
                return;
            }
            imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
    }

    public static final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
        public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
            return false;
        }
    }
}
