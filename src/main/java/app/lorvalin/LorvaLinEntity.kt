/*
 * An id with its dateAdded value, where data-class equality compares both fields.
 */
package app.lorvalin

data class LorvaLinEntity(
    val id: String,
    val dateAdded: Long
)
