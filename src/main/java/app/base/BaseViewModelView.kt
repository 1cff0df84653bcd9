/*
 * Binds a custom layout to a BaseViewModel that it holds only through a WeakReference, so the view
 * never keeps the model alive. Setting viewModel while the view is attached binds at once;
 * otherwise binding waits for onAttachedToWindow. Binding installs a listener that forwards
 * property changes to onPropertyChanged. Detaching removes that listener and forgets which model
 * was bound last.
 */
package app.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import util.ref.WeakHolder
import app.state.BaseViewModel
import events.MessageBus
import java.lang.ref.WeakReference
import java.util.HashMap

abstract class BaseViewModelView<T : BaseViewModel>(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet),
    ActivityResultListener {
    var viewModelRef: WeakReference<T>? = null
    val viewModelHolder: WeakHolder<T> = WeakHolder()
    var listener: ((String) -> Unit)? = null

    val components = HashMap<String, ViewComponent>()
    abstract fun getLayoutId(): Int


    /**
     * Components are keyed by class name; a missing entry makes the cast throw.
     */
    inline fun <reified T : ViewComponent> getComponent(): T =
        (components.get(T::class.java.name) as T)


    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is skipped in the layout editor preview, while onDetachedFromWindow always
        // unregisters.
        if (isInEditMode.not()) {
            MessageBus.getDefault().register(this)
        }
        bindViewModel()
    }

    open fun onPropertyChanged(viewModel: T, propertyName: String) {

    }


    fun bindViewModel() {
        viewModel?.let {
            val property = { propertyName: String -> onPropertyChanged(it, propertyName) }
            listener = property
            val listener2 = listener
            it.propertyListener = listener2
            if (it is BaseViewModel) {
                it.initialize()
            }
            // onViewModelChanged fires only for a model different from the last bound one.
            // Detaching clears viewModelHolder, so re-attaching fires it again for the same model.
            if (viewModelHolder.ref != it) {
                onViewModelChanged(it)
            }
            viewModelHolder.ref = it
        }
    }

    open fun onViewModelChanged(viewModel: T) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MessageBus.getDefault().unregister(this)
        viewModel?.let {
            // Clears the listener only if it is still this view's, so a listener that another view
            // installed since then is left alone.
            if (it.propertyListener == listener) {
                it.propertyListener = null
            }
        }
        viewModelHolder.ref = null
        listener = null
    }

    @Suppress("UNCHECKED_CAST")
    open fun <V : BaseViewModel> setViewModelAsNotify(notifyVm: V) {
        viewModel = notifyVm as T
    }

    init {


        // Runs during construction, before subclass properties are initialized, so getLayoutId
        // must not depend on them.
        if (getLayoutId() != 0) {
            val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater")
            (service as LayoutInflater).inflate(getLayoutId(), this)
        }
    }

    var viewModel: T?
        get() = viewModelRef?.let {
            it.get()
        }
        set(value) {
        // Setting the same model again does nothing. Setting null drops the reference without
        // removing a listener that is already installed.
        if (value != viewModelRef?.get()) {
            if (value == null) {
                viewModelRef = null
            } else {
                viewModelRef = WeakReference(value)
                if (isAttachedToWindow) {
                    bindViewModel()
                }
            }
        }
    }

    open fun getView(): View {
        return this
    }


    inline fun <reified T : BaseViewModel> getViewModelFromProvider(): T {
        // Throws unless the context is an AppCompatActivity; the model is scoped to that activity.
        return ViewModelProviders.of(context as AppCompatActivity).get(T::class.java)
    }
}
