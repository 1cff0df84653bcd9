/*
 * Groups unrelated helpers behind one class: the instance's variant picks what get returns, and
 * apply turns a list of web ad requests into load states. The companion holds the rest: reading
 * text, writing text with optional gzip, waiting on coroutines, Compose state and snapshot
 * helpers, Kotlin descriptor utilities for type parameters of inner and local classes and for JVM
 * names, and chunked map processing. The only shared state is the observer vector kept in
 * derivedStateObservers. No helper needs another to be called first, though updateState builds on
 * createState.
 */
package auth

import android.text.TextUtils
import adrequest.WebAdRequest
import ads.QueryResult
import androidx.collection.ArrayMap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DerivedStateObserver
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.derivedStateObservers
import androidx.compose.runtime.mutableStateOf
import app.ads4.AdLoadState
import com.google.android.gms.internal.measurement.H4_2
import com.google.android.gms.internal.measurement.I4_2
import com.google.android.gms.internal.measurement.V4_2
import com.google.android.gms.internal.measurement.Y4_2
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.GZIPOutputStream
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CapturedTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PossiblyInnerType
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.computeInternalName
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameSafe
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.parents
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import mapping.Mapper
import com.google.android.gms.ads.AdSize as CoverImage
import supply.ValueSupplier
import ui.ValueProvider

open class AdDataHelper(@JvmField val variant: Int) : Mapper, ValueSupplier, ValueProvider {

    // Returns the measurement flag value selected by variant.
    override fun get(): Any? {
        // Variants 5, 6 and 7 read through I4_2.b, and 7 is converted with toInt; every other
        // value, including 0 or negatives, falls to the V4_2.b branch.
        return when (variant) {
            5 -> (I4_2.b.get() as H4_2).a()
            6 -> (I4_2.b.get() as H4_2).q0()
            7 -> (I4_2.b.get() as H4_2).j().toInt()
            else -> (V4_2.b.get() as Y4_2).f()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        // The cast checks only that o is a List, not its element type, so a null or non-list input
        // fails here while wrong elements fail later inside toLoadStates.
        return toLoadStates(o as List<WebAdRequest>)
    }

    fun toLoadStates(ads: List<WebAdRequest>): List<AdLoadState> {
        // Produces one state per request in the same order; only the first of several ad sizes is
        // used, and an empty size list falls back to FLUID.
        return ads.map { adRequest ->
            AdLoadState(
                adUnitId = adRequest.adUnitId,
                gfpAdSize = adRequest.adSizes.firstOrNull() ?: CoverImage.FLUID,
                googleReservedExtras = adRequest.targeting
            )
        }
    }

    companion object {
        @JvmStatic
        fun readText(inputStream: InputStream): String {
            // useLines closes the reader and so the stream; every line, the last included, gets a
            // trailing '\n', so input a, CRLF, b without a final break comes back as a, LF, b, LF.
            return inputStream.bufferedReader().useLines { lines ->
                val builder = StringBuilder()
                for (line in lines) {
                    builder.append(line)
                    builder.append('\n')
                }
                builder.toString()
            }
        }

        @JvmStatic
        fun writeText(
            outputStream: OutputStream,
            text: String,
            gzipped: Boolean
        ) {
            // With gzipped set, the GZIP wrapper has to be closed for its trailer to be written;
            // closing the writer below closes it and, through it, outputStream.
            val target = if (gzipped) {
                GZIPOutputStream(outputStream)
            } else {
                outputStream
            }
            // writer() encodes as UTF-8, the same charset bufferedReader uses in readText, so text
            // written here reads back unchanged.
            target.writer().use { writer ->
                writer.write(text)
            }
        }

        @JvmStatic
        public suspend fun awaitAll(list: ArrayList<Deferred<Object>>): List<Object> {
            // An empty list returns at once without calling awaitAll; otherwise results keep the
            // list's order, and the first failing Deferred makes the whole call fail.
            return if (list.isEmpty()) {
                return emptyList()
            } else list.awaitAll()
        }

        @JvmStatic
        fun outerTypeOf(
            type: SimpleType,
            classifier: ClassifierDescriptorWithTypeParameters?,
            index: Int
        ): PossiblyInnerType? {
            // A null or error classifier gives null, which is also how the recursion ends above
            // the outermost class.
            if (classifier == null || ErrorUtils.isError(classifier)) {
                return null
            }
            // Arguments are stored innermost class first: for Outer<A>.Inner<B> stored as [B, A],
            // Inner takes index 0 until 1, then Outer is visited starting at index 1.
            val toIndex = classifier.declaredTypeParameters.size + index
            if (!classifier.isInner) {
                if (toIndex != type.arguments.size) {
                    DescriptorUtils.isLocal(classifier)
                }
                // A non-inner classifier is the outermost level, so it takes all remaining
                // arguments and has no outer part.
                return PossiblyInnerType(classifier, type.arguments.subList(index, type.arguments.size), null)
            }
            val arguments = type.arguments.subList(index, toIndex)
            // Recurses into the containing declaration, starting where this level's arguments
            // ended.
            return PossiblyInnerType(
                classifier,
                arguments,
                outerTypeOf(type, classifier.containingDeclaration as? ClassifierDescriptorWithTypeParameters, toIndex)
            )
        }

        // Declared type parameters plus those captured from enclosing functions and the enclosing class.
        @JvmStatic
        fun ClassifierDescriptorWithTypeParameters.constructorTypeParameters(): List<TypeParameterDescriptor> {
            val declaredParameters = declaredTypeParameters
            // Only inner classes or classes declared inside a callable can capture type
            // parameters; all others keep just their own.
            if (!isInner && containingDeclaration !is CallableDescriptor) {
                return declaredParameters
            }
            // parents runs from the nearest container outward, so this collects type parameters of
            // enclosing callables up to the first non-callable, skipping constructors.
            val fromContainingFunctions = parents
                .takeWhile { it is CallableDescriptor }
                .filter { it !is ConstructorDescriptor }
                .flatMap { (it as CallableDescriptor).typeParameters.asSequence() }
                .toList()
            // Adds the parameters of the nearest enclosing class, even when functions lie between
            // it and this classifier.
            val fromContainingClass = parents
                .filterIsInstance<ClassDescriptor>()
                .firstOrNull()
                ?.typeConstructor
                ?.parameters
                ?: emptyList()
            if (fromContainingFunctions.isEmpty() && fromContainingClass.isEmpty()) {
                return declaredTypeParameters
            }
            // Captured copies belong to this classifier and are appended after the declared ones,
            // with declaredParameters.size as the offset: a local class with one parameter inside
            // fun <T> in class C<U> yields [own, T, U].
            val captured = (fromContainingFunctions + fromContainingClass).map {
                CapturedTypeParameterDescriptor(it, this, declaredParameters.size)
            }
            return declaredParameters + captured
        }

        @JvmStatic
        fun getSnapshotPool(): MutableVector<DerivedStateObserver> {
            // The vector is created empty on first use and stored back, so later calls return that
            // same instance.
            val observers = derivedStateObservers
            var pool = observers.get()
            if (pool == null) {
                pool = MutableVector<DerivedStateObserver>(arrayOfNulls(0), 0)
                observers.set(pool)
            }
            return pool
        }

        @JvmStatic
        fun invokeComposable(a: ComposerImpl, f: @Composable () -> Unit): Unit {
            @Suppress("UNCHECKED_CAST")
            val realFn = f as Function2<Composer, Int, Unit>
            realFn.invoke(a, 1)
        }

        @JvmStatic
        fun KotlinType.isValueClassType(): Boolean {
            val unwrapped = unwrap()
            // True when the type is an error type, or is flexible with an error type as its
            // delegate; all other types give false.
            return unwrapped is ErrorType || unwrapped is FlexibleType && unwrapped.delegate is ErrorType
        }

        @JvmStatic
        fun <T> createLazy(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
            // The block runs lazily, only up to the next yield, each time hasNext or next needs a
            // value.
            return iterator(block)
        }

        @JvmStatic
        suspend fun joinJobs(list: ArrayList<Job>) {
            // Waits for the jobs one at a time, so the total wait is that of the slowest job; a
            // failed job does not make join throw.
            for (job in list) {
                job.join()
            }
        }

        @JvmStatic
        fun createState(a: Object): MutableState<Object> {
            return mutableStateOf(a)
        }

        @JvmStatic
        fun updateState(a: Object, composer: Composer): MutableState<Object> {
            var i: MutableState<Object>
            // The remembered slot is read first; Composer.Empty means nothing is stored at this
            // position yet, so the state is created and stored there.
            var value = composer.rememberedValue()
            if (value === Composer.Empty) {
                value = createState(a)
                composer.updateRememberedValue(value)
            }
            i = value as MutableState<Object>
            // This runs on every call, so the state always holds the latest a, even right after it
            // was created with that value.
            i.value = a
            return i
        }

        @JvmStatic
        fun buildJvmName(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
            // Built-in classes map to their Java counterparts, such as kotlin.String to
            // java/lang/String; other classes use their own computed internal name.
            val classId = JavaToKotlinClassMap.mapKotlinToJava(classDescriptor.fqNameSafe.toUnsafe())
            val internalName = if (classId != null) {
                JvmClassName.internalNameByClassId(classId)
            } else {
                computeInternalName(classDescriptor)
            }
            return "$internalName.$jvmDescriptor"
        }

        @JvmStatic
        fun addIfNotEmpty(list: ArrayList<String>, value: QueryResult<String>): Unit {
            val i = value.value
            // TextUtils.isEmpty is true for both null and "", so neither is added.
            if (!TextUtils.isEmpty(i)) {
                list.add(i)
            }
        }

        // Hands the entries to block in batches of at most 999.
        @JvmStatic
        fun <K, V> processInChunks(
            map: ArrayMap<K, V?>,
            keepValues: Boolean,
            block: (ArrayMap<K, V?>) -> Unit
        ): Unit {
            // One map is reused for every batch and cleared after each call, so block must not
            // keep a reference to it.
            val chunk = ArrayMap<K, V?>(999)
            val size = map.size
            var i = 0
            var count = 0
            while (i < size) {
                if (keepValues) {
                    chunk.put(map.keyAt(i), map.valueAt(i))
                } else {
                    // Without keepValues only the keys are passed, with null values for block to
                    // fill in.
                    chunk.put(map.keyAt(i), null)
                }
                i++
                count++
                if (count == 999) {
                    block(chunk)
                    if (!keepValues) {
                        // Copies the batch's values, as block left them, back into map.
                        map.putAll(chunk)
                    }
                    chunk.clear()
                    count = 0
                }
            }
            // Handles the last partial batch: 2000 entries give batches of 999, 999 and 2, and an
            // empty map never calls block.
            if (count > 0) {
                block(chunk)
                if (!keepValues) {
                    map.putAll(chunk)
                }
            }
        }

    }
}
