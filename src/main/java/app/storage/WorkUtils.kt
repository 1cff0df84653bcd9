/*
 * Collects unrelated static helpers. They cancel a WorkManager work spec with everything that
 * depends on it, build a ViewModel reflectively and render descriptor names. Others write optional
 * MediaFormat values and codec buffers, assemble navigation options, rethrow fatal errors, box
 * primitive classes and compare bundles deeply. Each helper works only on its arguments, so the
 * helpers can be called in any order. The instance side implements StateHandler and StateListener,
 * but its open members throw NullPointerException unless a subclass overrides them.
 */
package app.storage

import android.media.MediaFormat
import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.descriptors.TypeDescriptor
import app.equality.EqualityHelper
import app.grouping.ItemGroup
import app.handlers.StateHandler
import app.lambdas.JoinTransform
import app.navigation.NavigationOptions
import app.navigation.NavigationOptionsBuilder
import app.runtime.StateListener
import app.workruntime.WorkManagerCore
import app.workruntime.WorkProcessor
import app.workstate.WorkLogger
import app.workstate.WorkState
import java.lang.reflect.Array
import java.lang.reflect.Modifier
import java.nio.ByteBuffer

open class WorkUtils : StateHandler, StateListener {

    companion object {

        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * Cancels the given work and, transitively, all work depending on it.
         */
        @JvmStatic
        fun cancelWorkAndDependents(workManager: WorkManagerCore, workSpecId: String) {
            val workDatabase = workManager.workDatabase
            val workSpecDao = workDatabase.workSpecDao()
            val dependencyDao = workDatabase.dependencyDao()
            // Depth-first walk with an explicit stack: each popped id is cancelled in the database
            // and its dependents are pushed, so for a chain A, then B, then C, all three end up
            // cancelled.
            val pendingIds = mutableListOf(workSpecId)
            while (pendingIds.isNotEmpty()) {
                val id = pendingIds.removeLast()
                val state = workSpecDao.getState(id)
                // Finished work keeps its terminal state; any other state, including one already
                // cancelled, is marked cancelled.
                if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                    workSpecDao.markCancelled(id)
                }
                // Dependents are pushed even for finished work, so the walk continues past
                // succeeded or failed specs.
                pendingIds.addAll(dependencyDao.getDependentIds(id))
            }
            val processor = workManager.processor
            // Only the root id is added to the processor's cancelled set and removed from its
            // workers, under the processor lock; dependents change only in the database.
            val worker = synchronized(processor.lock) {
                WorkLogger.get()
                processor.cancelledIds.add(workSpecId)
                processor.removeWorker(workSpecId)
            }
            // The worker taken out under the lock is interrupted after the lock is released.
            WorkProcessor.interrupt(worker, 1)
            for (scheduler in workManager.schedulers) {
                scheduler.cancel(workSpecId)
            }
        }

        /**
         * Creates a model through its public no-argument constructor.
         */
        @JvmStatic
        fun newInstance(modelClass: Class<*>): ViewModel {
            val declaredConstructor = try {
                // getDeclaredConstructor also finds non-public constructors, hence the explicit
                // public check below; a missing no-argument constructor becomes a
                // RuntimeException.
                modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            if (!Modifier.isPublic(declaredConstructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            try {
                // A constructor that throws surfaces as InvocationTargetException, which is not
                // caught here, and a class that is not a ViewModel fails the cast.
                return declaredConstructor.newInstance() as ViewModel
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        /**
         * Renders the descriptor name followed by its element descriptors, e.g. `Name<A,B>`.
         */
        @JvmStatic
        fun describe(descriptor: TypeDescriptor): String {
            val builder = StringBuilder()
            builder.append(descriptor.serialName)
            // A descriptor without elements renders as its bare serial name; nested descriptors
            // recurse, giving for example Outer<Inner<A,B>>.
            if (descriptor.elementsCount > 0) {
                builder.append('<')
                val range = 0 until descriptor.elementsCount
                for (index in range) {
                    builder.append(describe(descriptor.getElementDescriptor(index)))
                    // range.last is elementsCount - 1, so with three elements commas follow
                    // indices 0 and 1 only.
                    if (index < range.last) {
                        builder.append(',')
                    }
                }
                builder.append('>')
            }
            return builder.toString()
        }

        @JvmStatic
        fun ItemGroup.itemCount(): Int = items().size

        /**
         * Sets the integer only when it is not the unset marker -1.
         */
        @JvmStatic
        fun maybeSetInteger(format: MediaFormat, key: String, value: Int) {
            // Zero and negative values other than -1 are still written.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        @JvmStatic
        fun navOptions(optionsBuilder: NavigationOptionsBuilder.() -> Unit): NavigationOptions {
            val builder = NavigationOptionsBuilder()
            // The lambda runs on a fresh builder before any property is read, so whatever it sets
            // is what the options capture.
            builder.optionsBuilder()
            val singleTop = builder.singleTop
            val animations = builder.animations
            val restoreState = builder.restoreState
            val popUpToId = builder.popUpToId
            val popUpToSaveState = builder.popUpToSaveState
            // Only singleTop, restoreState, popUpToId, popUpToSaveState and the enter and exit
            // animations come from the builder; the other three positions get the constants false,
            // -1 and -1.
            return NavigationOptions(
                singleTop,
                restoreState,
                popUpToId,
                false,
                popUpToSaveState,
                animations.enterAnim,
                animations.exitAnim,
                -1,
                -1
            )
        }

        @JvmStatic
        fun withTypeArguments(name: String?, serializers: List<*>): String {
            val builder = StringBuilder()
            builder.append(name)
            // joinTo always writes the brackets, so an empty list yields name<>, and a null name
            // is appended as the text null.
            serializers.joinTo(builder, ",", "<", ">", transform = JoinTransform(4))
            return builder.toString()
        }

        /**
         * Stores each byte array as codec-specific data "csd-0", "csd-1", ...
         */
        @JvmStatic
        fun setCsdBuffers(format: MediaFormat, list: List<*>) {
            for (i in list.indices) {
                // The first array becomes csd-0; wrap shares the array instead of copying it, and
                // a non-ByteArray element throws ClassCastException.
                format.setByteBuffer("csd-$i", ByteBuffer.wrap(list[i] as ByteArray))
            }
        }

        /**
         * Rethrows errors that must never be swallowed.
         */
        @JvmStatic
        fun throwIfFatal(e: Throwable) {
            // Any other throwable returns normally and is left for the caller to handle.
            if (e is VirtualMachineError) {
                throw e
            }
            if (e is ThreadDeath) {
                throw e
            }
            if (e is LinkageError) {
                throw e
            }
        }

        /**
         * Maps a primitive type to its wrapper type; other types are returned unchanged.
         */
        @JvmStatic
        fun boxedType(type: Class<*>): Class<*> {
            if (type == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            }
            if (type == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            }
            if (type == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            }
            if (type == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            }
            if (type == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            }
            if (type == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            }
            if (type == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            }
            if (type == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            }
            // void maps to Void, and any reference type, such as String, comes back unchanged.
            return if (type == Void.TYPE) Void::class.java else type
        }

        /**
         * Deep comparison of two bundles, including nested bundles and arrays.
         */
        @JvmStatic
        fun bundlesEqual(first: Bundle?, second: Bundle?): Boolean {
            if (first != null && second != null) {
                // Equal sizes, together with every key of first being present in second, make the
                // key sets identical, so second's keys need no separate pass.
                if (first.size() != second.size()) {
                    return false
                }
                for (key in first.keySet()) {
                    if (!second.containsKey(key)) {
                        return false
                    }
                    val value = first.get(key)
                    val other = second.get(key)
                    // Two null values count as equal; one null against one non-null fails at the
                    // check below.
                    if (value != null && other != null) {
                        if (value is Bundle) {
                            if (other is Bundle && bundlesEqual(value, other)) {
                                continue
                            }
                            return false
                        }
                        // Arrays are compared element by element with EqualityHelper because array
                        // equals checks identity; two separate int arrays {1, 2} therefore match.
                        if (value.javaClass.isArray) {
                            val length = Array.getLength(value)
                            if (other.javaClass.isArray && length == Array.getLength(other)) {
                                for (i in 0 until length) {
                                    if (!EqualityHelper.equal(Array.get(value, i), Array.get(other, i))) {
                                        return false
                                    }
                                }
                                continue
                            }
                            return false
                        }
                        if (value != other) {
                            return false
                        }
                        continue
                    }
                    if (value != null || other != null) {
                        return false
                    }
                }
                return true
            }
            // Reached only when at least one bundle is null: two nulls are equal, and exactly one
            // null is not.
            return first == null && second == null
        }
    }

    // Not supported by this base class.
    open fun isActive(): Boolean = throw NullPointerException()

    open fun release() {
        throw NullPointerException()
    }

    open fun setEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    open fun setVisible(visible: Boolean) {
        throw NullPointerException()
    }
}
