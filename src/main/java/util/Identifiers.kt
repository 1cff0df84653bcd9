/*
 * Generates a random UUID string; the label is only the message of the null check.
 */
package util

import java.util.UUID

object Identifiers {
    /**
     * A new random UUID as a string. [label] names the value for the non-null check.
     */
    @JvmStatic
    fun newId(label: String): String {
        val id = UUID.randomUUID().toString()
        checkNotNull(id) { label }
        return id
    }
}
