/*
 * Parses container JSON into tag rules, macros and an optional runtime configuration, transforms
 * GIF resources into raw bytes, and reports a setting chosen by the variant number. The companion
 * gathers stateless helpers: cookie-string filtering and value reads, array copies that insert or
 * remove elements, appending values to an Appendable, bit extraction, a feature-support lookup, a
 * cancellation check on an exception's class chain and hint lookup for input connections.
 * parseContainer reads the byte array twice, first for the resource container and then for the
 * runtime list. Each pass maps JSONException and zzoy to its own zzoy message.
 */
package app.container

import com.bumptech.glide.load.engine.Resource
import text.Strings
import androidx.webkit.internal.ApiFeature as BaseFeature
import androidx.webkit.internal.ConditionallySupportedFeature as Feature
import androidx.webkit.internal.WebViewFeatureInternal as FeatureRegistry
import arrays.ArrayCopy
import com.bumptech.glide.load.Encoder
import tags.RuleParser
import tags.ParsedResult
import tags.ContainerResult
import tags.ResourceContainer
import tags.MacroValue
import app.analytics3.PropertiesHolder
import app.analytics3.PendingContinuations
import flags.Decoder
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import io.reactivex.functions.BiFunction as Mapper
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.gtm.zzoy
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.m5_2
import com.bumptech.glide.load.resource.gif.GifDrawable as GifImage
import buffers.ByteBuffers
import bytes.ByteArrayResource
import com.bumptech.glide.load.Options as LoadOptions
import logging.Logging
import java.io.IOException
import java.nio.Buffer
import java.util.Collections
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import widget.HintProvider
import binding.AboutPriceBinding

open class ContainerParser(@JvmField val variant: Int) : Encoder, Decoder {

    companion object {
        @JvmStatic
        fun replaceCookies(s: String?, s2: String?): String? {
            if (s2 != null) {
                val cookieParts = Pattern.compile("; ").split(s2)
                val builder = StringBuilder()
                cookieParts.forEach { part ->
                    if (!part.startsWith("datadome=")) {
                        builder.append("; ").append(part)
                    }
                }
                return Strings.concat(s, builder.toString())
            }
            return s
        }

        @JvmStatic
        fun removePair(i: Int, array: Array<Any?>): Array<Any?> {
            // The new array is two shorter, so an array with fewer than two elements throws
            // NegativeArraySizeException.
            val newArray = arrayOfNulls<Any?>(array.size - 2)
            ArrayCopy.copyIntoDefault(0, i, 6, array, newArray)
            ArrayCopy.copyInto(i, i + 2, array.size, array, newArray)
            return newArray
        }

        @JvmStatic
        fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
            // The new array is one shorter; an empty array throws NegativeArraySizeException.
            val newArray = arrayOfNulls<Any?>(array.size - 1)
            ArrayCopy.copyIntoDefault(0, index, 6, array, newArray)
            ArrayCopy.copyInto(index, index + 1, array.size, array, newArray)
            return newArray
        }

        @JvmStatic
        fun insertPair(array: Array<Any?>, index: Int, element1: Any?, element2: Any?): Array<Any?> {
            // The new array is two longer; the copies leave slots index and index + 1 free, and
            // the two elements are then written into them.
            val newArray = arrayOfNulls<Any?>(array.size + 2)
            ArrayCopy.copyIntoDefault(0, index, 6, array, newArray)
            ArrayCopy.copyInto(index + 2, index, array.size, array, newArray)
            newArray[index] = element1
            newArray[index + 1] = element2
            return newArray
        }

        @JvmStatic
        fun newEmptyResult(): AboutPriceBinding = AboutPriceBinding(null)

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(appendable: Appendable, value: Any?, transform: Mapper<Any?, CharSequence?>?) {
            if (transform != null) {
                appendable.append(transform.invoke(value))
            } else {
                when (value) {
                    null, is CharSequence -> appendable.append(value as CharSequence?)
                    is Char -> appendable.append(value)
                    else -> appendable.append(value.toString())
                }
            }
        }

        @JvmStatic
        fun isEmptyOrNull(s: String?): Boolean? {
            // Never returns null despite the nullable type; null and "" both give true.
            return if (s == null) true else s.isEmpty()
        }

        @JvmStatic
        fun hasDataDomeValue(s: String?): Boolean? {
            if (s == null) return false
            if (!s.startsWith("datadome=")) return false
            return !isEmptyOrNull(getCookieValue(s))!!
        }

        @JvmStatic
        fun getCookieValue(s: String): String {
            // Takes the part after the first "=" up to any ";". For example, "k=v; p=q" gives "v".
            // A string with no "=" gives "".
            val cookieParts = s.split("=")
            return if (cookieParts.size > 1) {
                if (cookieParts[1].contains(";")) cookieParts[1].split(";")[0] else cookieParts[1]
            } else {
                ""
            }
        }

        @JvmStatic
        fun isNotBlank(s: String?): Boolean = s != null && s.trim { it <= ' ' }.isNotEmpty()

        @JvmStatic
        fun getBits(i: Int, offset: Int): Int {
            // Extracts a 5-bit field starting at offset. For example, i = 96 (binary 1100000) with
            // offset 5 gives 3.
            return (i shr offset) and 0x1f
        }

        @JvmStatic
        fun isFeatureEnabled(featureName: String): Boolean {
            // Reading a registry entry makes sure the feature set is initialized.
            val registryEntry: BaseFeature.Entry = FeatureRegistry.entry
            val collection: Collection<*> = Collections.unmodifiableSet(BaseFeature.values)
            val features = HashSet<Feature>()
            for (feature in collection as Collection<Feature>) {
                if (feature.getPublicName() == featureName) {
                    features.add(feature)
                }
            }
            if (features.isEmpty()) {
                throw RuntimeException("Unknown feature $featureName")
            }
            return features.any { it.isSupported() }
        }

        @JvmStatic
        fun isProcessCanceled(e: Throwable): Boolean {
            var clazz: Class<*>? = e.javaClass
            do {
                if (clazz?.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
                clazz = clazz?.superclass
            } while (clazz != null)
            return false
        }

        @JvmStatic
        fun iteratorOf(array: Array<Any?>): kotlin.jvm.internal.b_2<Any?> {
            return kotlin.jvm.internal.b_2(array)
        }

        @JvmStatic
        fun setHintFromParent(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                var widget = view.parent
                while (widget is View) {
                    if (widget is HintProvider) {
                        info.hintText = widget.getHint()
                        break
                    }
                    widget = widget.parent
                }
            }
        }
    }

    /**
     * Variant 5 and variant 6 each read a different supplier; every other value falls back to the
     * g() reading of the first supplier.
     */
    override fun currentValue(): Any {
        return when (variant) {
            5 -> (m5_2.b.get() as l5_2).d()
            6 -> (C4_2.b.get() as B4_2).a()
            else -> (m5_2.b.get() as l5_2).g()
        }
    }

    override fun transform(u: Resource<*>, g: LoadOptions): Resource<*> {
        // The decoder's data is read through a read-only view, so the source buffer's position is
        // not moved.
        val byteBuffer = (u.get() as GifImage).state.loader.decoder.data.asReadOnlyBuffer()
        val safeArray = if (!byteBuffer.isReadOnly && byteBuffer.hasArray()) {
            ByteBuffers.ArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit())
        } else {
            null
        }
        // The backing array is used as it is only if it spans the whole buffer; otherwise the
        // bytes are copied.
        val bytes = if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.size) {
            byteBuffer.array()
        } else {
            val copyBuffer = byteBuffer.asReadOnlyBuffer()
            ByteArray(copyBuffer.limit()).also {
                (copyBuffer as Buffer).position(0)
                copyBuffer.get(it)
            }
        }
        return ByteArrayResource(bytes)
    }

    @Throws(zzoy::class)
    fun parseContainer(bArray: ByteArray?): ParsedResult {
        if (bArray == null) throw zzoy("Cannot parse a null byte[]")
        if (bArray.isEmpty()) throw zzoy("Cannot parse a 0 length byte[]")
        val resourceContainer = try {
            val jsonObject = JSONObject(String(bArray)).get("resource")
            if (jsonObject is JSONObject) {
                val rules = ArrayList<Any?>()
                val macroMap = HashMap<String, MacroValue>()
                val version = jsonObject.optString("version")
                val macrosArray = jsonObject.getJSONArray("macros")
                // Macro instance names are collected first, in array order, because RuleParser
                // needs them to resolve references in tags, predicates and macros.
                val instanceNames = ArrayList<String>()
                for (i in 0 until macrosArray.length()) {
                    instanceNames.add(macrosArray.getJSONObject(i).getString("instance_name"))
                }
                val tags = RuleParser.parseList(jsonObject.getJSONArray("tags"), instanceNames)
                val predicates = RuleParser.parseList(jsonObject.getJSONArray("predicates"), instanceNames)
                val macros = RuleParser.parseList(jsonObject.getJSONArray("macros"), instanceNames) as ArrayList<MacroValue>
                for (macro in macros) {
                    // Macros are keyed by instance name; a later macro with the same name replaces
                    // the earlier one.
                    macroMap[(macro.properties["instance_name"] as PropertiesHolder).toString()] = macro
                }
                val rulesArray = jsonObject.getJSONArray("rules")
                for (i in 0 until rulesArray.length()) {
                    // Each rule is parsed against the already-parsed tags and predicates, so those
                    // lists must be built first.
                    rules.add(RuleParser.parseRule(rulesArray.getJSONArray(i), tags, predicates))
                }
                val container = ResourceContainer(version, rules, macroMap)
                Logging.isLoggable(2)
                container
            } else {
                throw zzoy("Resource map not found")
            }
        } catch (e: JSONException) {
            throw zzoy("The resource data is corrupted. The container cannot be extracted from the JSON data")
        } catch (e: zzoy) {
            throw zzoy("The resource data is invalid. The container cannot be extracted from the JSON data")
        }

        val pendingContinuations = try {
            val jsonObject = JSONObject(String(bArray))
            val runtime = jsonObject.optJSONArray("runtime")
            // With no "runtime" array the runtime configuration is null and the parse still
            // succeeds.
            val config = if (runtime == null) {
                null
            } else {
                val functions = ArrayList<Any?>()
                val resourceObject = jsonObject.get("resource")
                if (resourceObject !is JSONObject) {
                    throw zzoy("Resource map not found")
                }
                resourceObject.optString("version")
                for (i in 0 until runtime.length()) {
                    val value = runtime.get(i)
                    // Empty JSON arrays in the runtime list are skipped; all other values,
                    // including non-array ones, are parsed.
                    if (value !is JSONArray || value.length() != 0) {
                        functions.add(RuleParser.parseValue(value))
                    }
                }
                PendingContinuations(functions)
            }
            if (config != null) {
                Logging.isLoggable(2)
            }
            config
        } catch (e: JSONException) {
            throw zzoy("The resource data is corrupted. The runtime configuration cannot be extracted from the JSON data")
        } catch (e: zzoy) {
            throw zzoy("The resource data is invalid. The runtime  configuration cannot be extracted from the JSON data")
        }

        // The first result is built only to carry the runtime configuration into the returned
        // result next to the container.
        val resourceResult = ParsedResult(Status.e, 0, null, pendingContinuations)
        return ParsedResult(Status.e, 0, ContainerResult(null, null, resourceContainer, 0L), resourceResult.runtimeConfig)
    }
}
