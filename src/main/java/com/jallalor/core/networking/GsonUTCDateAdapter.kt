/*
 * Converts java.util.Date to and from JSON strings for Gson. Both directions share one
 * SimpleDateFormat that uses year-month-day, a literal T and 24-hour time to the second, with the
 * US locale and the UTC zone.
 */
package com.jallalor.core.networking

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GsonUTCDateAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {
    private val dateFormat: SimpleDateFormat

    init {
        // No zone offset or milliseconds are written, so a time of 09:05:07.250 UTC is written as
        // "…T09:05:07", and parsed text is always read as UTC.
        dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", DEFAULT_LOCALE).also{
            it.timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        return JsonPrimitive(dateFormat.format(date))
    }

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext,
    ): Date {
        return dateFormat.parse(jsonElement.asString)
    }


    companion object {
        val DEFAULT_LOCALE: Locale = Locale.US
    }
}
