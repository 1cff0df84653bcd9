/*
 * Holds shared save and restore pairs for persisted values, each created once when the object is
 * first initialized. Most are built as CrossProcessLock with 2, a saver and a restorer, and a few
 * as CodecPair. Other code reads their decoder or monitor: ItemFilter kind 0 restores parts of a
 * saved list through nullableLongCodec, sizeCodec and zoneCodec. encodeNonNull saves a nullable
 * value and falls back to false. LongEncoder and LongDecoder form the pair behind longOrBoolCodec.
 */
package app.mappers

import app.common.BoolRestorers
import app.common.UrlRestorers
import app.extras.OffsetSavers
import app.saving.SaveContext
import app.saving.Saveable
import app.sync2.CrossProcessLock
import app.units.Duration64
import work.runtime.ColorConversions

/**
 * Paired save and restore functions for persisted values.
 */
object Codecs {
    @JvmField
    val intCodec = CrossProcessLock(2, IntSavers(0), IntRestorers(0))

    @JvmField
    val listCodec = CrossProcessLock(2, ListSavers(0), ListRestorers(0))

    @JvmField
    val nullableIntCodec = CrossProcessLock(2, IntSavers(1), NullableIntRestorers(1))

    @JvmField
    val boolCodec = CrossProcessLock(2, BoolSavers(1), BoolRestorers(2))

    @JvmField
    val floatCodec = CrossProcessLock(2, FloatSavers(1), FloatRestorers(1))

    @JvmField
    val stringCodec = CrossProcessLock(2, StringSavers(0), StringRestorers(0))

    @JvmField
    val timestampCodec = CrossProcessLock(2, TimestampSaver(), TimestampRestorers(0))

    /**
     * The restorer here is ItemFilter kind 0, which reads a list of at least nine elements back
     * into a SettingsRecord.
     */
    @JvmField
    val durationCodec = CrossProcessLock(2, DurationSaver(), ItemFilter(0))

    @JvmField
    val urlCodec = CrossProcessLock(2, UrlSaver(), UrlRestorers(1))

    @JvmField
    val uuidCodec = CrossProcessLock(2, UuidSavers(1), NullableIntRestorers(0))

    @JvmField
    val enumCodec = CrossProcessLock(2, BoolSavers(0), BoolRestorers(1))

    @JvmField
    val decimalCodec = CrossProcessLock(2, FloatSavers(0), FloatRestorers(0))

    /**
     * ItemFilter kind 0 calls this pair's monitor to restore the Location at index 3 of a saved
     * list.
     */
    @JvmField
    val sizeCodec = CrossProcessLock(2, SizeSavers(0), SizeRestorers(0))

    @JvmField
    val pointCodec = CrossProcessLock(2, PointSaver(), PointRestorers(0))

    @JvmField
    val rectCodec = CrossProcessLock(2, UuidSavers(0), RectRestorers(0))

    /**
     * Kotlin runs property initializers and init blocks in the order written, so this runs after
     * rectCodec is set and before colorCodec and every later field.
     */
    init {
        // constructed without being stored
        CrossProcessLock(2, SpareSavers(0), SpareRestorers(0))
    }

    @JvmField
    val colorCodec = CrossProcessLock(2, ColorSavers(0), ColorRestorers(0))

    /**
     * Stores a [Duration64] either as an [Int] or as `false` for a missing entry.
     */
    @JvmField
    val longOrBoolCodec = CodecPair(LongEncoder, LongDecoder)

    /**
     * ItemFilter kind 0 passes index 2 of a saved list to this pair's decoder and requires a
     * non-null result.
     */
    @JvmField
    val nullableLongCodec = CodecPair(NullableLongSaver(), NullableLongRestorers(0))

    @JvmField
    val spanCodec = CodecPair(SpanSavers(0), SpanRestorers(0))

    @JvmField
    val dateCodec = CrossProcessLock(2, DateSaver(), DateRestorers(0))

    @JvmField
    val offsetCodec = CrossProcessLock(2, OffsetSavers(1), OffsetRestorers(0))

    /**
     * ItemFilter kind 0 calls this pair's monitor to restore the Cover at index 5 of a saved list.
     */
    @JvmField
    val zoneCodec = CrossProcessLock(2, ZoneSavers(0), ZoneRestorers(0))

    /**
     * Saves [value] with [saveable], or returns `false` if the value or its saved form is null.
     */
    @JvmStatic
    fun <T : Saveable<Original, S>, Original, S> encodeNonNull(
        value: Original?,
        saveable: T,
        state: SaveContext
    ): Any = value?.let { saveable.save(state, it) } ?: false

    /**
     * Returns either false or the Int from ColorConversions.toArgb on the raw long, so its output
     * is one of the two forms LongDecoder accepts.
     */
    object LongEncoder : Function2<SaveContext, Duration64, Any> {
        override fun invoke(p1: SaveContext, p2: Duration64): Any {
            // 16L is stored as false
            if (p2.value == 16L) {
                return false
            }
            return ColorConversions.toArgb(p2.value)
        }
    }

    /**
     * A stored false becomes a Duration64 holding Duration64.disabled. Any other input must be an
     * Int, which is widened and shifted left 32 bits, so 3 becomes 3 shl 32 = 12884901888. A null
     * or any other type makes the cast throw.
     */
    object LongDecoder : Function1<Any?, Duration64> {
        override fun invoke(p1: Any?): Duration64 {
            return (p1.takeIf { it == false }?.let { Duration64(Duration64.disabled) } ?: ((p1 as Int).toLong() shl 32)
                    .let { Duration64(it) })
        }
    }
}
