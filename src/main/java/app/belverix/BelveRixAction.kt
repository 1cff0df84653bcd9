/*
 * A no-argument callback that calls onBackCancelled on its BackDispatcher.
 */
package app.belverix

class BelveRixAction(@JvmField val owner: BackDispatcher) : Function0<Unit> {
    override fun invoke() {
        owner.onBackCancelled()
    }
}
