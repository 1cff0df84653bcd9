/*
 * Maps a consent state to status 1 when Didomi reports every purpose granted, and to 2 when any
 * purpose is not.
 */
package u3

import io.didomi.sdk.Didomi
import s3.ConsentState
import s3.ConsentStatus

/**
 * Reads the user's stored choices for the purposes of a consent state.
 */
class ConsentStatusMapper(val didomi: Didomi) : (ConsentState) -> ConsentStatus {

    override fun invoke(state: ConsentState): ConsentStatus {
        if (state.purposes.isEmpty()) {
            // No purposes gives status 0, where all() alone would give 1.
            return ConsentStatus(0)
        }
        val granted = state.purposes.all { didomi.getUserConsentStatusForPurpose(it.id) }
        return ConsentStatus(if (granted) 1 else 2)
    }
}
