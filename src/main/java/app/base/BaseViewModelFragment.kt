/*
 * Connects a screen to its ScreenViewModel while the screen is visible. onStart routes the model's
 * property changes to onPropertyChanged and calls initialize. onStop removes the listener, so no
 * changes are forwarded between a stop and the next start.
 */
package app.base

import androidx.lifecycle.ViewModelProviders
import app.viewmodel.ScreenViewModel
import kotlin.reflect.KClass

abstract class BaseViewModelFragment<T : ScreenViewModel> : BaseActivity() {

    abstract val viewModelClass: KClass<T>

    fun getViewModel(): T {
        return ViewModelProviders.of(this).get(viewModelClass.java)
    }

    val viewModel: T @JvmName("viewModel") get() = getViewModel()

    open fun onPropertyChanged(propertyName: String) {

    }


    final override fun onStart() {
        super.onStart()
        getViewModel().propertyListener = {
                propertyName: String ->
            onPropertyChanged(propertyName)
        }
        // initialize runs on every start, so it has to tolerate being called more than once.
        getViewModel().initialize()
    }



    final override fun onStop() {
        super.onStop()
        getViewModel().propertyListener = null
    }


}
