/*
 * call() reads the manager's purpose and vendor ids when it runs, not at construction, so it
 * writes whatever ids the manager holds at that moment.
 */
package consent

import java.util.concurrent.Callable

/**
 * Gives (agreed) or refuses the consent for the manager's purposes and vendors; the SDK keeps the
 * choice. Returns whether the stored status changed.
 */
class UserConsentUpdate(val agreed: Boolean, val manager: ConsentManager) : Callable<Boolean> {

    override fun call(): Boolean {
        // toSet drops any duplicate ids.
        val purposes = manager.purposeIds.toSet()
        val vendors = manager.vendorIds.toSet()
        return if (agreed) {
            // Agreeing puts the purposes and the vendors in the first set of their group of four;
            // all other sets are passed empty.
            manager.didomi.setUserStatus(
                purposes, emptySet(), emptySet(), emptySet(),
                vendors, emptySet(), emptySet(), emptySet()
            )
        } else {
            // Refusing puts them in the second set of each group instead, again with the other
            // sets empty.
            manager.didomi.setUserStatus(
                emptySet(), purposes, emptySet(), emptySet(),
                emptySet(), vendors, emptySet(), emptySet()
            )
        }
    }
}
