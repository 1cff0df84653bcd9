/*
 * A Dagger factory whose constructor picks what get() builds. The Provider constructor sets kind 0
 * and yields a LocationMapper built from ResourceStrings. The l2_2 constructor sets kind 1 and
 * yields a SearchEntityMapper.
 */
package app.database

import app.actions.ResourceStrings
import app.listing.mapper.SearchEntityMapper
import app.locations.LocationMapper
import com.google.android.gms.internal.measurement.l2_2

class MaProvider : dagger.internal.Factory<Any> {

    // Selects which object get() creates
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind, and get() casts it back accordingly.
     */
    @JvmField
    val source: Any

    constructor(source: l2_2) {
        kind = 1
        this.source = source
    }

    constructor(module: LorvaLinModule?, source: dagger.internal.Provider<*>) {
        kind = 0
        this.source = source
    }

    override fun get(): Any = when (kind) {
        0 -> {
            val x = (source as dagger.internal.Provider<*>).get() as ResourceStrings
            LocationMapper(x)
        }
        else -> {
            (source as l2_2).javaClass
            SearchEntityMapper()
        }
    }
}
