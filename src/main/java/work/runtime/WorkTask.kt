/*
 * Runnable whose behaviour is chosen by an integer kind, with payload and target cast to different
 * types in each branch. Kind 0 completes a coroutine continuation from a finished future on behalf
 * of FutureAwaiter. Kind 1 looks up an entry by a record key and passes it on. Kind 2 builds and
 * submits an O6.M3 task. Any other kind sends an entry through a connection. The constructors set
 * which kind is used, so payload and target must match the types that branch expects.
 */
package work.runtime

import android.os.RemoteException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuation

/**
 * Runnable that does one of several tasks, chosen by [kind].
 */
class WorkTask private constructor(
    @JvmField val kind: Int,
    @JvmField var payload: Any?,
    @JvmField var target: Any?,
) : Runnable {

    constructor() : this(2, null, null)

    /**
     * Arguments arrive as target, payload, kind and are reordered into the primary constructor.
     */
    constructor(target: Any?, payload: B6.a_2?, kind: Int) : this(kind, payload, target)

    /**
     * The future is the payload and the continuation the target, matching what the kind-0 branch
     * casts them to.
     */
    constructor(payload: Y7.b_2<*>, continuation: CancellableContinuation<*>) : this(0, payload, continuation)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> with(payload as Y7.b_2<Any?>) {
                // A cancelled future cancels the continuation; otherwise it resumes with the
                // value, or fails with the ExecutionException's cause.
                if (isCancelled) (target as CancellableContinuation<Any?>).cancel(null)
                else try {
                    (target as CancellableContinuation<Any?>).resumeWith(Result.success(FutureAwaiter.getUninterruptibly(this)))
                } catch (e: ExecutionException) {
                    (target as CancellableContinuation<Any?>).resumeWith(Result.failure(e.cause!!))
                }
            }
            1 -> with(target as S6.N0_2) {
                e.j0()
                val record = payload as S6.f_2
                // Both branches look up an entry by record.a and do nothing when none is found;
                // whether p or O receives it depends on whether record.c.a() is null.
                if (record.c.a() == null) {
                    val key = record.a
                    A6.n_2.h(key)
                    val entry: S6.q3_2? = e.T(key)

                    if (entry != null) e.p(record, entry)
                } else {
                    val key = record.a
                    A6.n_2.h(key)
                    val entry: S6.q3_2? = e.T(key)

                    if (entry != null) e.O(record, entry)
                }
            }
            2 -> {
                // The target must be an AtomicReference, and it is stored on the new task together
                // with the service, the entry and the state.
                val service = ((payload as S6.u1_2).a as S6.L0_2).s()
                val state = S6.h3_2.g(4)
                service.n()
                service.s()
                val entry = service.F(false)
                val task = O6.M3()
                task.b = service
                task.c = target as AtomicReference<*>
                task.d = entry
                task.e = state
                service.x(task)
            }
            else -> {
                val entry = payload as S6.q3_2
                with(target as S6.m2_2) {
                    val connection = d
                    // When d is null, no send is attempted.
                    if (connection == null) m().i.c("Failed to send app backgrounded")
                    else try {
                        connection.v0(entry)
                        E()
                    } catch (e: RemoteException) {
                        m().f.b(e, "Failed to send app backgrounded to the service")
                    }
                }
            }
        }
    }
}
