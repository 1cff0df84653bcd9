/*
 * Binds one action row: the constructor maps the row's views into five slots, gives the button to
 * the base binding and creates one click handler. setAction sets dirty bit 1 and invalidateAll
 * sets bit 2. executeBindings acts only on bit 2, where it attaches the click listener to the
 * button. The handler reads the current action when the click happens, so a new action needs no
 * new listener.
 */
package ui.binding

import com.valrolio.android.R

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.valrolio.android.generated.callback.OnClickListener as ClickHandler
import features.home.viewmodels.ActionItem

class ActionItemBinding private constructor(
    component: androidx.databinding.DataBindingComponent?,
    root: View,
    mapBindings: Array<Any?>
)
    : ActionBinding(component, root,mapBindings[1] as Button), ClickHandler.Listener{

    constructor(component: androidx.databinding.DataBindingComponent?, root: View)
            : this(component,root,androidx.databinding.ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds))

    /**
     * Starts with every bit set until invalidateAll in init replaces it with 2; it is read and
     * written only under synchronized(this).
     */
    var dirty : Long = -1

    val onClickListener2: ClickHandler

    init {
        // These casts only check the view types at slots 2 to 4 and keep nothing; a layout with
        // another view type there fails here with ClassCastException.
        mapBindings[4] as ImageView
        mapBindings[3] as MaterialTextView
        mapBindings[2] as MaterialTextView
        button.setTag(null)
        (mapBindings[0] as ConstraintLayout).setTag(null)
        setRootTag(root)
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it because the row has
        // one clickable view.
        onClickListener2 = ClickHandler(this, 1)
        invalidateAll()
    }


    override fun setAction(action: ActionItem?) {
        this.action = action
        synchronized(this) {
            dirty = dirty or 1
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int) {
        // The click does nothing when no action is set, navigator.get() returns null, or
        // sortOrderProvider is null.
        action?.let {
                it.navigator.get()?.sortOrderProvider?.openEstimationPage()
        }
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            // Reading and clearing in one locked step keeps any bit set during this pass for the
            // next pass. For example, the first pass after init sees 2 and attaches the listener,
            // while a later setAction leaves 1, which attaches nothing.
            dirty.also { dirty = 0L }
        }
        if (dirtyFlags and 2L != 0L) {

            button
                .setOnClickListener(onClickListener2)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirty != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirty = 2
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }

    companion object {
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.Button, 2)
            sViewsWithIds.put(R.id.textView10, 3)
            sViewsWithIds.put(R.id.icn, 4)
        }

    }
}
