/*
 * Each type holds an array of ids, so lookups test membership rather than equality.
 */
package app.filters

/**
 * A kind of transaction a search or a listing is about, with the transaction type ids the API
 * gives it. A sale search asks for OLD, LIFETIME and PROGRAM together (1, 5 and 4).
 */
enum class TransactionType(val value: IntArray) {
    OLD(intArrayOf(1)),
    RENT(intArrayOf(2)),
    PROGRAM(intArrayOf(4)),
    LIFETIME(intArrayOf(5));

    companion object {
        /**
         * The type whose ids hold [id], or null for an id no type has.
         */
        @JvmStatic
        fun fromId(id: Int): TransactionType? = values().find { id in it.value }
    }
}
