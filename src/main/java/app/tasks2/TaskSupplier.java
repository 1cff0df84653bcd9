/*
 * Supplier whose kind picks one of eleven results built from target. The results are a fixed-size
 * thread pool, a worker's doWork result, an M_2 over a work database, log message strings, the
 * target itself, sweeps of an observer's invalidated scopes, clearing a checked-change listener,
 * Airship.g(), and a ListingRepository from the app component. Each invoke computes its result
 * again, so kind 0 builds a new executor on every call.
 */
package app.tasks2;

import N.c_2;

import kotlin.Unit;

import Pd.p_2;

import S2.M_2;

import androidx.work.Worker;
import androidx.work.impl.WorkDatabase_Impl;

import app.di8.AppComponent;

import com.valrolio.android.ValroLioApp;
import com.urbanairship.Airship;

import he.q_2;
import he.v_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.R0_2;

import repository.ListingRepository;

import androidx.collection.MutableScatterSet;

public final class TaskSupplier implements bg.a_2 {
    public final int kind;
    public final Object target;

    public TaskSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // bg.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Core and maximum size are equal, so with 4 processors the pool keeps 8 threads.
                // The queue is unbounded, so extra tasks wait and the pool never grows; the
                // 60-second keep-alive matters only if core threads are allowed to time out.
                int i = ((ExecutorHolder) this.target).processorCount * 2;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                return new ThreadPoolExecutor(i, i, 60L, timeUnit, new LinkedBlockingQueue());
            case 1:
                // Runs the worker's doWork on the calling thread.
                return ((Worker) this.target).doWork();
            case 2:
                return new M_2((WorkDatabase_Impl) this.target);
            case 3:
                return "Analytics - Invalid event: " + ((p_2) this.target);
            case 4:
                // Returns the target unchanged, only cast.
                return (Sd.a_2) this.target;
            case 5:
                V.p_2 observer = (V.p_2) this.target;
                // The whole sweep repeats for as long as observer.a() returns true.
                do {
                    Object lock = observer.g;
                    synchronized (lock) {
                        // c blocks re-entry. A nested call on the same thread while c is true
                        // skips the sweep, and the finally block resets c even if a callback
                        // throws.
                        if (!observer.c) {
                            observer.c = true;
                            try {
                                c_2 scopeMaps = observer.f;
                                Object[] maps = scopeMaps.a;
                                int mapCount = scopeMaps.c;
                                for (int index = 0; index < mapCount; index++) {
                                    V.p_2.a_2 scopeMap = (V.p_2.a_2) maps[index];
                                    // Each element of the map's g set is passed to the map's a,
                                    // and then e() is called on the set.
                                    MutableScatterSet invalidated = scopeMap.g;
                                    Object[] elements = invalidated.b;
                                    long[] metadata = invalidated.a;
                                    // Groups are read from index 0 up to length - 2, so the final
                                    // long of metadata is never read as a group.
                                    int lastGroup = metadata.length - 2;
                                    if (lastGroup >= 0) {
                                        int group = 0;
                                        while (true) {
                                            long slots = metadata[group];
                                            // A group whose eight slots are all free is skipped.
                                            if ((((~slots) << 7) & slots & (-9187201950435737472L)) != (-9187201950435737472L)) {
                                                // Before the last group, group - lastGroup is
                                                // negative and its complement is non-negative, which
                                                // gives 8 slots. At group == lastGroup the
                                                // complement is -1, which gives 7 slots, and the
                                                // loop then breaks.
                                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                                for (int slot = 0; slot < slotCount; slot++) {
                                                    // A low byte below 0x80 marks an occupied slot.
                                                    if ((slots & 255) < 128) {
                                                        Object element = elements[(group << 3) + slot];
                                                        scopeMap.a.invoke(element);
                                                    }
                                                    // Moves the next slot's byte into the low eight
                                                    // bits.
                                                    slots >>= 8;
                                                }
                                                if (slotCount != 8) {
                                                    break;
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break;
                                            }
                                            group++;
                                        }
                                    }
                                    invalidated.e();
                                }
                            } finally {
                                observer.c = false;
                            }
                        }
                        Unit unit = Unit.a;
                    }
                } while (observer.a());
                return Unit.a;
            case 6:
                ((fe.a_2) this.target).setCheckedChangeListener(null);
                return Unit.a;
            case 7:
                v_2 delegate = ((q_2) this.target).a;
                return Airship.g();
            case 8:
                return "Delay conditions met " + ((me.K_2.a_2) this.target);
            case 9:
                return "Failed to convert schedule entity to schedule data " + ((R0_2) this.target);
            default:
                // Any kind other than 0 to 9 lands here, so target must then be the ValroLioApp.
                int state = ValroLioApp.initState;
                // The provider's result is cast to ListingRepository, so a provider that returns
                // another type throws ClassCastException.
                return (ListingRepository) ((AppComponent) ((ValroLioApp) this.target).generatedComponent()).authProvider.get();
        }
    }
}
