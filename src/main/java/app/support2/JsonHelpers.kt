/*
 * Collects static helpers for JSON error reporting and number parsing, and also for packing values
 * into longs, view bounds, paragraph painting, lookahead roots and focus direction mapping. The
 * error builders share abbreviateInput, so long JSON input is trimmed either around the failing
 * offset or to its tail. Number parsing guards against very long strings and extreme BigDecimal
 * scales before and after conversion.
 */
package app.support2

import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import animation.Easing
import animation.TweenSpec
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import common.Brush
import app.serialization.SerialDescriptor
import drawing.DrawStyle
import focus.FocusDirection
import focus.FocusInteropUtils
import geometry.Rect
import graphics.Canvas
import graphics.Shadow
import json.JsonItem
import java.math.BigDecimal
import java.util.ArrayList
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import lexer.JsonReader
import node.LookaheadDelegate
import style.TextDecoration
import uitext.MultiParagraph
import unit.TextUnit

open class JsonHelpers {

    companion object {
        private const val NUMBER_LENGTH_GUARD = 10000

        @JvmStatic
        fun jsonTokenError(location: Int, message: String): JsonDecodingException =
            kotlinx.serialization.json.internal.JsonDecodingException(
                if (location < 0) message else "Unexpected JSON token at offset $location: $message"
            )

        @JvmStatic
        fun jsonInputError(message: String, location: Int, input: CharSequence): JsonDecodingException =
            jsonTokenError(location, "$message\nJSON input: ${abbreviateInput(location, input)}")

        @JvmStatic
        fun checkNumberLength(s: String) {
            if (s.length > NUMBER_LENGTH_GUARD) {
                throw NumberFormatException("Number string too large: " + s.substring(0, 30) + "...")
            }
        }

        /** Shortens long input to the part around [location], or to its tail when [location] is -1. */
        @JvmStatic
        fun abbreviateInput(location: Int, text: CharSequence): CharSequence {
            // Inputs shorter than 200 characters are returned whole. For length 500 and location
            // 100, the result is "....." plus characters 70 to 129 plus ".....". At location 10
            // the window starts at 0 with no prefix.
            if (text.length >= 200) {
                val hf = "....."
                if (location != -1) {
                    val minIndex = location - 30
                    val maxIndex = location + 30
                    val prefix = if (minIndex <= 0) "" else hf
                    val suffix = if (maxIndex >= text.length) "" else hf
                    val start = if (minIndex < 0) 0 else minIndex
                    val length = text.length
                    return prefix + text.subSequence(start, if (maxIndex > length) length else maxIndex).toString() + suffix
                }
                // With no location the last 60 characters are kept, behind a "....." prefix.
                val start = text.length - 60
                if (start > 0) {
                    return hf + text.subSequence(start, text.length).toString()
                }
            }
            return text
        }

        @JvmStatic
        fun specialFloatEncodingError(value: Number, s: String): JsonEncodingException =
            JsonEncodingException(
                "Unexpected special floating-point value $value. By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                    "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateInput(-1, s)}"
            )

        @JvmStatic
        fun specialFloatDecodingError(value: Number, key: String, s: String): JsonDecodingException =
            jsonTokenError(
                -1,
                "Unexpected special floating-point value $value with key $key. By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                    "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateInput(-1, s)}"
            )

        @JvmStatic
        fun invalidMapKeyError(kind: SerialDescriptor): JsonEncodingException {
            return JsonEncodingException(
                "Value of type '${kind.serialName}' can't be used in JSON as a key in the map. " +
                        "It should have either primitive or enum kind, but its kind is '${kind.kind}'.\n" +
                        "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )
        }

        @JvmStatic
        fun throwTrailingCommaError(
            reader: JsonReader,
            errorMsgObject: String
        ) {
            val error =
                "Trailing comma before the end of JSON $errorMsgObject"
            val hints =
                "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them."
            // Points the failure one character before the reader's current position, at the comma
            // itself.
            reader.failAt(reader.currentPosition - 1, error, hints)
        }

        @JvmStatic
        fun throwTrailingCommaObjectError(reader: JsonReader) {
            throwTrailingCommaError(reader, "object")
        }

        @JvmStatic
        fun throwSpecialFloatError(reader: JsonReader, value: Number) {
            val error =
                    "Unexpected special floating-point value $value. ${"By default, non-finite floating point values are prohibited because they do not conform JSON specification"}"
            val endMessage =
                    "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
            reader.fail(error, hint = endMessage)
        }

        /** Packs a float into the high half and two flags into the low bits. */
        @JvmStatic
        fun packFloatAndFlags(value: Float, first: Boolean, second: Boolean): Long {
            // The flags sit in bits 0 and 1 and the float's raw bits sit in the high half. For
            // example, 1.5f with true and false gives the bits of 1.5f shifted left 32, ORed with
            // 1.
            return (((if (first) 1L else 0L) or (if (second) 2L else 0L)) and 0xffffffffL) or
                (value.toRawBits().toLong() shl 32)
        }

        /** Bounds of [view] relative to [composeView], both taken from their window locations. */
        @JvmStatic
        fun boundsInComposeView(view: View, composeView: AndroidComposeView): Rect {
            // The shared temporary array is reused for both lookups, so the view's coordinates
            // must be copied out before the compose view overwrites them.
            val location = FocusInteropUtils.tempCoordinates
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            composeView.getLocationInWindow(location)
            val composeLeft = location[0]
            val composeTop = location[1]
            // For a 30 by 20 view at window position 100,200 under a compose view at 40,50, this
            // gives Rect(60, 150, 90, 170).
            val x = (left - composeLeft).toFloat()
            val y = (top - composeTop).toFloat()
            return Rect(x, y, view.width + x, view.height + y)
        }

        /** Paints each paragraph and moves the canvas down by its height. */
        @JvmStatic
        fun paintParagraphs(
            multiParagraph: MultiParagraph,
            canvas: Canvas,
            brush: Brush,
            alpha: Float,
            shadow: Shadow?,
            decoration: TextDecoration?,
            drawStyle: DrawStyle?
        ) {
            val infoList = multiParagraph.paragraphInfoList
            val size = infoList.size
            // The translations add up and are not undone here, so afterward the canvas is shifted
            // down by the total height of all paragraphs.
            for (i in 0 until size) {
                val info = infoList[i]
                info.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle)
                canvas.translate(0.0f, info.paragraph.height)
            }
        }

        @JvmStatic
        fun rootLookaheadDelegate(delegate: LookaheadDelegate): LookaheadDelegate {
            var root = delegate.coordinator.layoutNode
            // Climbs from this node through each parent's lookahead root until the parent has
            // none; a missing delegate at the end throws from the non-null assertion.
            while (root.parentNode()?.lookaheadRoot != null) {
                root = root.parentNode()!!.lookaheadRoot!!
            }
            return root.nodes.outerCoordinator.lookaheadDelegate()!!
        }

        @JvmStatic
        fun doubleToSp(value: Double): Long {
            // The double is narrowed to float before packing, so precision beyond float is lost;
            // it uses the same type constant as intToSp.
            return packTextUnit(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun intToSp(value: Int): Long {
            return packTextUnit(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun invalidApplier() {
            throw IllegalStateException("Invalid applier")
        }

        /** Combines a unit type with the raw bits of [value]. */
        @JvmStatic
        fun packTextUnit(type: Long, value: Float): Long {
            // The float bits are masked to the low 32 bits, so a negative value cannot sign-extend
            // over the type bits in the high half.
            val packed = type or (value.toRawBits().toLong() and 0xffffffffL)
            val unitTypes = TextUnit.unitTypes
            return packed
        }

        @JvmStatic
        fun parseBigDecimal(s: String): BigDecimal {
            // The length guard runs first, and an absolute scale of 10000 or more is then
            // rejected. For example, "1e-20000" parses to scale 20000 and throws.
            checkNumberLength(s)
            val decimal = BigDecimal(s)
            if (Math.abs(decimal.scale().toLong()) >= 10000L) {
                throw NumberFormatException("Number has unsupported scale: $s")
            }
            return decimal
        }

        @JvmStatic
        fun parseStringArray(s: String?): ArrayList<String>? {
            return try {
                val list = ArrayList<String>()
                // Items that are not strings are skipped, and a parse failure is logged and gives
                // null instead of a list.
                for (item in JsonItem.parser.parse(s).optList().items) {
                    if (item.stringOrNull() != null) {
                        list.add(item.optString())
                    }
                }
                list
            } catch (e: JsonException) {
                UALog.e(e, "Unable to parse string array from string: $s")
                null
            }
        }

        /** Maps an Android focus direction constant to a focus direction. */
        @JvmStatic
        fun toFocusDirection(direction: Int): FocusDirection? {
            // Any value not listed, such as 0, gives null.
            return when (direction) {
                1 -> FocusDirection(2)
                2 -> FocusDirection(1)
                17 -> FocusDirection(3)
                33 -> FocusDirection(5)
                66 -> FocusDirection(4)
                130 -> FocusDirection(6)
                else -> null
            }
        }

        @JvmStatic
        fun <T> tween(durationMillis: Int, easing: Easing): TweenSpec<T> {
            // The delay is always zero.
            return TweenSpec(durationMillis, 0, easing)
        }

        /** Clamps [value] to 0..1 into [out]; values too far outside become NaN. Returns 1 unless NaN. */
        @JvmStatic
        fun writeClampedComponent(value: Float, out: FloatArray, index: Int): Int {
            // Values below zero clamp to 0 and values above one clamp to 1. If clamping moved the
            // value by more than 1.05e-06 it becomes NaN instead. For example, 1.0000005 stores
            // 1.0 and returns 1, while 1.1 stores NaN and returns 0. A NaN input passes every
            // comparison unchanged and also returns 0.
            var clamped = 0.0f
            if (!(value < 0.0f)) {
                clamped = value
            }
            if (clamped > 1.0f) {
                clamped = 1.0f
            }
            if (Math.abs(clamped - value) > 1.05e-06f) {
                clamped = Float.NaN
            }
            out[index] = clamped
            return if (!clamped.isNaN()) 1 else 0
        }
    }
}
