/*
 * Passes MediaCodec frame-rendered callbacks on to a video renderer. When A_2.a is 30 or more, it
 * acts on the renderer directly on the callback's thread, and only while this listener is still
 * the renderer's G1. Otherwise it posts message 0 at the front of the listener's handler queue,
 * with the 64-bit timestamp split into two ints.
 */
package app.adapters;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

import c6.A_2;

import com.google.android.exoplayer2.ExoPlaybackException;

import app.components.g_2;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final com.google.android.exoplayer2.mediacodec.a_2 adapter;
    public final g_2.b_2 renderer;

    public FrameRenderListener(com.google.android.exoplayer2.mediacodec.a_2 codecAdapter, g_2.b_2 frameListener) {
        this.adapter = codecAdapter;
        this.renderer = frameListener;
    }

    @Override
    // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        this.adapter.getClass();
        g_2.b_2 listener = this.renderer;
        if (A_2.a >= 30) {
            g_2 videoRenderer = listener.outer;
            // A callback from a listener that is no longer G1 is ignored.
            if (listener == videoRenderer.G1) {
                // Long.MAX_VALUE only sets S0 and skips the per-frame steps.
                if (presentationTimeUs == Long.MAX_VALUE) {
                    videoRenderer.S0 = true;
                    return;
                }
                try {
                    videoRenderer.u0(presentationTimeUs);
                    videoRenderer.C0();
                    videoRenderer.U0.getClass();
                    videoRenderer.B0();
                    videoRenderer.e0(presentationTimeUs);
                    return;
                } catch (ExoPlaybackException e) {
                    // Stored in T0 rather than thrown out of the codec callback.
                    videoRenderer.T0 = e;
                    return;
                }
            }
            return;
        }
        Handler handler = listener.a;
        // The high and low 32 bits go into arg1 and arg2. For example, 0x0000000100000002 becomes
        // arg1 = 1 and arg2 = 2, and the receiver must put the two back together.
        handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
    }
}
