/*
 * Keeps two untyped values set by one of three constructors. As a StatusCallback, it passes each
 * delivered result's unwrapped value to the owner, which must then be a StatusObserver.
 */
package ads

import android.os.RemoteException

import callbacks.StatusCallback
import com.urbanairship.json.JsonException
import jsonmodel.JsonNodes
import jsonmodel.JsonObjectNode
import reedsolomon.GaloisField
import reedsolomon.GaloisPolynomial
import status.StatusResult
import ui.Appearance

class ConfigParser : StatusCallback {
    val owner: Any?
    val appearance: Any?

    override fun deliver(result: StatusResult) {
        try {
            (owner as StatusObserver).onEvent(result.unwrap())
        } catch (e: RemoteException) {
            // Only a RemoteException is logged and not rethrown; any other exception from the
            // observer still propagates.
            AdsLogger.error("", e)
        }
    }

    constructor(field: GaloisField) {
        owner = field
        appearance = arrayListOf<Any>().also { items ->
            items.add(GaloisPolynomial(field, intArrayOf(1)))
        }
    }

    constructor(owner: Any?, color: Any?) {
        this.owner = owner
        appearance = color
    }

    @Throws(JsonException::class)
    constructor(json: JsonObjectNode) {
        // owner is null when "disabled" is absent, and appearance is null when the "appearance"
        // object is missing.
        owner = json.opt("disabled")?.getBoolean(false)
        appearance = JsonNodes.optionalObject(json, "appearance")?.let { Appearance(it) }
    }
}
