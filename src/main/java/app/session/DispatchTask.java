/*
 * A Runnable that defers one of two calls, chosen by type, using the target, context and payload
 * fixed at construction. Type 0 passes a SessionManager, a Context and a SessionInfo to a static
 * SessionManager call. Any other type takes the player reachable from a SeekController's listener
 * and passes a fresh event time, the code 1022 and a new Helpers to a dispatch call on it.
 */
package app.session;

import common.Helpers;

import android.content.Context;

import data.ProjectDao;

import com.google.android.exoplayer2.v_2;
import com.google.firebase.perf.session.SessionManager;

import playback.SeekController;

public final class DispatchTask implements Runnable {
    public DispatchTask(Object target, Object context, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.context = context;
        this.payload = payload;
    }
    public final int type;
    public final Object target;
    public final Object context;
    public final Object payload;
    @Override
    public final void run() {
        Object payload = this.payload;
        Object context = this.context;
        Object target = this.target;
        // Each object is cast only when run executes, so a type that does not match the objects
        // given throws ClassCastException at that point rather than at construction.
        switch (this.type) {
            case 0:
                SessionManager.b((SessionManager) target, (Context) context, (SessionInfo) payload);
                return;
            default:
                SeekController seekController = (SeekController) target;
                int version = ProjectDao.version;
                v_2 player = seekController.listener.outer;
                player.h.dispatch(player.h.createEventTime(), 1022, new Helpers());
                return;
        }
    }
}
