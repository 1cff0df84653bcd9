/*
 * Stores a primary and a secondary value chosen by the constructor. Each method casts them to the
 * types that one particular constructor stored, so calling it on an instance built another way
 * throws ClassCastException. The run methods build a block with a me helper and pass it, with the
 * caller's continuation, to SuspendRunner.runLocked. trim uses the filter array and the
 * DependencyInjector to shorten stack traces longer than 1024 frames.
 */
package app.automation

import analytics.AnalyticsTracker
import callbacks.ComposeFunction2
import callbacks.Function1
import com.urbanairship.automation.engine.AutomationStore
import concurrency.SuspendRunner
import crashreport.StackTraceFilter
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import me.runAllBlock
import me.runCollectedBlock
import me.runDefaultBlock
import me.runForKeyBlock
import me.runWithCallbackBlock
import me.runWithTransformBlock
import trimming.DependencyInjector

/**
 * Holds a primary value and the helper that goes with it; which pair is held depends on the constructor.
 */
class AutomationEngineWrapper : StackTraceFilter {
    @JvmField
    val primary: Any

    @JvmField
    val secondary: Any

    constructor(tracker: AnalyticsTracker, key: String) {
        primary = key
        secondary = tracker
    }

    /**
     * Cipher.getInstance throws the declared exceptions when no installed provider supports this
     * transformation.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    constructor() {
        primary = Cipher.getInstance("AES/CBC/PKCS5Padding")
        secondary = CipherKeyHolder()
    }

    constructor(vararg filters: StackTraceFilter) {
        primary = filters
        secondary = DependencyInjector(18)
    }

    /**
     * Only this constructor sets the SuspendRunner that every run method casts secondary to.
     */
    constructor(store: AutomationStore) {
        primary = store
        secondary = SuspendRunner()
    }

    /**
     * Returns COROUTINE_SUSPENDED when runLocked suspends, and Unit otherwise, dropping whatever
     * the block completed with; runCollected follows the same rule.
     */
    fun runAll(list: List<*>, continuation: Continuation<*>): Any? {
        val block = runAllBlock(this, list, null)
        val result = (secondary as SuspendRunner).runLocked(continuation, block)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    fun runForKey(key: String, continuation: Continuation<*>): Any? {
        val block = runForKeyBlock(this, key, null)
        // Passes runLocked's result through unchanged, including COROUTINE_SUSPENDED; runDefault,
        // runWithCallback and runWithTransform do the same.
        return (secondary as SuspendRunner).runLocked(continuation, block)
    }

    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // stack traces of at most 1024 frames are passed on untouched
        if (elements.size <= 1024) {
            return elements
        }
        // The loop runs one time, so only filters[0] is applied, and the array must hold at least
        // one filter once a trace exceeds 1024 frames.
        val filters = primary as Array<out StackTraceFilter>
        var trimmed = elements
        for (i in 0 until 1) {
            val filter = filters[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = filter.trim(elements)
        }
        // Example: if the first filter cuts 3000 frames to 1500, they still exceed 1024 and
        // DependencyInjector trims them; if it cuts them to 800, they are returned as they are.
        if (trimmed.size > 1024) {
            return (secondary as DependencyInjector).trim(trimmed)
        }
        return trimmed
    }

    fun runDefault(continuation: Continuation<*>): Any? {
        val block = runDefaultBlock(this, null)
        return (secondary as SuspendRunner).runLocked(continuation, block)
    }

    fun runWithCallback(key: String, callback: Function1, continuation: Continuation<*>): Any? {
        val block = runWithCallbackBlock(this, key, callback, null)
        return (secondary as SuspendRunner).runLocked(continuation, block)
    }

    fun runWithTransform(list: List<*>, transform: ComposeFunction2, continuation: Continuation<*>): Any? {
        val block = runWithTransformBlock(this, list, transform, null)
        return (secondary as SuspendRunner).runLocked(continuation, block)
    }

    fun runCollected(list: ArrayList<*>, continuation: Continuation<*>): Any? {
        val block = runCollectedBlock(this, list, null)
        val result = (secondary as SuspendRunner).runLocked(continuation, block)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }
}
