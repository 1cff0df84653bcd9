/*
 * Holds unrelated helpers in a companion object, plus a flag supplier whose type picks which
 * measurement flag value provide returns. The helpers cover an already completed deferred, Opus
 * codec-private buffers, rebuilding reflection value parameters for a new owner, a work id
 * conversion, letter pairs to flag text, a superclass static scope lookup, and two Compose
 * modifier tree walks. Both walks scan modifier chains for the traversable kind bit, call the
 * visitor only on nodes of the same class and traverse key, and unfold delegating nodes through a
 * local stack.
 */
package util

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import app.analytics4.ValueSupplier
import com.google.android.gms.internal.measurement.ConfigFlags
import com.google.android.gms.internal.measurement.ConfigFlagsHolder
import com.google.android.gms.internal.measurement.SdkFlags
import com.google.android.gms.internal.measurement.SdkFlagsHolder
import com.google.android.gms.internal.measurement.ServiceFlags
import com.google.android.gms.internal.measurement.ServiceFlagsHolder
import kotlinx.coroutines.CompletableDeferred as CompletableValue
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.regex.Pattern
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.module
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import traversal.KeyedModifierNode
import traversal.TraversableModifierNode

class SharedUtils(val type: Int) : ValueSupplier {
	companion object {
        /**
         * It is completed with null before it is returned, so awaiting it resumes immediately with
         * null.
         */
        fun createCompletedTask(): CompletableValue<Any?> {
            val task = CompletableValue<Any?>()
            task.complete(null)
            return task
        }
        /**
         * The header must have at least 12 bytes or indexing throws. Bytes 10 and 11 are read
         * little-endian as a sample count and turned into nanoseconds at 48000 per second: 0x38,
         * 0x01 give 312, and 312 × 1e9 / 48000 = 6,500,000. The result lists the header, that
         * value and the fixed 80,000,000, each as an 8-byte long in native byte order.
         */
        fun buildOpusCodecPrivate(header: ByteArray): ArrayList<ByteArray> {
            val codecDelay = ((header[11].toInt() and 0xff) shl 8
                    or (header[10].toInt() and 0xff)).toLong() * 1_000_000_000L / 48000L
            return arrayListOf(header,
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(codecDelay).array(),
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80_000_000).array())
        }
        
        /**
         * zip stops at the shorter input, so extra types or parameters are dropped. Each copy
         * keeps the old index, annotations, name, default and inline flags and source, but takes
         * the new type and owner. A vararg element type is recomputed from the new type only when
         * the old parameter had one.
         */
        fun copyValueParameters(
            newValueParameters: List<KotlinType>,
            oldValueParameters: Collection<ValueParameterDescriptor>,
            newOwner: CallableDescriptor,
        ): ArrayList<ValueParameterDescriptor> {
            val zipped = newValueParameters.zip(oldValueParameters)
            val result = ArrayList<ValueParameterDescriptor>(zipped.size)
            for ((type, valueParameter) in zipped) {
                result.add(ValueParameterDescriptorImpl(
                    newOwner,
                    null,
                    valueParameter.index,
                    valueParameter.annotations,
                    valueParameter.name,
                    type,
                    valueParameter.declaresDefaultValue(),
                    valueParameter.isCrossinline,
                    valueParameter.isNoinline,
                    valueParameter.varargElementType?.let { newOwner.module.builtIns.getArrayElementType(type) },
                    valueParameter.source
                ))
            }
            return result
        }
        
        /**
         * Keeps only the id and the generation of the spec.
         */
        fun toSerializable(workSpec: WorkSpec) = WorkGenerationalId(workSpec.id, workSpec.generation)
        
        /**
         * Uppercases the input, strips everything but A–Z and needs exactly two letters left, else
         * returns null. Each letter is shifted to 0x1F1E6 plus its distance from A. Example: "u-s"
         * becomes "US", giving 0x1F1FA and 0x1F1F8.
         */
        fun toFlagEmoji(witness: String): String? {
            val upper = witness.uppercase()
            val converted = Pattern.compile("[^A-Z]").matcher(upper).replaceAll("");
			if(converted.length != 2) { return null; }
            return converted.map{it.code + (0x1F1E6 - 'A'.code)}.joinToString("") {
				Character.toString(it)
			}
        }
        /**
         * Takes the first supertype that is neither Any nor nullable Any and whose descriptor is a
         * class or enum class, so interfaces are skipped. If that class has a
         * LazyJavaStaticClassScope, that scope is returned; otherwise the search repeats from that
         * class. The result is null once no such supertype remains.
         */
        fun findSuperClassDescriptor(classDescriptor: ClassDescriptor): LazyJavaStaticClassScope? {
            val superClass = classDescriptor.defaultType.constructor.supertypes.firstOrNull {
                if(KotlinBuiltIns.isAnyOrNullableAny(it)) { return@firstOrNull false; }
                val superKlass = it.constructor.declarationDescriptor;
                return@firstOrNull superKlass is ClassDescriptor &&
                        (superKlass.kind == ClassKind.CLASS || superKlass.kind == ClassKind.ENUM_CLASS)
            }?.constructor?.declarationDescriptor as? ClassDescriptor ?: return null
            val staticScope = superClass.staticScope
            return if(staticScope is LazyJavaStaticClassScope)
                	staticScope
				else findSuperClassDescriptor(superClass)
        }
        fun getValue(lazyValue: NotNullLazyValue<*>, p: KProperty<*>): Any? = lazyValue.invoke()
        /**
         * Throws when the node is detached. The walk goes upward from the node's parent in its own
         * modifier chain toward the head, then continues from the tail of each ancestor layout
         * node. Layout nodes whose aggregate kind set lacks the traversable bit are skipped. The
         * visitor sees only traversable nodes matching this node's class and traverse key, and
         * returning false ends the whole walk.
         */
        fun visitAncestors(node: TraversableModifierNode, visitor: (TraversableNode) -> Boolean) {
			if (!node.node.isAttached) {
                throwIllegalStateException("visitAncestors called on an unattached node")
            }
			var currentNode: Modifier.Node? = node.node.parent
			var currentLayoutNode: LayoutNode? = node.requireLayoutNode()
            while (currentLayoutNode != null) {
                // 0x40000 is the kind mask of traversable nodes
                if (currentLayoutNode.nodes.head.aggregateChildKindSet and 0x40000 != 0) {
                    while (currentNode != null) {
                        if (currentNode.kindSet and 0x40000 != 0) {
                            var stack: MutableVector<Modifier.Node>? = null
                            var nextNode: Modifier.Node? = currentNode
                            loop@ while (nextNode != null) {
                                when (nextNode) {
                                    is TraversableNode -> {
                                        var continueTraversal = true
                                        if ((node as KeyedModifierNode).traverseKey == nextNode.traverseKey && node::class == nextNode::class) {
                                            continueTraversal = visitor(nextNode)
                                        }
                                        if (!continueTraversal) {
                                            return
                                        }
                                    }
                                    else -> {
                                        // A delegating node with one traversable delegate is
                                        // followed in place through continue. On a second match,
                                        // the first match held in nextNode is moved onto the stack
                                        // together with the new one, so several delegates are all
                                        // queued.
                                        if (nextNode.kindSet and 0x40000 != 0 && nextNode is DelegatingNode) {
                                            var count = 0
                                            var child: Modifier.Node? = nextNode.delegate
                                            while (child != null) {
                                                if (child.kindSet and 0x40000 != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        nextNode = child
                                                    } else {
                                                        if (stack == null) {
                                                            stack = MutableVector(16)
                                                        }
                                                        if (nextNode != null) {
                                                            stack.add(nextNode)
                                                            nextNode = null
                                                        }
                                                        stack.add(child)
                                                    }
                                                }
                                                child = child.child
                                            }
                                            if (count == 1) {
                                                continue@loop
                                            }
                                        }
                                    }
                                }
                                // Resumes with the next queued delegate; the loop ends once
                                // nothing is queued.
                                nextNode = stack.pop()
                            }
                        }
                        currentNode = currentNode.parent
                    }
                }
                // The scan restarts from the parent layout node's tail, because each chain is
                // walked from tail to head through parent links.
                currentLayoutNode = currentLayoutNode.parent
                currentNode = currentLayoutNode?.nodes?.tail
            }
        }
        /**
         * Throws when the node is detached. This is a depth-first walk over descendants, starting
         * at the next node in this chain or, at a chain's end, at the child layout nodes.
         * CancelTraversal from the visitor stops everything, and SkipSubtreeAndContinueTraversal
         * abandons the rest of the current chain and its child layout nodes; anything else
         * continues.
         */
        fun visitSubtree(node: TraversableNode, visitor: (TraversableNode) -> TraverseDescendantsAction) {
			if (!node.node.isAttached) {
                throwIllegalStateException("visitSubtreeIf called on an unattached node")
            }
			var stack = MutableVector<Modifier.Node>(16)
            val child = node.node.child
            if(child == null) {
                stack.addLayoutNodeChildren(node.node)
			} else { stack.add(child); }
            loop@ while (stack.isNotEmpty()) {
                // Items are taken from the end, so the stack works last in, first out.
                val startNode = stack.removeAt(stack.size - 1)
                // A chain whose aggregate set lacks the traversable bit is not scanned, but its
                // child layout nodes are still queued below.
                if (startNode.aggregateChildKindSet and 0x40000 != 0) {
                    var chainNode: Modifier.Node? = startNode
                    while (chainNode != null) {
                        if (chainNode.kindSet and 0x40000 != 0) {
                            var node2: Modifier.Node? = chainNode
                            var queue: MutableVector<Modifier.Node>? = null
                            inner@ while (node2 != null) {
                                when (node2) {
                                    is TraversableNode -> {
                                        var action: TraverseDescendantsAction
                                        if (node.traverseKey == node2.traverseKey && node::class == node2::class) {
                                            action = visitor(node2)
                                        } else action = TraverseDescendantsAction.ContinueTraversal
                                        when (action) {
                                            TraverseDescendantsAction.CancelTraversal -> return
                                            // Jumping to the outer loop skips the
                                            // addLayoutNodeChildren call for this start node,
                                            // which leaves its subtree out.
                                            TraverseDescendantsAction.SkipSubtreeAndContinueTraversal -> continue@loop
                                            else -> { }
                                        }
                                    }
                                    else -> {
                                        if (node2.kindSet and 0x40000 != 0 && node2 is DelegatingNode) {
                                            var count = 0
                                            var delegate: Modifier.Node? = node2.delegate
                                            while (delegate != null) {
                                                if (delegate.kindSet and 0x40000 != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        node2 = delegate
                                                    } else {
                                                        if (queue == null) {
                                                            queue = mutableVectorOf()
                                                        }
                                                        if (node2 != null) {
                                                            queue.add(node2)
                                                            node2 = null
                                                        }
                                                        queue.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue@inner
                                            }
                                        }
                                    }
                                }
                                node2 = queue.pop()
                            }
                        }
                        chainNode = chainNode.child
                    }
                }
                stack.addLayoutNodeChildren(startNode)
            }
        }
        /**
         * 0.5f widens exactly, so this always returns 1.0.
         */
        fun one(): Double = 2.0 * 0.5f
        /**
         * Rebuilds l as an unsigned 64-bit value in a double: the top 53 bits times 2048 plus the
         * low 11 bits. Example: -1 gives 2^64 − 2048 + 2047, which rounds to
         * 1.8446744073709552E19.
         */
        fun longToUnitDouble(l: Long): Double = (l ushr 11).toDouble() * 2048 + (l and 0x7ffL)
    }
    /**
     * Types 4, 5 and 6 read the service flag, the config enabled value and the config limit as
     * Int. Every other type, including 0–3, reads the SDK flag, and each call fetches from the
     * holder's supplier anew.
     */
    override fun provide(): Any? = when(type) {
		4 -> (ServiceFlagsHolder.supplier.get() as ServiceFlags).value()
        5 -> (ConfigFlagsHolder.supplier.get() as ConfigFlags).enabledValue()
        6 -> (ConfigFlagsHolder.supplier.get() as ConfigFlags).limitValue().toInt()
		else -> (SdkFlagsHolder.supplier.get() as SdkFlags).value()
	}
}
