/*
 * Extension helpers that turn search filter values into strings and Bundle entries.
 */
package app.ads3

import android.os.Bundle
import app.filters.TransactionType
import kotlin.math.abs
import kotlin.math.floor

/**
 * Each non-empty string must have at least two characters, or substring throws.
 */
fun List<String>.firstTwoCharsOfNonEmpty() = filter { it.isNotEmpty() }.map { it.substring(0, 2) }.distinct().toCollection(ArrayList())

/**
 * Drops the sign and rounds down: as a price 12345 gives 12300 and -250 gives 200; otherwise 12345
 * gives 10000.
 */
fun Int.roundToMagnitude(isPrice: Boolean): Int {
    val magnitude = if (isPrice) 100.0 else 10000.0
    return (floor(abs(toDouble() / magnitude)) * magnitude).toInt()
}

fun IntArray.mapProgramFlags() = map {
    if(it in TransactionType.PROGRAM.value) "2" else "1"
}.distinct().toCollection(ArrayList())

/**
 * Only an exact match on the whole array picks 1, 9 or 5; any other array gives 2.
 */
fun IntArray.rentalCategoryCode() = when {
        this contentEquals TransactionType.RENT.value -> "1"
        this contentEquals TransactionType.PROGRAM.value -> "9"
        this contentEquals TransactionType.LIFETIME.value -> "5"
        else -> "2"
    }

fun Iterable<*>.joinWithComma() = joinToString(separator = ",")

fun Bundle.putNonZeroInt(key: String, value: Int) {
    if (value != 0) putString(key, value.toString())
}
