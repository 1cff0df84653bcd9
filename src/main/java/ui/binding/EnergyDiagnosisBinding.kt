/*
 * Data binding for a screen with a toolbar and an energy diagnosis view, driven by an
 * EnergyDiagnosisViewModel. Changes arrive as dirty bits. setModel marks the model, the observed
 * diagnosisState LiveData marks its own bit through onFieldChange, and invalidateAll marks a full
 * rebind. executeBindings takes and clears the bits under the lock. It then re-observes the
 * LiveData and pushes its current value into the view. On a full rebind only, it also installs the
 * toolbar's back listener, which calls navigateBack on the model.
 */
package ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.listing.energy.EnergyDiagnosisViewModel
import com.valrolio.android.generated.callback.OnClickListener as ClickHandler
import com.ixroro.gslwidget.energydiagnosis.standard.EnergyDiagnosisFullStandardView
import model.EnergyDiagnosisFullStandardData

class EnergyDiagnosisBinding : AvatarBindingBase, ClickHandler.Listener {
    // 1: diagnosis state, 2: model, 4: full rebind
    @JvmField
    var dirtyFlags = -1L

    @JvmField
    val toolbar: Toolbar

    @JvmField
    val energyDetail: EnergyDiagnosisFullStandardView

    @JvmField
    val navigationListener: ClickHandler

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    /**
     * mapBindings was asked for three views: 0 is the root layout, 1 the toolbar and 2 the
     * diagnosis view.
     */
    private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
        super(component, view, null) {
        (os[0] as LinearLayout).tag = null
        toolbar = os[1] as Toolbar
        toolbar.tag = null
        energyDetail = os[2] as EnergyDiagnosisFullStandardView
        energyDetail.tag = null
        setRootTag(view)
        // Created before invalidateAll so that the first rebind can install it.
        navigationListener = ClickHandler(this, 1)
        // This replaces the initial -1 with 4, so the first pass runs as a full rebind.
        invalidateAll()
    }

    override fun onFieldChange(id: Int, obj: Any?, value: Int): Boolean {
        when (id) {
            // Id 0 is the slot updateLiveDataRegistration uses for diagnosisState.
            0 -> return onChangeModelDiagnosisState(obj as LiveData<*>?, value)
        }
        return false
    }

    private fun onChangeModelDiagnosisState(liveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun setModel(model: EnergyDiagnosisViewModel?) {
        this.model = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val model = this.model
        // Any of the three bits means the model or its state may have changed, so the state is
        // read again. Example: a LiveData update alone gives 1, which refreshes the view but
        // leaves the toolbar listener untouched.
        val changed = 7L and dirtyFlags
        var diagnosisData: EnergyDiagnosisFullStandardData? = null
        if (changed != 0L) {
            val diagnosisState = model?.diagnosisState
            // Re-registering moves observation to the current model's LiveData, or drops it when
            // the model is null.
            updateLiveDataRegistration(0, diagnosisState)
            if (diagnosisState != null) {
                diagnosisData = diagnosisState.value
            }
        }

        if ((dirtyFlags and 4L) != 0L) {
            toolbar.setNavigationOnClickListener(navigationListener)
        }

        if (changed != 0L) {
            // A null value leaves the view showing its previous data.
            diagnosisData?.let { energyDetail.setData(it) }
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
        // Clicks before a model is set do nothing. The id is ignored because only one listener
        // exists.
        val model = this.model
        if (model != null) {
            model.navigateBack()
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }
}
