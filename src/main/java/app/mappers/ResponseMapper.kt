/*
 * Function object whose caseIndex selects one of ten conversions on an untyped argument. Cases 0
 * and 1 rebuild values from positional lists, decoding each nested element through a codec's
 * monitor function. The remaining cases cast a single value and then return it, transform it, or
 * log a Throwable and return Unit. Every case casts its argument without checking first, so an
 * argument of the wrong type throws ClassCastException.
 */
package app.mappers

import app.serialization.SerializedValue
import com.urbanairship.Airship
import app.listing5.LocationPlace
import logging.Logger

class ResponseMapper(
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {

        0 -> {
            // Expects at least four elements in west, east, south, north order; a shorter list
            // throws IndexOutOfBoundsException.
            p1 as List<*>
            val p1_0 = p1[0]
            val p1_1 = p1[1]
            val p1_2 = p1[2]
            val p1_3 = p1[3]

            // Each side is optional: false and null both decode to null, so a Bounds may carry any
            // subset of its four sides.
            val value = if (p1_0 == false || p1_0 == null){
                null
            } else {
                ((Codecs.urlCodec.monitor as (Any?) -> Any?)(p1_0)) as Bound?
            }

            val value2 = if (p1_1 == false || p1_1 == null){
                null
            } else {
                ((Codecs.urlCodec.monitor as (Any?) -> Any?)(p1_1)) as Bound?
            }

            val value3 = if (p1_2 == false || p1_2 == null){
                null
            } else {
                ((Codecs.urlCodec.monitor as (Any?) -> Any?)(p1_2)) as Bound?
            }

            val value4 = if (p1_3 == false || p1_3 == null){
                null
            } else {
                ((Codecs.urlCodec.monitor as (Any?) -> Any?)(p1_3)) as Bound?
            }

            Bounds(
                west = value,
                east = value2,
                south = value3,
                north = value4
            )
        }

        1 -> {
            // Expects five elements: kind, encoded content, start, end and text; the kind and the
            // three scalars must be non-null or the !! throws.
            p1 as List<*>
            val p1_0 = (p1[0] as AnnotationKind?)!!
            val p1_1 = p1[1]
            val p1_2 = (p1[2] as Int?)!!
            val p1_3 = (p1[3] as Int?)!!
            val p1_4 = (p1[4] as String?)!!

            // The kind's ordinal picks the codec for the content element, e.g. ordinal 2 decodes
            // it with boolCodec as a Flag, while ordinal 6 takes it as a plain String wrapped in
            // TextContent.
            when (p1_0.ordinal) {
                0 -> {

                    val value = if (p1_1 == false || p1_1 == null){
                        null
                    } else {
                        ((Codecs.durationCodec.monitor as (Any?) -> Any?)(p1_1)) as SettingsRecord?
                    }

                    // A span requires content, so a false or null element fails here with
                    // NullPointerException.
                    val value3 = value!!

                    TextChange.Span(
                        text = p1_4,
                        start = p1_2,
                        end = p1_3,
                        content = value3
                    )
                }

                1 -> {

                    val value4 = if (p1_1 == false || p1_1 == null){
                        null
                    } else {
                        ((Codecs.urlCodec.monitor as (Any?) -> Any?)(p1_1)) as Bound?
                    }

                    val value5 = value4!!

                    TextChange.Span(
                        text = p1_4,
                        start = p1_2,
                        end = p1_3,
                        content = value5
                    )
                }

                2 -> {

                    val value6 = if (p1_1 == false || p1_1 == null){
                        null
                    } else {
                        ((Codecs.boolCodec.monitor as (Any?) -> Any?)(p1_1)) as Flag?
                    }

                    val value7 = value6!!

                    TextChange.Span(
                        text = p1_4,
                        start = p1_2,
                        end = p1_3,
                        content = value7
                    )
                }

                3 -> {

                    val value8 = if (p1_1 == false || p1_1 == null){
                        null
                    } else {
                        ((Codecs.floatCodec.monitor as (Any?) -> Any?)(p1_1)) as ListingHeaderBinding?
                    }

                    val value9 = value8!!

                    TextChange.Span(
                        text = p1_4,
                        start = p1_2,
                        end = p1_3,
                        content = value9
                    )
                }

                4 -> {

                    val value10 = if (p1_1 == false || p1_1 == null){
                        null
                    } else {
                        ((Codecs.stringCodec.monitor as (Any?) -> Any?)(p1_1)) as LinkAnnotation.Url?
                    }

                    val value11 = value10!!

                    TextChange.Span(
                        text = p1_4,
                        start = p1_2,
                        end = p1_3,
                        content = value11
                    )
                }

                5 -> {

                    val value12 = if (p1_1 == false || p1_1 == null){
                        null
                    } else {
                        ((Codecs.timestampCodec.monitor as (Any?) -> Any?)(p1_1)) as LinkAnnotation.Clickable?
                    }

                    val value13 = value12!!

                    TextChange.Span(
                        text = p1_4,
                        start = p1_2,
                        end = p1_3,
                        content = value13
                    )
                }

                6 -> {

                    // Unlike the other branches, only null counts as absent here; a false element
                    // would fail the String cast.
                    val value14 = if (p1_1 == null) {
                        null
                    } else {
                        p1_1 as String
                    }

                    val value15 = value14!!

                    TextChange.Span(
                        text = p1_4,
                        start = p1_2,
                        end = p1_3,
                        content = TextContent(value15)
                    )
                }

                else -> {
                    // Reached for kinds whose ordinal is above 6.
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        2 -> {
            // Passes the Long through unchanged; the cast only checks its type.
            p1 as Long
        }

        3 -> {
            p1 as SerializedValue
            Unit
        }

        4 -> {
            p1 as LocationPlace
            // The place name serves as the format pattern with no arguments; a name without %
            // sequences comes back as is.
            String.format(p1.name)
        }

        5 -> {
            p1 as Throwable
            Logger.log("SearchRepository", "loadAds()->Error: $p1 ")
            Unit
        }

        6 -> {
            // Yields null whenever Airship.p returns false for the condition.
            if (Airship.p(p1 as airship.AirshipCondition)) Airship.h() else null
        }

        7 -> {
            p1 as Int
            // Converts a Unicode code point to a string, e.g. 65 gives "A", while a code point
            // above 0xFFFF gives a two-char surrogate pair; an invalid code point throws
            // IllegalArgumentException.
            String(Character.toChars(p1))
        }

        8 -> {
            // Returns true exactly when the argument is null.
            if (p1 != null) false else true

        }

        else -> {
            // Indexes 9 and above, and any negative index, land here.
            p1 as Throwable
            Logger.logError("ListingDataSource", "database error", p1)
            Unit
        }
    }
}
