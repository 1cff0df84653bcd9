/*
 * Chooses what get returns by kind: 0 gives the ClassHeader held by a ClassResolver, 1 wraps
 * strings from another provider, and any other kind gives a mapper.
 */
package app.di5

import app.actions.ResourceStrings
import app.listing.mapper.ListingEntityMapper
import com.google.android.gms.internal.measurement.l2_2
import javax.inject.Provider as InstanceProvider
import javax.inject.Provider
import header.ClassHeader
import dagger.internal.Preconditions as DependencyInjector
import module.ResourceStringsModule
import strings.ResourceStringsAdapter

/**
 * Fabrique de [Provider] à plusieurs usages, choisis par [kind].
 */
class ProviderFactory : Provider<Any> {
    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(module: ResourceStringsModule, source: InstanceProvider<ResourceStrings>) {
        // This constructor always selects the strings branch and does not keep the module.
        kind = 1
        target = source
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                val header = (target as ClassResolver).classDataSource as ClassHeader
                DependencyInjector.checkNotNull(header)
                return header
            }
            1 -> {
                val strings = (target as InstanceProvider<*>).get() as ResourceStrings
                // Each call fetches the strings again and returns a new adapter.
                return ResourceStringsAdapter(strings)
            }
            else -> {
                (target as l2_2).javaClass
                // The cast above only checks the target's type; a new mapper is made on each call.
                return ListingEntityMapper()
            }
        }
    }
}
