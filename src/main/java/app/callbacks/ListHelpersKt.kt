/*
 * Collects unrelated top-level helpers. The focus helpers walk focus-target ancestors with
 * visitFocusTargetAncestors: requestFocus moves the active focus and fixes the states along both
 * ancestor paths, clearFocusState undoes focus from a node downward, and the compute*Result
 * functions pick a FocusResult from node states and the custom enter/exit guards. The byte helpers
 * read and write little-endian values, inflate and deflate data, find a FlatBuffers MetadataList
 * inside a table-directory buffer, and check UTF-8 ranges, returning the packed bytes of a
 * sequence cut off at the end. The rest substitutes type parameters and arguments and builds small
 * lists and strings.
 */
package app.callbacks

import app.classifiers.Classifier
import app.classifiers.Composite
import app.classifiers.Entry
import app.classifiers.Leaf
import app.classifiers.Marker
import app.classifiers.Wrapper

import com.google.android.gms.internal.measurement.H4_2
import com.google.android.gms.internal.measurement.I4_2

import app.analytics4.ValueProvider
import app.ads3.SearchUtilsKt
import app.autofill.SemanticsIdentifier
import app.autofill.ValueSet
import app.collections.ResizableList
import app.comparisons.compareNullableFirst
import app.descriptors.DeclarationDescriptor
import app.descriptors.TypeParameterDescriptor
import app.descriptors.impl.FocusStatesFactory
import app.flatbuffer.MetadataList
import app.focus.FocusFactory
import app.focus.FocusRedirection
import app.focus.FocusResult
import focus.FocusStates
import app.focus.FocusTargetNode
import app.focus.findActiveFocusTarget
import app.inapp.display.MappingFunction
import app.inapp.fullscreen.FocusStateHelper
import app.internal.throwIllegalStateException
import app.modifier.Modifier
import app.node.DelegatingNode
import app.node.LayoutNode
import app.node.captureFocus
import app.node.popNode
import app.node.requireLayoutNode
import app.node.requireOwner
import app.sets.singletonSet
import app.storage.LockBasedStorageManager
import app.typechecks.isValueClassType
import app.typeprojection.CapturedType
import app.typeprojection.CapturedTypeConstructor
import app.typeprojection.TypeSubstitutionWrapper
import app.types.CodecPair
import app.types.ErrorTypeWrapper
import app.types.IndexedParametersSubstitution
import app.types.LazyWrapper
import app.types.StateFlowSerializer
import app.types.StateFlowService
import app.types.TypeAttributes
import app.types.TypeSubstitution
import app.types.TypeSubstitutionConstants
import app.types.Variance
import app.types.WrappedType
import app.typeutils.hasRecursiveBounds
import app.vector.MutableVector
import work.runtime.ColorConversions

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

/**
 * A ValueProvider whose getValue reads I4_2.b again on every call and casts it to H4_2. Kind 6 and
 * kind 7 each use their own accessor. Every other kind, including the 9 set by the secondary
 * constructor, uses the last branch. The cast throws ClassCastException if the stored value is not
 * an H4_2.
 */
class ListHelpersKt(
    @JvmField val kind: Int
) : ValueProvider {
    /**
     * searchUtils is ignored. Only the fixed kind 9 is kept, so getValue always takes its default
     * branch.
     */
    constructor(searchUtils: SearchUtilsKt) : this(9)

    override fun getValue(): Any? = when (kind) {
        6 -> (I4_2.b.get() as H4_2).s0()
        7 -> (I4_2.b.get() as H4_2).e0().toInt()
        else -> (I4_2.b.get() as H4_2).F().toInt()
    }
}

// Kind set bit of focus target nodes.
private const val FOCUS_TARGET_MASK = 0x400

/** Visits the focus target nodes above this node, nearest first. */
private inline fun FocusTargetNode.visitFocusTargetAncestors(block: (FocusTargetNode) -> Unit) {
    // The walk starts at this node's parent and moves outward, so block is never called with the
    // receiver itself.
    if (!this.node.isAttached) {
        throwIllegalStateException("visitAncestors called on an unattached node")
    }
    var visiting: Modifier.Node? = this.node.parent
    var layoutNode: LayoutNode? = requireLayoutNode(this)
    while (layoutNode != null) {
        // If the head's aggregate mask lacks the bit, the whole modifier chain of this layout node
        // is skipped without visiting it node by node.
        if ((layoutNode.nodes.head.aggregateChildKindSet and FOCUS_TARGET_MASK) != 0) {
            while (visiting != null) {
                if ((visiting.kindSet and FOCUS_TARGET_MASK) != 0) {
                    var current: Modifier.Node? = visiting
                    var stack: MutableVector<Modifier.Node>? = null
                    // Depth-first walk through delegate chains. A delegating node with exactly one
                    // matching delegate moves straight into it. With several matching delegates,
                    // they go onto a stack that is created only when first needed, and popNode
                    // supplies the next node once a branch ends.
                    while (current != null) {
                        if (current is FocusTargetNode) {
                            block(current)
                        } else if ((current.kindSet and FOCUS_TARGET_MASK) != 0 && current is DelegatingNode) {
                            var count = 0
                            var delegate = current.delegate
                            while (delegate != null) {
                                if ((delegate.kindSet and FOCUS_TARGET_MASK) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                        }
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            // With a single match, current already points at that delegate, so the
                            // loop checks it again without popping the stack.
                            if (count == 1) continue
                        }
                        current = popNode(stack)
                    }
                }
                visiting = visiting.parent
            }
        }
        layoutNode = layoutNode.parent()
        // Starts the parent layout node's chain from its tail. This keeps the order nearest-first
        // as the walk climbs.
        visiting = layoutNode?.nodes?.tail
    }
}

/**
 * Returns true only if target ends up as the owner's active focus node. If target already has
 * focus, it only refreshes its state. If nothing is focused and the owner is not focused, it
 * fails. Otherwise it clears the old focus unless that node is an ancestor of target, captures
 * focus, and then updates both ancestor paths from the outermost node inward.
 */
fun requestFocus(target: FocusTargetNode): Boolean {
    val listRoots = requireOwner(target).focusOwner

    val currentFocusedItem = listRoots.activeFocusNode()
    // Target's state before the request. It is later passed as the previous state when target is
    // set to Active.
    val obtainCurrentFocusedItem = target.focusState()
    if (currentFocusedItem === target) {
        // We are already the focus node, don't need to search for the next node.
        target.setFocusState(obtainCurrentFocusedItem, obtainCurrentFocusedItem)
        return true
    }

    // Fails when no node holds focus and the owner itself is unfocused, before any ancestor walk
    // or state change.
    if (currentFocusedItem == null && !requireOwner(target).focusOwner.isFocused) {
        // Fail if we are trying to take focus and no other node is focused.
        return false
    }

    // Ancestors of the currently focused node.
    val lockedAncestors = if (currentFocusedItem != null) {
        MutableVector(arrayOfNulls<FocusTargetNode>(16)).apply {
            // Ancestors are added nearest-first, so the last element is the outermost ancestor.
            currentFocusedItem.visitFocusTargetAncestors { add(it) }
        }
    } else {
        null
    }

    // Ancestors of this node that are not ancestors of the currently focused node.
    val ancestors = ArrayList<FocusTargetNode>(16)
    var hasFoundCurrentFocusedItem = currentFocusedItem == null
    target.visitFocusTargetAncestors {
        // Removing shared ancestors leaves lockedAncestors with only the ancestors that belong to
        // the old focus alone. When nothing was focused, remove is never called and every ancestor
        // is added.
        val removed = lockedAncestors?.remove(it)
        if (removed == null || !removed) {
            ancestors.add(it)
        }
        // Example: the parent P is focused and its child C requests focus. P is found here, so P
        // is not cleared, and it later moves from Active to ActiveParent.
        if (!hasFoundCurrentFocusedItem) hasFoundCurrentFocusedItem = it === currentFocusedItem
    }

    // If this is an item is in a different branch
    // of the tree, deactivate the currently focused item.
    if (!hasFoundCurrentFocusedItem && currentFocusedItem != null) {
        // The clear is not forced, so a Captured node refuses to give up focus and the request
        // fails with nothing changed.
        if (!currentFocusedItem.clearFocusState(false)) return false
    }

    // Request focus.
    captureFocus(target, FocusFactory(target))
    // An ActiveParent or Inactive target is registered as the owner's active target. Active and
    // Captured need no registration.
    when (target.focusState()) {
        FocusStates.Active -> {}

        FocusStates.ActiveParent -> requireOwner(target).focusOwner.setActiveFocusTarget(target)

        FocusStates.Captured -> {}

        FocusStates.Inactive -> requireOwner(target).focusOwner.setActiveFocusTarget(target)
    }

    // Deactivate the ancestors that only the previously focused node had.
    if (lockedAncestors != null) {
        val content = lockedAncestors.content
        // Runs from the outermost exclusive ancestor inward, because the vector was filled
        // nearest-first.
        for (index in lockedAncestors.size - 1 downTo 0) {
            val ancestor = content[index] as FocusTargetNode
            // Stops with false once the active node is no longer target, so a focus change made in
            // between is not overwritten.
            if (listRoots.activeFocusNode() !== target) return false
            ancestor.setFocusState(FocusStates.ActiveParent, FocusStates.Inactive)
        }
    }

    // Update the focus states of this node's new ancestors.
    for (index in ancestors.size - 1 downTo 0) {
        val ancestor = ancestors[index]
        if (listRoots.activeFocusNode() !== target) return false
        ancestor.setFocusState(
            if (ancestor === currentFocusedItem) FocusStates.Active else FocusStates.Inactive,
            FocusStates.ActiveParent
        )
    }

    // Checks the active node both before and after setting target Active, and returns the second
    // check.
    return if (listRoots.activeFocusNode() === target) {
        target.setFocusState(obtainCurrentFocusedItem, FocusStates.Active)
        listRoots.activeFocusNode() === target
    } else {
        false
    }
}

/**
 * Reads a big-endian table directory. It skips 4 bytes, reads a table count (at most 100) and
 * skips 6 more. It then scans 16-byte records of tag, skipped int, offset and skipped int for one
 * fixed tag. At that table it skips 12 bytes, reads an entry count, and scans 12-byte entries of
 * tag, offset and an ignored int, taking the first entry whose tag is either of two constants. Any
 * other outcome throws IOException.
 */
val MappedByteBuffer.metadata: MetadataList
    get() {
        // Reading through a duplicate leaves the receiver's position and byte order untouched.
        val duplicate = duplicate()
        duplicate.order(ByteOrder.BIG_ENDIAN)
        (duplicate as Buffer).position(duplicate.position() + 4)
        // Masks the value to read it as unsigned 16 bits. A short of -1 becomes 65535 and is
        // rejected by the check below.
        val readUnsignedShort = duplicate.short.toInt() and 65535
        if (readUnsignedShort > 100) {
            throw IOException("Cannot read metadata.")
        }
        (duplicate as Buffer).position(duplicate.position() + 6)
        var offset = -1L
        for (table in 0 until readUnsignedShort) {
            val readInt = duplicate.int
            (duplicate as Buffer).position(duplicate.position() + 4)
            // Treats the offset as unsigned 32 bits, so offsets above Int.MAX_VALUE do not turn
            // negative.
            val tableOffset = duplicate.int.toLong() and 4294967295L
            (duplicate as Buffer).position(duplicate.position() + 4)
            if (1835365473 == readInt) {
                offset = tableOffset
                break
            }
        }

        if (offset != -1L) {
            (duplicate as Buffer).position(offset.toInt() - duplicate.position() + duplicate.position())
            (duplicate as Buffer).position(duplicate.position() + 12)
            val readInt2 = duplicate.int.toLong() and 4294967295L
            for (intercept in 0 until readInt2) {
                val readInt3 = duplicate.int
                val readUnsignedInt = duplicate.int.toLong() and 4294967295L
                duplicate.int
                if (1164798569 != readInt3 && 1701669481 != readInt3) continue
                (duplicate as Buffer).position(readUnsignedInt.plus(offset).toInt())
                val metadataList = MetadataList()
                // The FlatBuffers data is little-endian, while the directory was big-endian.
                duplicate.order(ByteOrder.LITTLE_ENDIAN)
                // In FlatBuffers layout, the int at the buffer position is the offset to the root
                // table, and the signed int at the table gives the distance back to its vtable.
                // Example: position 100 with root offset 12 gives a table at 112; if 8 is stored
                // there, the vtable is at 104.
                val rootOffset = duplicate.getInt(duplicate.position())
                val tablePosition = duplicate.position() + rootOffset
                metadataList.bb = duplicate
                metadataList.bbPos = tablePosition
                val vtableStart = tablePosition - duplicate.getInt(tablePosition)
                metadataList.vtableStart = vtableStart
                metadataList.vtableSize = metadataList.bb.getShort(vtableStart).toInt()
                return metadataList
            }
        }

        throw IOException("Cannot read metadata.")
    }

/**
 * Loops because read may return fewer bytes than asked for. Throws IllegalStateException if the
 * stream ends first. A size of 0 returns an empty array without reading.
 */
fun InputStream.readFully(size: Int): ByteArray {
    val data = ByteArray(size)
    var offset = 0
    while (offset < size) {
        val read = read(data, offset, size - offset)
        if (read < 0) {
            error("Not enough bytes to read: $size")
        }
        offset += read
    }
    return data
}

/**
 * Feeds the inflater 2048-byte chunks read from the stream and writes into one array of
 * decompressedSize bytes. The loop stops when the inflater finishes, needs a dictionary, or
 * compressedSize bytes have been read. Afterwards it requires exactly compressedSize bytes read
 * and a finished inflater, and throws IllegalStateException otherwise. end in the finally block
 * frees the inflater's native memory on every path.
 */
fun FileInputStream.inflateToSize(
    compressedSize: Int,
    decompressedSize: Int
): ByteArray {
    val inflater = Inflater()
    try {
        val decompressedData = ByteArray(decompressedSize)
        var offset = 0
        var bytesRead = 0
        while (!inflater.finished() && !inflater.needsDictionary() && bytesRead < compressedSize) {
            val toRead = ByteArray(2048)
            val read = read(toRead)
            if (read < 0) {
                error("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $compressedSize bytes")
            }
            inflater.setInput(toRead, 0, read)
            try {
                val count = inflater.inflate(
                    decompressedData,
                    offset,
                    decompressedSize - offset
                )
                // offset tracks how much output has been written, so each inflate call fills the
                // array from where the last one stopped.
                offset += count
                bytesRead += read
            } catch (e: DataFormatException) {
                // DataFormatException is rethrown as IllegalStateException carrying only its
                // message.
                throw IllegalStateException(e.message)
            }
        }
        // This also fails when the inflater finished or needed a dictionary before all compressed
        // bytes were consumed.
        if (bytesRead != compressedSize) {
            error("Didn't read enough bytes during decompression. expected=$compressedSize actual=$bytesRead")
        }
        check(inflater.finished()) { "Inflater did not finish" }
        return decompressedData
    } finally {
        inflater.end()
    }
}

fun InputStream.readLittleEndianLong(bytes: Int): Long {
    val data: ByteArray = readFully(bytes)
    var result: Long = 0
    for (i in 0 until bytes) {
        // The mask stops sign extension; without it, byte 0xFF would add -1. Example: bytes 0x34,
        // 0x12 with bytes = 2 give 0x1234.
        result += (data[i].toLong() and 0xFF) shl (8 * i)
    }
    return result
}

/**
 * Same as substituteTypeParametersInto without change tracking. A null result becomes an
 * AssertionError.
 */
fun substituteTypeParameters(
    declared: List<TypeParameterDescriptor>,
    substitutor: TypeSubstitution,
    container: DeclarationDescriptor,
    result: ArrayList<Any?>,
): CodecPair = substituteTypeParametersInto(declared, substitutor, container, result, null)
    ?: throw AssertionError("Substitution failed")

/**
 * Works in two passes. The first creates a fresh descriptor for each declared parameter under
 * container, keeping its index, maps the old type constructor to the new default type, and appends
 * the new descriptor to result. The second substitutes every upper bound into the matching new
 * descriptor and then marks it initialized. Returns the substitutor used for recursive bounds, or
 * null as soon as any bound fails to substitute.
 */
fun substituteTypeParametersInto(
    declared: List<TypeParameterDescriptor>,
    substitutor: TypeSubstitution,
    container: DeclarationDescriptor,
    result: ArrayList<Any?>,
    wasChanged: BooleanArray?,
): CodecPair? {
    val parameterMapping = HashMap<Any?, WrappedType>()
    val placeholders = HashMap<Any?, Any?>()
    for (type in declared.withIndex()) {
        val (index, param) = type
        val type = FocusStatesFactory.create(
            container,
            param.annotations,
            param.isReified,
            param.variance,
            param.name,
            index,
            param.isCapturedFromOuterDeclaration
        )
        parameterMapping[param.typeConstructor] = WrappedType(type.defaultType)
        placeholders[param] = type
        result.add(type)
    }
    val visitor = TypeSubstitutionConstants
    val parameterSubstitution = StateFlowSerializer(parameterMapping)
    // Both chains apply the parameter mapping after the outer substitution. The placeholder chain
    // wraps substitutor in ErrorTypeWrapper first.
    val upperBoundSubstitutor = CodecPair.createChained(substitutor, parameterSubstitution)
    val placeholderSubstitutor = CodecPair.createChained(ErrorTypeWrapper(substitutor), parameterSubstitution)

    for (type in declared) {
        val context = placeholders[type] as FocusStatesFactory

        for (originalUpper in type.upperBounds) {
            val declaration = originalUpper.constructor().declarationDescriptor
            val usesRecursiveBounds = declaration is TypeParameterDescriptor && hasRecursiveBounds(declaration)
            // A bound declared by a type parameter with recursive bounds uses the plain chain. All
            // other bounds use the wrapped one.
            val appliedUpper = (if (usesRecursiveBounds) upperBoundSubstitutor else placeholderSubstitutor)
                .substitute(originalUpper, Variance.OUT_VARIANCE)
                ?: return null

            if (appliedUpper !== originalUpper && wasChanged != null) {
                // wasChanged[0] is set when any bound comes back as a different object, even a
                // bound that is dropped below.
                wasChanged[0] = true
            }

            // If declared lists one descriptor twice, placeholders keeps only the later copy. The
            // second pass then reaches it twice and throws here or below, because it was already
            // marked initialized.
            if (context.isInitialized) {
                throw IllegalStateException("Type parameter descriptor is already initialized: ".plus(context.toStringValue()))
            }

            val restrictedInline = appliedUpper.isValueClassType()
            // Value-class bounds are left out of the new descriptor's pending bounds.
            if (!restrictedInline) context.pendingUpperBounds.add(appliedUpper)
        }

        if (context.isInitialized) {
            throw IllegalStateException("Type parameter descriptor is already initialized: ".plus(context.toStringValue()))
        }
        context.isInitialized = true
    }

    return upperBoundSubstitutor
}

/**
 * The Nothing return type lets callers use this call as an expression, for example after an elvis
 * operator.
 */
fun throwCountOverflow(): Nothing {
    throw ArithmeticException("Count overflow has happened.")
}

fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

fun TypeSubstitution.substituteVariantArguments(): TypeSubstitution {
    return when (this) {
        is IndexedParametersSubstitution -> {
            // zip pairs arguments and parameters by position and stops at the shorter list.
            val substituted =
                arguments.zip(parameters).map { (arg, param) ->
                    substituteTypeArgument(
                        arg,
                        param
                    )
                }.toTypedArray()
            IndexedParametersSubstitution(parameters, substituted, true)
        }
        else -> TypeSubstitutionWrapper(this)
    }
}

/**
 * An invariant argument, or one with no parameter, is returned unchanged. If the argument's
 * variance matches the parameter's, its type is wrapped; star projections get a lazy, lock-free
 * wrapper. Any other variance becomes a captured type; for example, an out parameter given an in
 * argument.
 */
fun substituteTypeArgument(arg: StateFlowService, param: TypeParameterDescriptor?): StateFlowService {
    if (param == null || arg.kind() == Variance.INVARIANT) return arg

    return if (param.variance == arg.kind()) {
        if (arg.isStarProjection) {
            val lazyBase = LazyWrapper(LockBasedStorageManager.NO_LOCKS) { arg.type }
            WrappedType(lazyBase)
        } else {
            WrappedType(arg.type)
        }
    } else {
        WrappedType(CapturedType(arg, CapturedTypeConstructor(arg), false, TypeAttributes.Empty))
    }
}

fun ByteArrayOutputStream.writeLittleEndian(value: Long, bytes: Int) {
    val data = ByteArray(bytes)
    for (i in 0 until bytes) {
        // Keeps only the low bytes count of bytes. Example: value 0x1234 with bytes = 2 writes
        // 0x34 then 0x12, and any higher bytes are dropped.
        data[i] = ((value shr (8 * i)) and 0xFF).toByte()
    }
    write(data)
}

fun ByteArrayOutputStream.writeShort(value: Int) {
    // Only the low 16 bits of value are written.
    writeLittleEndian(value.toLong(), 2)
}

fun Int.toLayoutDirection(): Int {
    // Maps 0 to 1, 1 to 2, and so on up to 5 to 6. Every other value, including negatives, falls
    // back to 1.
    for (direction in intArrayOf(1, 2, 3, 4, 5, 6)) {
        if (direction - 1 == this) {
            return direction
        }
    }

    return 1
}

fun String.toIdentifier(): SemanticsIdentifier {
    return SemanticsIdentifier(singletonSet(this))
}

fun arrayListOf1(vararg elements: Any?): ArrayList<Any?> {
    // Copies the varargs, so changing the returned list does not touch the argument array.
    return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())
}

/** Searches this list for [element] using the binary search algorithm. The list must be sorted into ascending order. */
fun ArrayList<*>.binarySearch(element: Comparable<*>?): Int {
    val toIndex = size
    if (toIndex < 0) {
        throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
    var low = 0
    var high = toIndex - 1
    while (low <= high) {
        // ushr keeps the midpoint correct even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = this[mid] as Comparable<Any?>
        val cmp = midVal.compareNullableFirst(element)
        if (cmp < 0) low = mid + 1 else if (cmp > 0) high = mid - 1 else return mid
    }
    // When the element is missing, this encodes the insertion point. Example: searching 4 in [1,
    // 3, 5] ends with low 2 and returns -3.
    return -(low + 1)
}

/**
 * Freezes the receiver in place, even when it is empty. Only a non-empty list is returned itself;
 * an empty one is replaced by the shared EMPTY instance.
 */
fun ResizableList.freezeNonEmpty(): ResizableList {
    return apply {
        checkIsMutable()
        isReadOnly = true
    }.takeIf { length > 0 } ?: ResizableList.EMPTY
}

/**
 * Returns whether this node ended up without focus. An ActiveParent clears its focused child first
 * and turns Inactive only if that succeeds. A Captured node gives up focus only when forced.
 * Example: A is ActiveParent over a Captured B; without force B refuses, A stays ActiveParent, and
 * the result is false.
 */
fun FocusTargetNode.clearFocusState(forced: Boolean): Boolean {
    return when (focusState()) {
        FocusStates.Active -> {
            requireOwner(this).focusOwner.setActiveFocusTarget(null)
            setFocusState(FocusStates.Active, FocusStates.Inactive)
            true
        }

        FocusStates.ActiveParent -> {
            val focusedChild = findActiveFocusTarget()
            // With no focused child found, the parent clears itself anyway.
            if (focusedChild?.clearFocusState(forced) ?: true) {
                setFocusState(FocusStates.ActiveParent, FocusStates.Inactive)
                true
            } else {
                false
            }
        }

        FocusStates.Captured -> {
            if (forced) {
                requireOwner(this).focusOwner.setActiveFocusTarget(null)
                setFocusState(FocusStates.Captured, FocusStates.Inactive)
            }
            forced
        }

        FocusStates.Inactive -> true
    }
}

/**
 * use closes the stream, which writes the rest of the compressed data before toByteArray reads it.
 * end in finally frees the deflater's native memory.
 */
fun deflate(input: ByteArray): ByteArray {
    val inflater = Deflater(Deflater.BEST_SPEED)
    val compressOutputStream = ByteArrayOutputStream()
    try {
        DeflaterOutputStream(compressOutputStream, inflater).use {
            it.write(input)
        }
        return compressOutputStream.toByteArray()
    } finally {
        inflater.end()
    }
}

fun singletonListOf(element: Any?): List<Any?> = listOf(element)

fun listOfN(vararg elements: Any?): List<Any?> {
    // asList wraps the vararg array without copying, unlike arrayListOfElements, which copies.
    if (elements.isNotEmpty()) return elements.asList()
    return emptyList()
}

fun singletonListOrEmpty(element: Any?): List<Any?> {
    return if (element != null) singletonListOf(element) else emptyList()
}

fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
    return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())
}

fun newCapacityList(): ResizableList {
    return ResizableList(10)
}

// Region prefix of a postal code: three digits for codes starting with 97 or 98, else two.
fun truncateZipCode(zipCode: String): String = when {
    // Example: "12" is returned as is, "97411" becomes "974", and "75008" becomes "75".
    zipCode.length < 3 -> zipCode
    zipCode.startsWith("97") || zipCode.startsWith("98") -> zipCode.substring(0, 3)
    else -> zipCode.substring(0, 2)
}

/**
 * Recursively turns a classifier tree into a flat list. A Leaf yields a FocusStateHelper and a
 * Wrapper a MappingFunction. A Composite uses only the first element of children(), reads it as
 * entries, and joins their results. A Composite with no children makes first throw
 * NoSuchElementException.
 */
fun flattenTypes(classifier: Classifier): List<Any?> = when (classifier) {
    is Leaf -> singletonListOf(FocusStateHelper(1, classifier))
    is Wrapper -> singletonListOf(MappingFunction(4, classifier))
    is Marker -> emptyList()
    is Composite ->
        ((classifier.children() as Iterable<*>).first() as Iterable<Entry>).flatMap { flattenTypes(it.classifier) }
    else -> emptyList()
}

fun toStringArray(names: ValueSet): Array<String> {
    // Any ValueSet that is not a SemanticsIdentifier makes this cast throw ClassCastException.
    return (names as SemanticsIdentifier).contentHints.toTypedArray()
}

/**
 * Gives -1 for an empty list.
 */
fun List<*>.lastIndex() = size - 1

fun bannerName(position: ColorConversions, slotNumber: Int): String {
    // Chooses by enum ordinal. Ordinals 1 and 3 share the numbered format, and any ordinal above 3
    // gives an empty string.
    return when (position.ordinal) {
        0 -> "banner-haute-habillage"
        1, 3 -> String.format("native%d", slotNumber)
        2 -> "oeildelexpert"
        else -> ""
    }
}

/**
 * Packs a lead byte and a continuation byte, or returns -1 when they cannot start
 * a multi-byte UTF-8 sequence.
 */
fun encodeUtf8Pair(topByte: Int, secondByte: Int): Int {
    // The bytes are signed, so topByte <= -0x0C means at most 0xF4, and secondByte <= -0x41 means
    // a byte in 0x80 to 0xBF. Example: 0xE2 with 0x82 gives 0x7DE2, because the sign extension of
    // the shifted second byte cancels that of the first.
    return if (topByte <= -0x0C && secondByte <= -0x41) {
        topByte xor (secondByte shl 8)
    } else {
        -1
    }
}

/**
 * Packs the bytes of an incomplete UTF-8 sequence at the end of a range, starting at
 * [index1] - 1 and ending before [index2], or returns -1 when they are malformed.
 */
fun decodeUtf8Partial(array: ByteArray, index1: Int, index2: Int): Int {
    // index1 is one past the lead byte, and index2 - index1 is the count of bytes after it.
    // Callers pass at most 2, and larger counts throw AssertionError.
    val byte0: Byte = array[index1 - 1]
    return when (index2 - index1) {
        0 -> {
            // A lone lead byte is returned as is when it is at most 0xF4.
            if (byte0 > -0xC) {
                -1
            } else {
                byte0.toInt()
            }
        }

        1 -> {
            encodeUtf8Pair(byte0.toInt(), array[index1].toInt())
        }

        2 -> {
            val byte1: Byte = array[index1]
            val byte2: Byte = array[index1 + 1]

            if (byte0 <= -0xC &&
                byte1 <= -0x41 && byte2 <= -0x41
            ) {
                // Packs three bytes the same way as encodeUtf8Pair, with the third byte shifted 16
                // bits.
                byte0.toInt() xor (byte1.toInt() shl 8) xor (byte2.toInt() shl 16)
            } else {
                -1
            }
        }

        else -> {
            throw AssertionError()
        }
    }
}

fun List<Any?>.compactList(): List<Any?> {
    return when (size) {
        0 -> emptyList()
        // A single element is copied into a singleton list, while two or more return the receiver
        // itself.
        1 -> singletonListOf(this[0])
        else -> this
    }
}

/**
 * Checks the bytes of [stringBytes] from [startIndex] up to [endIndexExclusive] for well-formed UTF-8.
 *
 * @return 0 if every sequence is complete and valid, -1 if a malformed sequence is found, or the
 * packed bytes of a sequence that is cut off at the end of the range.
 */
fun countValidUtf8(stringBytes: ByteArray, startIndex: Int, endIndexExclusive: Int): Int {
    var bytesWithInvalidChar = 0
    var byteCount = startIndex
    // Skip leading ASCII bytes.
    while (byteCount < endIndexExclusive && stringBytes[byteCount] >= 0) {
        byteCount++
    }
    // A range made only of ASCII returns 0 here.
    if (byteCount >= endIndexExclusive) {
        return bytesWithInvalidChar
    }
    while (byteCount < endIndexExclusive) {
        val byteCountPlusOneProgressionCheck = byteCount + 1
        val byte1 = stringBytes[byteCount].toInt()
        if (byte1 < 0) {
            when {
                // Also catches stray continuation bytes 0x80 to 0xBF. Those fail the check below
                // and reach the final -1.
                byte1 < -0x20 -> {
                    // Two-byte sequence: 110xxxxx.
                    if (byteCountPlusOneProgressionCheck >= endIndexExclusive) {
                        // A cut-off two-byte sequence returns its lead byte, a value from -62 to
                        // -33, so it never clashes with -1.
                        return byte1
                    }

                    // Reject overlong lead bytes and check the continuation byte.
                    if (byte1 >= -62 && stringBytes[byteCountPlusOneProgressionCheck] <= -0x41) {
                        byteCount += 2
                        continue
                    }
                }

                byte1 < -0x10 -> {
                    // Three-byte sequence: 1110xxxx.
                    if (byteCountPlusOneProgressionCheck >= endIndexExclusive - 1) {
                        return decodeUtf8Partial(
                            stringBytes,
                            byteCountPlusOneProgressionCheck,
                            endIndexExclusive
                        )
                    }

                    val byte2 = stringBytes[byteCountPlusOneProgressionCheck]
                    if (byte2 <= -0x41 &&
                        // Overlong encoding.
                        !(byte1 == -32 && byte2 < -96) &&
                        // Surrogate code point.
                        !(byte1 == -19 && byte2 >= -96)
                    ) {
                        byteCount += 3
                        // The third byte must be a continuation byte.
                        if (stringBytes[byteCount - 1] <= -0x41) {
                            continue
                        }
                    }
                }

                else -> {
                    // Four-byte sequence: 11110xxx.
                    if (byteCountPlusOneProgressionCheck >= endIndexExclusive - 2) {
                        return decodeUtf8Partial(
                            stringBytes,
                            byteCountPlusOneProgressionCheck,
                            endIndexExclusive
                        )
                    }

                    val byte2 = stringBytes[byteCountPlusOneProgressionCheck].toInt()
                    // The shifted sum rejects overlong encodings and code points above U+10FFFF.
                    if (byte2 > -0x41 ||
                        ((byte1 shl 28) + byte2 + 112) shr 30 != 0 ||
                        stringBytes[byteCountPlusOneProgressionCheck + 1] > -0x41 ||
                        stringBytes[byteCountPlusOneProgressionCheck + 2] > -0x41
                    ) {
                        return -1
                    }

                    byteCount += 4

                    if (stringBytes[byteCount - 1] <= -0x41) {
                        continue
                    }
                }
            }

            // Reached by every lead byte whose checks failed.
            return -1
        }

        // ASCII byte.
        bytesWithInvalidChar = 0
        byteCount = byteCountPlusOneProgressionCheck
    }

    return bytesWithInvalidChar
}

/**
 * Captured gives Cancelled. Active and Inactive give None. For ActiveParent, a result other than
 * None from the focused child wins. Otherwise the custom exit runs once, and an ActiveParent with
 * no focused child throws.
 */
fun FocusTargetNode.computeFocusResult(): FocusResult {
    return when (focusState()) {
        FocusStates.ActiveParent -> {
            val focusedChild = findActiveFocusTarget()
                ?: throw IllegalArgumentException("ActiveParent with no focused child")
            var focusProperties: FocusResult? = focusedChild.computeFocusResult()
            if (focusProperties == FocusResult.None) focusProperties = null
            // The flag blocks re-entry on this node while fetchFocusProperties runs, so a nested
            // call gets None. finally clears the flag even on an exception.
            focusProperties ?: if (!isProcessingCustomExit) {
                isProcessingCustomExit = true
                try {
                    fetchFocusProperties()
                    val focusOwner = requireOwner(this).focusOwner
                    val previousFocus = focusOwner.activeFocusNode()
                    val currentFocus = focusOwner.activeFocusNode()
                    if (previousFocus === currentFocus || currentFocus == null) {
                        FocusResult.None
                    } else if (FocusRedirection.DEFAULT === FocusRedirection.CANCEL) {
                        FocusResult.Cancelled
                    } else {
                        FocusResult.Redirected
                    }
                } finally {
                    isProcessingCustomExit = false
                }
            } else {
                FocusResult.None
            }
        }

        FocusStates.Captured -> FocusResult.Cancelled

        FocusStates.Active, FocusStates.Inactive -> FocusResult.None
    }
}

/**
 * isProcessingCustomEnter guards against re-entry the same way. Calls that are nested or find no
 * change in focus get None.
 */
fun FocusTargetNode.computeRedirectResult(): FocusResult {
    if (!isProcessingCustomEnter) {
        isProcessingCustomEnter = true
        try {
            fetchFocusProperties()
            val focusOwner = requireOwner(this).focusOwner
            val previousFocus = focusOwner.activeFocusNode()
            val currentFocus = focusOwner.activeFocusNode()
            if (previousFocus !== currentFocus && currentFocus != null) {
                return if (FocusRedirection.DEFAULT === FocusRedirection.CANCEL) {
                    FocusResult.Cancelled
                } else {
                    FocusResult.Redirected
                }
            }
        } finally {
            isProcessingCustomEnter = false
        }
    }
    return FocusResult.None
}

/**
 * An ActiveParent defers to its focused child. An Inactive node uses its nearest focus-target
 * ancestor. Active and Captured nodes give None.
 */
fun FocusTargetNode.computeChildFocusResult(): FocusResult {
    return when (focusState()) {
        FocusStates.ActiveParent -> {
            val focusedChild = findActiveFocusTarget()
                ?: throw IllegalArgumentException("ActiveParent with no focused child")
            focusedChild.computeFocusResult()
        }

        FocusStates.Inactive -> {
            var nearestAncestor: FocusTargetNode? = null
            // The label lets the inline visitor stop after the first ancestor, which is the
            // nearest one.
            run search@{
                visitFocusTargetAncestors {
                    nearestAncestor = it
                    return@search
                }
            }
            // A node with no focus-target ancestor gives None.
            val focusedParent = nearestAncestor ?: return FocusResult.None
            when (focusedParent.focusState()) {
                FocusStates.Active -> focusedParent.computeRedirectResult()
                FocusStates.ActiveParent -> focusedParent.computeChildFocusResult()
                FocusStates.Captured -> FocusResult.Cancelled
                FocusStates.Inactive -> {
                    // For an Inactive ancestor, the search moves up first. Only if that gives None
                    // does the ancestor's own enter redirect run.
                    var focusProperties: FocusResult? = focusedParent.computeChildFocusResult()
                    if (focusProperties == FocusResult.None) focusProperties = null
                    focusProperties ?: focusedParent.computeRedirectResult()
                }
            }
        }

        FocusStates.Active, FocusStates.Captured -> FocusResult.None
    }
}
