/*
 * Fragment base that gets its view model of class viewModelClass from the fragment's own
 * ViewModelStore through the Android view model factory. It sends the model's property changes to
 * onPropertyChanged from onStart until onPause, and again from each onResume until the next
 * onPause or onStop. The listener is set in onStart and onResume and cleared in onPause and
 * onStop, and initialize runs on every start.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import app.state.BaseViewModel
import kotlin.reflect.KClass

abstract class ViewModelFragment<T : BaseViewModel> : Fragment()
{
    /**
     * A provider is built on each access, but the store returns one instance per class, so
     * repeated reads share the same model. Access throws while the fragment is detached.
     */
    open val viewModel: T get() {
        val application = (activity ?: throw IllegalStateException("Can't create ViewModelProvider for detached fragment")).application
                ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
        return ViewModelProvider(viewModelStore, AndroidViewModelFactory.getInstance(application)).get(viewModelClass.java)
    }

    /**
     * Default does nothing; subclasses override it to react to a named property change.
     */
    open fun onPropertyChanged(propertyName: String) = Unit

    override fun onPause() {
        super.onPause()
        viewModel.propertyListener = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.propertyListener = { onPropertyChanged(it) }
    }

    override fun onStart() {
        super.onStart()
        viewModel.propertyListener = { onPropertyChanged(it) }
        viewModel.initialize()
    }

    override fun onStop() {
        super.onStop()
        viewModel.propertyListener = null
    }

    abstract val viewModelClass: KClass<T>
}
