/*
 * Binds item_about_price. setViewModel marks bit 1 and requests a rebind, and executeBindings
 * hands the model's data items to the list whenever any bit is pending.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel2.DataViewModel
import com.valrolio.android.R
import ui.binding.BindingAdapters

/**
 * Binding of item_about_price: the list of the about-price items of [viewModel]'s data.
 */
class ItemAboutPriceBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {

    @JvmField
    val entityList: RecyclerView = root.findViewById<RecyclerView>(R.id.entity_list)!!

    private var viewModel: DataViewModel? = null

    // 1: view model, 2: full rebind
    private var dirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun setViewModel(viewModel: DataViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // The flags are taken and cleared under the lock, so a setter running during binding
        // leaves its bit for the next pass.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        // 3 masks both bits, so either a new model or a full rebind refills the list; with no
        // model or no data, null is passed.
        if (flags and 3L != 0L) {
            BindingAdapters.setRecyclerItems(entityList, viewModel?.data?.items)
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setter.
        return false
    }
}
