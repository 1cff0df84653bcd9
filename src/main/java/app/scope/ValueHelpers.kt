/*
 * Gathers helpers that read a value from static holders, build type projections, parse identifier
 * and validation objects from JSON buckets, score runs in a byte matrix, check indexes, write hex
 * and map Kotlin types to JVM types. Only getValue and makeProjection belong to an instance, and
 * the kind they read is set once at construction. Every other helper sits in the companion object
 * and is called statically. mapKotlinType is the main path: it normalizes the type, tries
 * primitive and built-in mappings first, then handles arrays, inline classes, classes, type
 * parameters and aliases by calling itself on rewritten types, and it names classes through
 * computeInternalName. The index checks share badPositionMessage to word their failures.
 */
package app.scope

import android.os.Trace
import android.view.View
import builtins.BuiltinTypes
import builtins.FunctionTypes
import builtins.StandardNames
import builtins.SuspendTypes
import com.google.android.gms.internal.measurement.H4_2
import com.google.android.gms.internal.measurement.I4_2
import com.google.android.gms.internal.measurement.h5_2
import com.google.android.gms.internal.measurement.k5_2
import com.urbanairship.json.JsonException
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.PackageDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import encoding.HexDigits
import errors.ErrorTypes
import forms.CallbackAction
import forms.CallbackRegistration
import forms.Identifier
import forms.OptionalIdentifier
import kotlin.jvm.functions.Function3 as TriFunction
import json.ExperimentBucket
import json.JsonArray
import json.ReportingContext
import app.protocol.FilterOptions
import jvm.JvmType
import jvm.JvmTypes
import app.protocol.NoOpListener
import jvmannotations.JvmAnnotationNames
import jvmnames.JvmClassName
import jvmnames.JvmPrimitive
import kotlin.reflect.KClass
import lifecycle.ResourceHolder
import lookup.DescriptorUtils
import mapping.IgnoredTypeWriter
import names.SpecialNames
import platform.JavaClassMap
import providers.ValueSource
import qrcode.ByteMatrix
import resolve.InlineClasses
import com.google.common.base.Strings as DurationMath
import sync.Semaphore
import tracing.TraceLabels
import types.KotlinTypeRef
import types.QueryResult
import types.TypeAttributes
import types.TypeFactory
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeUtils
import types.UpperBoundEraser
import types.Variance
import typesystem.ClassicTypeSystem.Operations
import typeutils.ThemeSettings
import values.IntValue
import values.LongValue

/**
 * kind is fixed at construction and read on every getValue call to pick which holder is read and
 * how its result is converted.
 */
open class ValueHelpers(@JvmField val kind: Int) : ValueSource, ResourceHolder {
    override fun prepare() {}

    /**
     * Kind 4 reads I4_2.b as H4_2 and converts v() to Int, and kind 5 reads h5_2.b as k5_2 and
     * returns d(). Every other kind returns Z() from the same holder kind 4 uses. A holder of
     * another type makes the cast throw ClassCastException.
     */
    override fun getValue(): Any = when (kind) {
        4 -> (I4_2.b.get() as H4_2).v().toInt()
        5 -> (h5_2.b.get() as k5_2).d()
        else -> (I4_2.b.get() as H4_2).Z()
    }

    override fun release() {}

    /**
     * Android requires each beginSection to be closed by Trace.endSection on the same thread. The
     * label is passed through TraceLabels.sectionName before use.
     */
    fun beginTrace(label: String) {
        Trace.beginSection(TraceLabels.sectionName(label))
    }

    /**
     * Builds the projection for an erased type parameter argument from the parameter, the erasure
     * attributes and an upper bound that has already been erased.
     */
    fun makeProjection(
        parameter: TypeParameterDescriptor,
        typeAttr: ErasureAttributes,
        typeParameterUpperBoundEraser: UpperBoundEraser,
        erasedUpperBound: KotlinTypeRef
    ): TypeProjection {
        if (typeAttr !is ErasureAttributes) {
            return TypeProjectionImpl(erasedUpperBound, Variance.OUT_VARIANCE)
        }
        // Raw attributes are used as given. Any other attributes are copied with flexibility
        // forced to INFLEXIBLE, so whenever isRaw is false the ordinal checked below is that of
        // INFLEXIBLE.
        val typeAttr2 =
            if (typeAttr.isRaw) typeAttr else typeAttr.copy(flexibility = TypeMode.INFLEXIBLE)

        return when (typeAttr2.flexibility.ordinal) {
            // For ordinals 0 and 1, a parameter whose variance cannot appear in out position gets
            // an invariant Nothing projection. Otherwise a bound whose constructor has type
            // parameters is kept as an out projection, and a bound without parameters becomes a
            // star projection of the parameter.
            0, 1 -> if (!parameter.variance.allowsOutPosition) {
                TypeProjectionImpl(DescriptorUtils.getBuiltIns(parameter).nothingType, Variance.INVARIANT)
            } else if (erasedUpperBound.constructor.parameters.isNotEmpty()) {
                TypeProjectionImpl(erasedUpperBound, Variance.OUT_VARIANCE)
            } else {
                TypeUtils.makeStarProjection(parameter, typeAttr2)
            }

            // Ordinal 2 keeps the erased bound invariant. Any other ordinal throws.
            2 -> TypeProjectionImpl(erasedUpperBound, Variance.INVARIANT)

            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        /**
         * Places value in the upper 32 bits of a Long and leaves the low 32 bits zero. For
         * example, 1 gives 4294967296, and -1 gives 0xFFFFFFFF00000000 because toLong sign-extends
         * before the shift.
         */
        @JvmStatic
        fun packHighBits(value: Int): Long {
            val permits = Semaphore.permits
            return (value.toLong() shl 32) or (0L and 0xFFFFFFFFL)
        }

        /**
         * Reads the required "identifier" field and wraps it in Identifier. A missing field throws
         * JsonException. With type set to String::class, the value is read through optString().
         * The catch rethrows the same throwable, so callers see the original exception.
         */
        @JvmStatic
        fun parseIdentifier(json: ExperimentBucket): Identifier {
            try {
                val field = json.get("identifier")
                    ?: throw JsonException("Missing required field: 'identifier'")
                val type: KClass<*> = String::class
                val identifier = when (type) {
                    String::class -> field.optString()
                    CharSequence::class -> field.optString()
                    Boolean::class -> field.getBoolean(false) as String
                    Long::class -> field.getLong(0L) as String
                    LongValue::class -> LongValue(field.getLong(0L)) as String
                    Double::class -> field.getDouble(0.0) as String
                    Float::class -> field.getFloat(0.0f) as String
                    java.lang.Integer::class -> field.getInt(0) as String
                    IntValue::class -> IntValue(field.getInt(0)) as String
                    JsonArray::class -> field.optList() as String
                    ExperimentBucket::class -> field.optMap() as String
                    ReportingContext::class -> field as String
                    else -> throw JsonException("Invalid type 'String' for field 'identifier'")
                }
                return Identifier(identifier)
            } catch (e: Throwable) {
                throw e
            }
        }

        /**
         * Reads the field the same way as parseIdentifier, but the field is optional here. An
         * absent field gives OptionalIdentifier(null) instead of an exception, and a present one
         * is read through optString().
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseOptionalIdentifier(json: ExperimentBucket): OptionalIdentifier {
            val field = json.get("identifier")
            return OptionalIdentifier(
                if (field == null) {
                    null
                } else {
                    val type: KClass<*> = String::class
                    when (type) {
                        String::class -> field.optString()
                        CharSequence::class -> field.optString()
                        Boolean::class -> field.getBoolean(false) as String?
                        Long::class -> field.getLong(0L) as String?
                        LongValue::class -> LongValue(field.getLong(0L)) as String?
                        Double::class -> field.getDouble(0.0) as String?
                        Float::class -> field.getFloat(0.0f) as String?
                        java.lang.Integer::class -> field.getInt(0) as String?
                        Int::class -> field.getInt(0) as String?
                        IntValue::class -> IntValue(field.getInt(0)) as String?
                        JsonArray::class -> field.optList() as String?
                        ExperimentBucket::class -> field.optMap() as String?
                        ReportingContext::class -> field as String?
                        else -> throw JsonException("Invalid type 'String' for field 'identifier'")
                    }
                }
            )
        }

        /**
         * Builds a CallbackRegistration from the "required" flag and three optional callback
         * fields, passing any exception through unchanged.
         */
        @JvmStatic
        fun parseFieldValidation(
            json: ExperimentBucket
        ): CallbackRegistration {
            try {
                val field = json.get("required")
                val bool = if (field == null) {
                    null
                } else {
                    // With type set to Boolean::class, the flag is read through getBoolean(false).
                    val type: KClass<*> = Boolean::class
                    when (type) {
                        String::class -> field.optString() as Boolean?
                        CharSequence::class -> field.optString() as Boolean?
                        Boolean::class -> field.getBoolean(false)
                        Long::class -> field.getLong(0L) as Boolean?
                        LongValue::class -> LongValue(field.getLong(0L)) as Boolean?
                        Double::class -> field.getDouble(0.0) as Boolean?
                        Float::class -> field.getFloat(0.0f) as Boolean?
                        java.lang.Integer::class -> field.getInt(0) as Boolean?
                        Int::class -> field.getInt(0) as Boolean?
                        IntValue::class -> IntValue(field.getInt(0)) as Boolean?
                        JsonArray::class -> field.optList() as Boolean?
                        ExperimentBucket::class -> field.optMap() as Boolean?
                        ReportingContext::class -> field as Boolean?
                        else -> throw JsonException("Invalid type 'Boolean' for field 'required'")
                    }
                }
                // A missing "required" field yields false, so the registration defaults to not
                // required.
                val required = bool ?: false

                // Each of on_error, on_valid and on_edit is wrapped in its own CallbackAction only
                // when present; an absent key leaves that slot null. The constructor takes
                // required, error, valid and edit in that order, so swapping the arguments would
                // swap the callbacks.
                val onError = json.get("on_error")
                val callbackAction = if (onError != null) CallbackAction(onError) else null

                val onValid = json.get("on_valid")
                val callbackAction2 = if (onValid != null) CallbackAction(onValid) else null

                val onEdit = json.get("on_edit")
                val callbackAction3 = if (onEdit != null) CallbackAction(onEdit) else null

                return CallbackRegistration(required, callbackAction, callbackAction2, callbackAction3)
            } catch (e: Throwable) {
                throw e
            }
        }

        // Penalizes every run of five or more equal cells in the rows or columns.
        @JvmStatic
        fun computeRunPenalty(m: ByteMatrix, horizontal: Boolean): Int {
            // When horizontal is true, the outer loop walks rows (the first index of cells,
            // bounded by height) and the inner loop walks along each row. When it is false the
            // roles swap and columns are scanned. Each line is scored on its own.
            val width = m.width
            val height = m.height
            val outerLimit = if (horizontal) height else width
            val innerLimit = if (horizontal) width else height

            var penalty = 0

            for (x in 0 until outerLimit) {
                // After the first cell, runLength is always 1: a match adds 1 to 0, and a mismatch
                // resets it to 1.
                var value = -1
                var runLength = 0

                for (y in 0 until innerLimit) {
                    val color = if (horizontal) {
                        m.cells[x][y].toInt()
                    } else {
                        m.cells[y][x].toInt()
                    }
                    if (color == value) {
                        runLength++
                    } else {
                        // A run is scored when a different color ends it. A run of length n of at
                        // least 5 adds n − 2, so a run of 5 adds 3 and a run of 7 adds 5. Shorter
                        // runs add nothing.
                        if (runLength >= 5) {
                            penalty += runLength - 2
                        }
                        runLength = 1
                        value = color
                    }
                }
                // A run that reaches the end of the line is never closed by a color change inside
                // the loop, so it is scored here. Without this step, runs touching the last cell
                // would be missed.
                if (runLength >= 5) {
                    penalty += runLength - 2
                }
            }
            return penalty
        }

        /**
         * Words the failure of a position check. A negative index is reported first. Otherwise a
         * negative size throws IllegalArgumentException instead of returning, and any other case
         * reports the index as above size. For example, index 7, desc "index" and size 5 give
         * "index (7) must not be greater than size (5)".
         */
        @JvmStatic
        fun badPositionMessage(index: Int, desc: String?, size: Int): String =
            if (index < 0) {
                DurationMath.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: " + size)
            } else {
                DurationMath.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }

        /**
         * Accepts 0 ≤ index < size, so index == size fails. For a non-negative index with a
         * negative size, the IllegalArgumentException is thrown while the message is built, so no
         * IndexOutOfBoundsException is raised. For example, index 5 and size 5 give "index (5)
         * must be less than size (5)".
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            throw IndexOutOfBoundsException(
                if (index >= 0) {
                    if (size >= 0) {
                        DurationMath.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
                    } else {
                        throw IllegalArgumentException("negative size: " + size)
                    }
                } else {
                    DurationMath.lenientFormat("%s (%s) must not be negative", "index", index)
                }
            )
        }

        /**
         * An index outside str makes str[index] throw StringIndexOutOfBoundsException before the
         * hyphen is compared.
         */
        @JvmStatic
        fun expectHyphenAt(index: Int, str: String) {
            if (str[index] != '-') {
                throw IllegalArgumentException(
                    "Expected '-' (hyphen) at index " + index + ", but was '" + str[index] + '\''.toString()
                )
            }
        }

        /**
         * A null obj throws NullPointerException carrying errorMessage, which may itself be null.
         * Any non-null value passes.
         */
        @JvmStatic
        fun checkNotNull(obj: Any?, errorMessage: String?) {
            if (obj == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * Unlike checkIndex, size itself is accepted, so every position from 0 to size inclusive
         * passes, as an insertion point or end bound would need.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(
                    badPositionMessage(
                        index,
                        "index",
                        size
                    )
                )
            }
        }

        /**
         * A valid range satisfies 0 ≤ start ≤ end ≤ size. start == end is an empty range and
         * passes.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) {
                        badPositionMessage(
                            start,
                            "start index",
                            size
                        )
                    } else {
                        if (end >= 0 && end <= size) {
                            DurationMath.lenientFormat(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start
                            )
                        } else {
                            badPositionMessage(
                                end,
                                "end index",
                                size
                            )
                        }
                    }
                )
            }
        }

        /**
         * Throws IllegalStateException carrying message when expression is false. Note that the
         * message comes before the condition in the parameter list.
         */
        @JvmStatic
        fun checkState(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Builds a slash-separated internal name by recursing up containing declarations. A class
         * in a package becomes the package path, with dots turned into slashes, plus its simple
         * name, and each enclosing class adds a "$" segment. For example, Inner inside Outer in
         * package a.b gives "a/b/Outer$Inner", and Outer in the root package gives "Outer".
         * typeMappingConfiguration is only passed down the recursion.
         */
        @JvmStatic
        fun computeInternalName(
            klass: ClassDescriptor,
            typeMappingConfiguration: NoOpListener
        ): String {
            val container = klass.containingDeclaration
            var name = klass.name
            // A null or special name is replaced by SpecialNames.SAFE_NAME before its text is
            // used.
            if (name != null) {
                val noName = SpecialNames.NO_NAME
                if (name.isSpecial) {
                    name = SpecialNames.SAFE_NAME
                }
            } else {
                name = SpecialNames.SAFE_NAME
            }
            val simpleName = name.asString()
            if (container is PackageDescriptor) {
                val fqName = container.fqName
                if (fqName.raw.isRoot()) {
                    return simpleName
                }
                return fqName.raw.text.replace('.', '/') + "/" + simpleName
            }
            // A container that is neither a package nor a class raises IllegalArgumentException
            // naming both the container and the class.
            val classDescriptor = container as? ClassDescriptor
                ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
            return computeInternalName(classDescriptor, typeMappingConfiguration) + "\$" + simpleName
        }

        // Cube root estimate from the float bits, refined by two Newton steps.
        @JvmStatic
        fun fastCbrt(f: Float): Float {
            // The initial guess is built from the float's raw bits: they are widened to Long,
            // masked, divided by three and offset by the constant, then reinterpreted as a float.
            val bitcastToInt = ((f.toRawBits().toLong() and 0x1FFFFFFFFL) / 3).toInt() + 709952852

            val bitcastToFloat = Float.fromBits(bitcastToInt)
            // Each step computes y − (y − f/y²)/3, which equals y − (y³ − f)/(3y²). For example,
            // with f = 8 and y = 2 the step returns 2 unchanged.
            val estimate = bitcastToFloat - (bitcastToFloat - f / (bitcastToFloat * bitcastToFloat)) * (1.0f / 3.0f)
            return estimate - (estimate - f / (estimate * estimate)) * (1.0f / 3.0f)
        }

        // Writes two hex characters per byte of the buffer, most significant byte first.
        @JvmStatic
        fun writeEncodedBits(buffer: Long, bytes: ByteArray, offset: Int, from: Int, to: Int) {
            // from and to are byte positions counted from the most significant byte of buffer,
            // with to exclusive. i is the same byte counted from the least significant end, and i
            // shl 3 turns it into a bit shift. For example, from 0 and to 2 give i = 7 then 6,
            // writing 4 characters. bytes needs room for 2 × (to − from) entries from offset, and
            // from ≥ to writes nothing.
            var pos = offset
            for (i in 7 - from downTo 8 - to) {
                val index = ((buffer shr (i shl 3)) and 0xFFL).toInt()
                // Each BYTE_TO_HEX entry holds both characters: the first one written comes from
                // bits 8 to 15, and the second from bits 0 to 7.
                val encoded = HexDigits.BYTE_TO_HEX[index]
                bytes[pos++] = (encoded shr 8).toByte()
                bytes[pos++] = encoded.toByte()
            }
        }

        /**
         * Maps a Kotlin type to a JvmType, typed as Any. For results found directly or named as
         * classes, it also hands the type, the result and the options to writeGenericType.
         * Recursive calls map a rewritten form of the type: suspend functions, intersections,
         * array elements, inline classes, type parameters and aliases.
         */
        @JvmStatic
        fun mapKotlinType(
            kotlinType: KotlinTypeRef,
            typeAttr: FilterOptions,
            writeGenericType: TriFunction
        ): Any {
            // fallbackMode stands in for array element options that are not set. configuration is
            // only passed on to computeInternalName.
            val fallbackMode = typeAttr
            val configuration = NoOpListener

            // A suspend function type is rebuilt as an ordinary function type. Its parameters gain
            // a trailing Continuation of the last type argument, and its return type becomes
            // nullable Any. The original nullability is kept. For example, suspend (Int) -> String
            // is mapped as (Int, Continuation<String>) -> Any?.
            if (FunctionTypes.isSuspendFunctionType(kotlinType)) {
                val continuationClass = SuspendTypes.continuationClass
                FunctionTypes.isSuspendFunctionType(kotlinType)
                val builtIns = ThemeSettings.builtIns(kotlinType)
                val annotations = kotlinType.annotations
                val receiverType = FunctionTypes.receiverTypeOf(kotlinType)
                val contextReceiverTypes = FunctionTypes.contextReceiverTypesOf(kotlinType)
                val parameterTypes = FunctionTypes.parameterProjectionsOf(kotlinType).map { it.type }
                val attributes = TypeAttributes.EMPTY
                val continuationConstructor = SuspendTypes.continuationClass.typeConstructor
                FunctionTypes.returnTypeOf(kotlinType)
                val type = kotlinType.arguments.last().type
                val allParameterTypes = parameterTypes + TypeFactory.simpleType(
                    attributes,
                    continuationConstructor,
                    listOf(ThemeSettings.asTypeProjection(type)),
                    false,
                    null
                )
                val nullableAnyType = ThemeSettings.builtIns(kotlinType).nullableAnyType
                return mapKotlinType(
                    FunctionTypes.createFunctionType(
                        builtIns,
                        annotations,
                        receiverType,
                        contextReceiverTypes,
                        allParameterTypes,
                        nullableAnyType,
                        false
                    ).makeNullableAsSpecified(kotlinType.isMarkedNullable),
                    typeAttr,
                    writeGenericType
                )
            }

            // Only a simple type goes further. A flexible type is reduced to its lower bound; if
            // that fails, asSimpleType is retried with !!, which throws NullPointerException when
            // the type is neither.
            var simpleType = Operations.asSimpleType(kotlinType)
            if (simpleType == null) {
                val flexibleType = Operations.asFlexibleType(kotlinType)
                if (flexibleType != null) {
                    simpleType = Operations.lowerBound(flexibleType)
                    if (simpleType == null) {
                        simpleType = Operations.asSimpleType(kotlinType)!!
                    }
                } else {
                    simpleType = Operations.asSimpleType(kotlinType)!!
                }
            }

            val constructor = Operations.typeConstructor(simpleType)
            var jvmType: JvmType?
            if (Operations.isClassTypeConstructor(constructor)) {
                val primitiveType =
                    BuiltinTypes.getPrimitiveType(constructor.declarationDescriptor as ClassDescriptor)
                // The eight primitive ordinals map to JVM primitives. A nullable use, or one
                // carrying the enhanced-nullability annotation, becomes the wrapper class instead,
                // since a JVM primitive cannot hold null.
                if (primitiveType != null) {
                    val primitive = when (primitiveType.ordinal) {
                        0 -> JvmType.BOOLEAN
                        1 -> JvmType.BYTE
                        2 -> JvmType.CHAR
                        3 -> JvmType.SHORT
                        4 -> JvmType.INT
                        5 -> JvmType.FLOAT
                        6 -> JvmType.LONG
                        7 -> JvmType.DOUBLE
                        else -> throw NoWhenBranchMatchedException()
                    }
                    jvmType = primitive
                    val needBoxing = Operations.isMarkedNullable(kotlinType) ||
                        Operations.hasAnnotation(kotlinType, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
                    if (needBoxing) {
                        val wrapper = primitive.jvmPrimitiveType
                        if (wrapper != null) {
                            jvmType = JvmType.ObjectType(JvmClassName.byFqName(wrapper.wrapperFqName).internalName)
                        }
                    }
                } else {
                    val arrayType =
                        BuiltinTypes.getPrimitiveArrayType(constructor.declarationDescriptor as ClassDescriptor)
                    // A primitive array becomes "[" followed by the descriptor of its primitive
                    // element.
                    if (arrayType != null) {
                        jvmType = JvmTypes.objectType("[" + JvmPrimitive.get(arrayType).desc)
                    } else {
                        val classifier = constructor.declarationDescriptor
                        // Other classes under the kotlin package are looked up in JavaClassMap. A
                        // Java class from the mutability mappings is used only when
                        // javaCollections is set. An unmapped or filtered class leaves jvmType
                        // null, and the later class path names it.
                        if (classifier != null && BuiltinTypes.isUnderKotlinPackage(classifier)) {
                            val fqName =
                                DescriptorUtils.getFqName(constructor.declarationDescriptor as ClassDescriptor)
                            val prefix = JavaClassMap.PREFIX
                            val classId = JavaClassMap.mapKotlinToJava(fqName)
                            jvmType = if (classId != null) {
                                if (!typeAttr.javaCollections &&
                                    JavaClassMap.mutabilityMappings.any { it.javaClassId == classId }
                                ) {
                                    null
                                } else {
                                    JvmType.ObjectType(JvmClassName.internalNameByClassId(classId))
                                }
                            } else {
                                null
                            }
                        } else {
                            jvmType = null
                        }
                    }
                }
            } else {
                jvmType = null
            }

            // A mapping found above is final. boxPrimitives turns even non-null primitives into
            // wrappers, then writeGenericType is called before returning.
            if (jvmType != null) {
                if (typeAttr.boxPrimitives && jvmType is JvmType.Primitive) {
                    val wrapper = jvmType.jvmPrimitiveType
                    if (wrapper != null) {
                        jvmType = JvmType.ObjectType(JvmClassName.byFqName(wrapper.wrapperFqName).internalName)
                    }
                }
                writeGenericType.invoke(kotlinType, jvmType, typeAttr)
                return jvmType
            }

            val typeConstructor = kotlinType.constructor
            // An intersection constructor must carry an alternative type, which is mapped with its
            // arguments replaced by star projections. A missing alternative throws AssertionError
            // listing the component types.
            if (typeConstructor is QueryResult) {
                val alternativeType = typeConstructor.alternativeType
                if (alternativeType == null) {
                    throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: " +
                            typeConstructor.types.joinToString()
                    )
                }
                return mapKotlinType(
                    ThemeSettings.replaceArgumentsWithStarProjections(alternativeType),
                    typeAttr,
                    writeGenericType
                )
            }

            val descriptor = typeConstructor.declarationDescriptor
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

            // Error types map to the placeholder name below instead of throwing. writeGenericType
            // is not called for them.
            if (ErrorTypes.isError(descriptor)) {
                val errorType = JvmType.ObjectType("error/NonExistentClass")
                val errorClass = descriptor as ClassDescriptor
                return errorType
            }

            val isClass = descriptor is ClassDescriptor
            val forAnnotation = typeAttr.annotationParameter
            // An array of references needs exactly one type argument. An in-projected element maps
            // to Object. Otherwise the element options come from the projection ordinal: 0 selects
            // the invariant mode, 1 the contravariant mode and any other the generic mode, each
            // falling back to the caller's options when unset. Annotation parameters use the
            // caller's options directly. The result is "[" plus the element descriptor.
            if (isClass && BuiltinTypes.isArray(kotlinType)) {
                if (kotlinType.arguments.size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val argument = kotlinType.arguments[0]
                val type2 = argument.type
                val jvm: Any = if (argument.projectionKind === Variance.IN_VARIANCE) {
                    JvmType.ObjectType("java/lang/Object")
                } else {
                    val variance = argument.projectionKind
                    mapKotlinType(
                        type2,
                        if (!forAnnotation) {
                            when (variance.ordinal) {
                                0 -> typeAttr.invariantArgumentMode ?: fallbackMode
                                1 -> typeAttr.contravariantArgumentMode ?: fallbackMode
                                else -> typeAttr.genericArgumentMode ?: fallbackMode
                            }
                        } else {
                            fallbackMode
                        },
                        writeGenericType
                    )
                }
                return JvmTypes.objectType("[" + JvmTypes.descriptor(jvm as JvmType))
            }

            if (isClass) {
                // An inline class is replaced by its underlying representation unless
                // keepInlineClasses is set. The recursive call copies the options with the second
                // constructor argument set to true. If no underlying type is found, the class is
                // named below like any other.
                if (InlineClasses.isInlineClass(descriptor) && !typeAttr.keepInlineClasses) {
                    val underlyingType =
                        ThemeSettings.underlyingRepresentation(kotlinType, HashSet()) as KotlinTypeRef?
                    if (underlyingType != null) {
                        val defaultMode = FilterOptions.DEFAULT
                        return mapKotlinType(
                            underlyingType,
                            FilterOptions(
                                typeAttr.boxPrimitives,
                                true,
                                typeAttr.annotationParameter,
                                typeAttr.skipWildcards,
                                typeAttr.skipWildcardsIfPossible,
                                typeAttr.genericArgumentMode,
                                typeAttr.javaCollections,
                                typeAttr.contravariantArgumentMode,
                                typeAttr.invariantArgumentMode
                            ),
                            writeGenericType
                        )
                    }
                }

                // Inside annotation parameters, a KClass maps to java/lang/Class and is reported
                // to writeGenericType.
                if (forAnnotation) {
                    val annotationClass = descriptor as ClassDescriptor
                    val builtInsPackage = BuiltinTypes.PACKAGE_NAME
                    if (BuiltinTypes.isConstructedFromGivenClass(annotationClass, StandardNames.FqNames.KCLASS)) {
                        val classType = JvmType.ObjectType("java/lang/Class")
                        writeGenericType.invoke(kotlinType, classType, typeAttr)
                        return classType
                    }
                }

                var classDescriptor = descriptor as ClassDescriptor
                classDescriptor.original
                // An enum entry with its own descriptor is named after its containing enum class,
                // and the original descriptor is the one passed to computeInternalName.
                if (classDescriptor.kind == ClassKind.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.containingDeclaration as ClassDescriptor
                }
                val internalName = computeInternalName(classDescriptor.original, configuration)
                val objectType = JvmType.ObjectType(internalName)
                writeGenericType.invoke(kotlinType, objectType, typeAttr)
                return objectType
            }

            // A type parameter maps as its representative upper bound, made nullable when the use
            // is marked nullable. IgnoredTypeWriter takes the place of writeGenericType in that
            // call.
            if (descriptor is TypeParameterDescriptor) {
                val upperBound = ThemeSettings.representativeUpperBound(descriptor)
                return mapKotlinType(
                    if (kotlinType.isMarkedNullable) ThemeSettings.makeNullable(upperBound) else upperBound,
                    typeAttr,
                    IgnoredTypeWriter
                )
            }

            // A type alias is expanded only when mapTypeAliases is set. Any other descriptor, or
            // an alias with that option off, throws UnsupportedOperationException.
            if (descriptor !is TypeAliasDescriptor || !typeAttr.mapTypeAliases) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapKotlinType(descriptor.expandedType, typeAttr, writeGenericType)
        }

        /**
         * false uses GONE rather than INVISIBLE, so the view also gives up its space in layout.
         */
        @JvmStatic
        fun View.setViewVisible(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
