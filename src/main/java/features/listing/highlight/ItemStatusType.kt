/*
 * These are plain constants with no data; how each tag looks is chosen by the code that uses them.
 */
package features.listing.highlight

/**
 * Which highlight tag a listing item carries, which decides how the tag looks; NONE shows none.
 */
enum class ItemStatusType {
    NONE,
    ORPI,
    P_LOCAL,
    SUGGESTION,
    PROGRAM,
    UPDATE
}
