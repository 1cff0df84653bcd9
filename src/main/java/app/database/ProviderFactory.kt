/*
 * A Dagger factory whose constructor picks the product. The InstanceFactory constructor sets kind
 * 0, and get() wraps the held LorvaLinActivity in a new LorvaLinRouter. The ThemeSettings
 * constructor sets kind 1, and get() returns a new TimeProvider.
 */
package app.database

import app.actions.TimeProvider
import app.database.LorvaLinModule as DBUtil
import app.session2.LorvaLinRouter
import settings.ThemeSettings
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity

class ProviderFactory : dagger.internal.Factory<Any> {

    // Selects which object get() creates
    @JvmField
    val kind: Int

    /**
     * Holds an InstanceFactory for kind 0 and a ThemeSettings for kind 1.
     */
    @JvmField
    val source: Any

    constructor(source: ThemeSettings) {
        kind = 1
        this.source = source
    }

    constructor(dbUtil: DBUtil?, source: dagger.internal.InstanceFactory<*>) {
        kind = 0
        this.source = source
    }

    override fun get(): Any = when (kind) {
        0 -> {
            // Throws ClassCastException if the held instance is not a LorvaLinActivity.
            val activity = (source as dagger.internal.InstanceFactory<*>).get() as LorvaLinActivity
            LorvaLinRouter(activity)
        }
        else -> {
            (source as ThemeSettings).javaClass
            TimeProvider()
        }
    }
}
