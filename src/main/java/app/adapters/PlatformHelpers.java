/*
 * Static pass-throughs to Android platform calls. They build a FontFamily from one font, set an
 * AudioAttributes builder's allowed capture policy, and turn on session tickets for an SSL socket
 * through SSLSockets.
 */
package app.adapters;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class PlatformHelpers {
    public static FontFamily.Builder newFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
