/*
 * Holds a pair of loosely typed values: either a list with a MotionEvent, or an
 * AES/CBC/PKCS5Padding Cipher with a new CipherState.
 */
package app.security

import android.view.MotionEvent
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

class CipherHolder {

    /**
     * first is fixed at construction, while second may be replaced later.
     */
    @JvmField
    val first: Any?

    @JvmField
    var second: Any?

    constructor(first: ArrayList<*>?, second: MotionEvent?) {
        this.first = first
        this.second = second
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    constructor() {
        // Throws the declared exceptions if no provider supports this transformation. The Cipher
        // comes back uninitialized and needs init before use.
        val instance: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        first = instance
        second = CipherState()
    }
}
