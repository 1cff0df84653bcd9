/*
 * Watches a modifier local that holds an IntrinsicMeasurer and invokes the callback only when the
 * value read differs from the last one seen, storing it in currentValue first. Equality and
 * hashing depend only on the callback, with equals comparing it by identity.
 */
package app.callbacks

import modifier.ModifierLocalConsumer
import modifier.ModifierLocalReadScope

class LocalObserver(@JvmField val callback: Function1<IntrinsicMeasurer, Unit>) : ModifierLocalConsumer {

    @JvmField
    var currentValue: IntrinsicMeasurer? = null

    override fun equals(value: Any?): kotlin.Boolean {
        if (this === value) {
            return true
        }
        return value is LocalObserver && value.callback === callback
    }

    override fun onModifierLocalsUpdated(valueResolver: ModifierLocalReadScope) {
        val value = valueResolver.current(IntrinsicMeasurerLocal.key)
        // Uses equals, so a new but equal measurer does not fire the callback; null counts as a
        // value, so a change to or from null does fire it.
        if (value != currentValue) {
            currentValue = value
            callback.invoke(value)
        }
    }

    override fun hashCode(): Int = callback.hashCode()
}
