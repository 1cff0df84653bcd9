/*
 * On each consent change, re-emits the SDK's ready flag into readyState so subscribers re-read
 * consent.
 */
package consent

import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener

class ConsentChangeListener(val manager: ConsentManager) : EventListener() {

    override fun consentChanged(event: ConsentChangedEvent) {
        manager.readyState.onNext(manager.didomi.isReady)
    }
}
