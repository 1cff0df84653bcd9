/*
 * Each get call creates a new, unstarted HandlerThread whose name comes from a_2.p with
 * threadIndex and the queueing-thread prefix.
 */
package app.adapters;

import android.os.HandlerThread;

public final class QueueingThreadFactory implements V7.m_2 {
    public final int threadIndex;

    public QueueingThreadFactory(int index) {
        this.threadIndex = index;
    }

    @Override // V7.m_2
    public final Object get() {
        return new HandlerThread(com.google.android.exoplayer2.mediacodec.a_2.p(this.threadIndex, "ExoPlayer:MediaCodecQueueingThread:"));
    }
}
