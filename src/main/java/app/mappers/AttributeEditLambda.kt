/*
 * Dispatches on the constructor's kind. Kind 0 saves a LineSpacingStyle as a three-element list.
 * Any other kind turns a JSON object into attribute edits for the scope passed as the first
 * argument, with every set edit placed ahead of every remove edit.
 */
package app.mappers

import com.urbanairship.actions.SetAttributesAction
import json.JsonNode
import json.JsonObject
import style.LineSpacingStyle
import util.Lists
import java.util.Date

class AttributeEditLambda(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p2 as LineSpacingStyle
                // Saved as alignment, trim and a fixed mode
                return Lists.of(
                    *arrayOf(
                        LineSpacingStyle.Alignment(p2.alignment), LineSpacingStyle.Trim(p2.trim), LineSpacingStyle.Mode(0),
                    )
                )
            }
            else -> {
                p2 as JsonObject?
                val actionScope = p1 as SetAttributesAction.a_2.b_2

                // A null object yields no edits at all, before the scope is used.
                if (p2 == null) {
                    return emptyList<Any>()
                }
                val setResults = (p2.map.toMap()["set"] as JsonNode?)
                    ?.optMap()
                    ?.map { (field, h) ->
                        val attribute = when (val value = h.value) {
                            is String -> SetAttributesAction.a_2.e_2.e_3(value)
                            is Number -> SetAttributesAction.a_2.e_2.d_2(value)
                            is Date -> SetAttributesAction.a_2.e_2.a_3(value)
                            else -> throw IllegalArgumentException("Unsupported value type: $value")
                        }
                        SetAttributesAction.a_2.d_2(actionScope, field, attribute)
                    } ?: emptyList()
                // A missing remove key yields no removals; each listed item is read with optString
                // as a field name.
                val removeResults = (p2.map.toMap()["remove"] as JsonNode?)
                    ?.optList()
                    ?.list
                    ?.toList()
                    ?.map { SetAttributesAction.a_2.c_2(actionScope, it.optString()) } ?: emptyList()
                // For example, set holding two fields and remove holding one gives three edits,
                // with the two set edits first.
                return setResults + removeResults
            }
        }
    }

}
