/*
 * Wraps a consent code. isGranted is true for 1 alone, so 0 and 2 both read as not granted.
 */
package s3

/**
 * The user's consent for a set of purposes: 0 unknown (SDK not ready or nothing asked), 1 given
 * for all of them, 2 refused for at least one.
 */
data class ConsentStatus(val value: Int) {

    val isGranted: Boolean
        get() = value == 1
}
