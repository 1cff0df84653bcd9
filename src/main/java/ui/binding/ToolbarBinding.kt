/*
 * Data binding for a layout holding a toolbar and a RecyclerView, fed by a DataViewModel item.
 * bindItem, the item's observable loadingState and invalidateAll each set a dirty bit, and
 * executeBindings takes and clears the bits under the lock. It picks the toolbar title from the
 * loading flag and fills the list from the item's data through BindingAdapters. On a full rebind
 * it also installs the navigation listener, which runs the action of whatever listingRef still
 * returns.
 */
package ui.binding

import com.valrolio.android.R
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel2.DataViewModel
import com.valrolio.android.generated.callback.OnClickListener as ClickHandler

class ToolbarBinding : ItemBindingBase, ClickHandler.Listener {
    // 1: loading state, 2: item, 4: full rebind, 8/16: loading false/true
    @JvmField
    var dirtyFlags = -1L

    @JvmField
    val toolbar: Toolbar

    @JvmField
    val navigationListener: ClickHandler

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
        super(component, view, os[2] as RecyclerView, null, null) {
        // Slot 2 of the mapped views reaches the base class as recyclerView; slot 0 is the root
        // and slot 1 the toolbar.
        recyclerView.tag = null
        (os[0] as LinearLayout).tag = null
        toolbar = os[1] as Toolbar
        toolbar.tag = null
        setRootTag(view)
        navigationListener = ClickHandler(this, 1)
        // This resets the initial -1 to 4. The 8 and 16 bits are only ever added to the local copy
        // inside executeBindings.
        invalidateAll()
    }

    override fun onFieldChange(id: Int, obj: Any?, value: Int): Boolean {
        when (id) {
            // Id 0 matches updateRegistration(0, loadingState) in executeBindings.
            0 -> return onChangeItemLoadingState(obj as ObservableBoolean?, value)
        }
        return false
    }

    private fun onChangeItemLoadingState(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun bindItem(item: DataViewModel?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val item = this.item
        val changed = dirtyFlags and 7L
        var listingItems: Any? = null
        val title: String?
        if (changed != 0L) {
            val loadingState: ObservableBoolean? = item?.loadingState
            var loading = false
            // Moves the observer to the current item's loadingState, so later toggles reach
            // onFieldChange.
            updateRegistration(0, loadingState)
            if (loadingState != null) {
                loading = loadingState.get()
            }
            if (changed != 0L) {
                dirtyFlags = dirtyFlags or (if (loading) 16L else 8L)
            }
            // A true loading flag picks about_price_title_rent. A false flag or a missing item
            // picks about_price_title_sale.
            title = toolbar.resources.getString(if (loading) R.string.about_price_title_rent else R.string.about_price_title_sale)
            // The list is rebuilt only when the item changed or on a full rebind, not when only
            // loading toggles. Example: dirty bits of 1 update the title but leave the list alone.
            if ((dirtyFlags and 6L) != 0L) {
                val listing = item?.data
                if (listing != null) {
                    listingItems = listing.items
                }
            }
        } else {
            title = null
        }

        if ((6L and dirtyFlags) != 0L) {
            // A null item or null data passes null to the adapter helper.
            BindingAdapters.setRecyclerItems(recyclerView, listingItems as List<*>?)
        }

        if ((4L and dirtyFlags) != 0L) {
            toolbar.setNavigationOnClickListener(navigationListener)
        }

        // The title is written for any of the three bits, so it follows every loading change.
        if ((dirtyFlags and 7L) != 0L) {
            toolbar.title = title
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun _internalCallbackOnClick(id: Int) {
        val item = this.item
        if (item != null) {
            // The reference may return null, in which case the click does nothing.
            val navigator = item.listingRef.get()
            if (navigator != null) {
                navigator.action.invoke()
            }
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }
}
