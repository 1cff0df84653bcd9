/*
 * Binds the settings screen: the model's items LiveData feeds the RecyclerView, and the floating
 * button saves edits. Bit 1 comes from a LiveData emission, bit 2 from setModel and bit 4 from
 * invalidateAll. Any of them registers the LiveData again and resubmits its value, and only bit 4
 * attaches the button listener. A click either saves the edited settings on the io scheduler, with
 * the result observed on the main thread, or posts a nothing-to-save message.
 */
package ui.binding

import com.valrolio.android.R
import com.valrolio.android.BR

import android.util.SparseIntArray
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valrolio.android.generated.callback.OnClickListener as ClickHandler
import app.developer.settings.BaseSettingsItem
import app.developer.settings.SettingsSavedCallback
import app.developer.settings.SettingsViewModel

class SettingsFragmentBinding private constructor(
        component: androidx.databinding.DataBindingComponent?,
        root: View,
        mapBindings: Array<Any?>
): FabListToolbarBinding(component, root,mapBindings[2] as FloatingActionButton, mapBindings[1] as RecyclerView, mapBindings[3] as Toolbar), ClickHandler.Listener {
    /**
     * Starts with every bit set until invalidateAll in init sets it to 4.
     */
    var mDirtyFlags : Long = -1

    /**
     * Null while no model is set, so the RecyclerView then receives null items.
     */
    private val fragmentSettingsModelGetItems1: androidx.lifecycle.MutableLiveData<List<BaseSettingsItem>>?
        get() {
            val model = model
            return model?.items
        }

    val mCallback14: ClickHandler

    constructor(component: androidx.databinding.DataBindingComponent?, root: View)
            : this(component,root,androidx.databinding.ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds))

    init {
        // This cast only checks the view type at slot 4; the view is not kept.
        mapBindings[4] as Space
        fab.setTag(null)
        (mapBindings[0] as CoordinatorLayout).setTag(null)
        recyclerView.setTag(null)
        setRootTag(root)
        mCallback14 = ClickHandler(this, 1)
        invalidateAll()
    }

    override fun setModel(model: SettingsViewModel?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int) {
        val model = model
        // A click with no model does nothing.
        if (model != null) {
            // Only persist when the edited settings differ from the stored ones
            if (model.settingsEntity != model.newSettingsEntity) {
                val completable: io.reactivex.Completable = model.settingsDao
                    .saveSettings(model.newSettingsEntity)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // On completion SettingsSavedCallback is given the model; adding the observer to
                // model.disposables lets disposal stop a save that is still running.
                val observer = io.reactivex.internal.observers.CallbackCompletableObserver(SettingsSavedCallback(model))
                completable.subscribe(observer)
                model.disposables.add(observer)
                // Returning here means the nothing-to-save message is posted only when the two
                // entities are equal.
                return
            }
            // Emits the string resource id to whoever observes messageEvent.
            model.messageEvent.onNext(R.string.settings_nothing_to_save)
        }
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            mDirtyFlags.also {
                mDirtyFlags = 0L
            }
        }
        var list: androidx.lifecycle.MutableLiveData<List<BaseSettingsItem>>? = null
        // Mask 7 covers all three bits. For example, a new list from the LiveData leaves 1, which
        // resubmits the items but leaves the button listener alone.
        if (dirtyFlags and 7L != 0L) {

                list = fragmentSettingsModelGetItems1

                // Observes the current items LiveData in slot 0, so each emission calls
                // onFieldChange; emissions arrive only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, list)

        }
        var androidxLifecycleMutableLiveDataGetValueSettingsModel: List<BaseSettingsItem>? = null
        if (dirtyFlags and 7L != 0L) {

                androidxLifecycleMutableLiveDataGetValueSettingsModel = list?.value
        }
        if (dirtyFlags and 4L != 0L) {
            // Attached only on invalidateAll because the handler reads model at click time, so
            // setModel needs no new listener.
            this.fab.setOnClickListener(mCallback14)
        }
        if (dirtyFlags and 7L != 0L) {
            BindingAdapters.setRecyclerItems(this.recyclerView, androidxLifecycleMutableLiveDataGetValueSettingsModel)
        }
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is the items LiveData; other slots return false.
            0 -> return onChangeSettingsModelItems1(`object` as androidx.lifecycle.LiveData<*>?, fieldId)

        }
        return false
    }

    private fun onChangeSettingsModelItems1(settingsModelItems1: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only the all-fields notification sets bit 1 and returns true, which asks for a
            // rebind.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1
                }
                return true
            }


        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }


    companion object {
        val sViewsWithIds: SparseIntArray?
        init {
            // Maps the toolbar and coordinator layout ids, which have no binding tags, to slots 3
            // and 4.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.toolbar.toInt(), 3)
            sViewsWithIds.put(R.id.coordinatorLayout.toInt(), 4)
        }
    }
}
