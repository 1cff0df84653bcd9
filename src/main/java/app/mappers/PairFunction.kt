/*
 * Handles two-argument conversions chosen by an integer selector. Selector 0 saves a PackedOffset,
 * turning the unspecified-offset constant into false and anything else into a list of its x and y
 * floats, so ListingsFunction selector 0 can rebuild it. Any other selector registers an address
 * with the given RegistrationOptions on the contact client from Airship, but only while its
 * feature state is enabled, and otherwise logs a warning.
 */
package app.mappers

import com.urbanairship.Airship
import com.urbanairship.UALog
import contacts.AccessChecks
import contacts.ContactClient
import contacts.ContactOperations
import contacts.RegistrationOptions
import geometry.PackedOffset
import app.callbacks.ListHelpers
import messages.MessageFactory

class PairFunction(
    val selector: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (selector) {
            0 -> {
                val right = p2 as PackedOffset?
                // An unspecified offset is saved as false, otherwise as its x and y
                return if (right != null && PackedOffset.sameValue(right.value, 9205357640488583168L)) {
                    false
                } else {
                    // High 32 bits become the first float and low 32 bits the second, undoing the
                    // packing in ListingsFunction selector 0.
                    ListHelpers.of(
                        Float.fromBits((right!!.value shr 32).toInt()),
                        Float.fromBits((0xffffffffL and right.value).toInt()),
                    )
                }
            }
            else -> {
                val address = p1 as String
                val options = p2 as RegistrationOptions
                val contact: ContactClient = Airship.f()
                // When the feature is disabled nothing is queued or dispatched; only the warning
                // is logged.
                if (!AccessChecks.isEnabled(contact.featureState)) {
                    UALog.w(message = MessageFactory(6))
                } else {
                    // The registration is added to the operations queue before dispatch is called
                    // on the scheduler.
                    contact.operations.add(ContactOperations.Registration(address, options))
                    contact.scheduler.dispatch()
                }
                return Unit
            }
        }
    }
}
