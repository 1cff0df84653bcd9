/*
 * Turns a ready signal into the set of purposes and vendors that ConsentManager.selectConsent
 * reports on.
 */
package consent

import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor

import s3.ConsentState

class ConsentSelection(
        val manager: ConsentManager,
        val purposeIds: List<String>,
        val vendorIds: List<String>
) : (Boolean) -> ConsentState {
    override fun invoke(it: Boolean): ConsentState {
        // The emitted flag is unused and readiness is read from the SDK; when the SDK is not
        // ready, the result is ConsentState(0).
        if (manager.didomi.isReady) {
            val purposes: Set<Purpose> = if (purposeIds.isEmpty()) {
                manager.didomi.requiredPurposes
            } else {
                // Unknown purpose ids are dropped.
                purposeIds.mapNotNull {
                    manager.didomi.getPurpose(it)
                }.toSet()
            }

            val vendors: Set<Vendor> = if (vendorIds.isEmpty()) {
                manager.didomi.requiredVendors
            } else {
                // Only required vendors are kept, so ids [a, x] with required vendors {a, b} give
                // {a}.
                vendorIds.toSet().let { ids ->
                    manager.didomi.requiredVendors.filter { ids.contains(it.id) }.toSet()
                }
            }

            return ConsentState(purposes, vendors)
        }

        return ConsentState(0)
    }
}
