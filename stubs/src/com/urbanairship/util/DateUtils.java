/*
 * Stand-in for the push SDK's DateUtils (not the SDK), written from the app's calls.
 */
package com.urbanairship.util;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;

public final class DateUtils {
    private DateUtils() {
    }

    /**
     * Milliseconds since the epoch of an ISO 8601 date or date-time; one without an offset is
     * taken as UTC, e.g. "2024-05-01T10:00:00" or "2024-05-01 10:00:00.250Z".
     */
    public static long parseIso8601(String value) throws ParseException {
        if (value == null) {
            throw new ParseException("Unable to parse a null date", 0);
        }
        String text = value.trim().replace(' ', 'T');
        try {
            return OffsetDateTime.parse(text).toInstant().toEpochMilli();
        } catch (DateTimeParseException ignored) {
            // Not a date-time with an offset.
        }
        try {
            return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeParseException ignored) {
            // Not a date-time without an offset.
        }
        try {
            return LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new ParseException("Unable to parse date: " + value, 0);
        }
    }
}
