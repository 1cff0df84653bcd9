/*
 * A Dagger factory that returns the ListingsViewModel scoped to a LorvaLinFragment. It builds a
 * provider from the fragment's ViewModelStore, the injected factory and the fragment's default
 * creation extras. It then requests ListingsViewModel under a key made of the DefaultKey prefix
 * and the class name, the format androidx uses for its default key.
 */
package app.database

import androidx.lifecycle.U_2
import androidx.lifecycle.W_2
import app.di3.ViewModelFactoryProvider
import app.listings.ListingsViewModel
import com.valrolio.android.features.hidden_listing.view.LorvaLinFragment

class LorvaLinViewModelProvider(
        module: LorvaLinModule?,
        @JvmField val fragmentInstance: dagger.internal.InstanceFactory<*>,
        @JvmField val factoryProvider: ViewModelFactoryProvider,
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        // Reads the object held by the InstanceFactory through field a and casts it to
        // LorvaLinFragment.
        val fragment = fragmentInstance.a as LorvaLinFragment
        val factory = factoryProvider.get() as U_2.b_2
        val viewModelStore: W_2 = fragment.viewModelStore
        val defaultViewModelCreationExtras: U1.a_2 = fragment.defaultViewModelCreationExtras
        val provider = U1.e_2(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = B6.b_2.p(ListingsViewModel::class.java)
        // A null name from n() leaves no usable key, so an IllegalArgumentException is thrown
        // instead.
        val name = modelClass.n()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as ListingsViewModel
    }
}
