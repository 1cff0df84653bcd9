/*
 * Binds a listing row with a photo, two texts, a divider and an included conversion-status layout.
 * Bit 1 comes from the included binding, bit 2 from the item's tracker ObservableBoolean, bit 4
 * from setItem and bit 8 from invalidateAll. The item fields are rebound on bit 4 or 8, and the
 * divider follows the tracker on bit 2, 4 or 8. Every pass also runs the included binding's
 * pending work, and invalidateAll and hasPendingBindings forward to it.
 */
package ui.binding

import com.valrolio.android.R
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import features.home.viewmodels.ListingItemViewModel
import status.ConversionStatus
import status.ConversionDisplay
import com.valrolio.android.BR

class ListingItemBinding2 private constructor(
    component: androidx.databinding.DataBindingComponent?,
    root: View,
    mapBindings: Array<Any?>
) : ItemPhotoBinding(
    component, root,mapBindings[5] as CountBinding,
    mapBindings[1] as ShapeableImageView, mapBindings[4] as TextView, mapBindings[2] as TextView){

    /**
     * sIncludes places the included layout at slot 5; no id table is passed because every mapped
     * view is found by its tag.
     */
    constructor(component: androidx.databinding.DataBindingComponent?, root: View)
        :this(component,root,androidx.databinding.ViewDataBinding.mapBindings(component, root, 6, sIncludes, null))

    /**
     * Starts with every bit set until invalidateAll in init sets it to 8.
     */
    var dirty : Long = -1

    val divider: View

    init {
        (mapBindings[0] as ConstraintLayout).setTag(null)
        divider = mapBindings[3] as View
        divider.setTag(null)
        val included = this.includedLayout
        if (included != null) {
            // Makes this binding the container of the included one, so rebind requests from the
            // included binding go through this binding.
            setContainedBinding(included)
        }
        this.photo.setTag(null)
        this.titleText.setTag(null)
        this.priceText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }



    override fun setItem(item: ListingItemViewModel?) {
        this.mItem = item
        synchronized(this) {
            dirty = dirty or 4
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            dirty.also { dirty = 0L }
        }

        var favoriteState: ConversionDisplay? = null
        var imageUrl: String? = null
        var contactStatus: ConversionStatus? = null
        var isFavorite = false
        var isStatusVisible = false
        var observableGetSelected: androidx.databinding.ObservableBoolean? = null
        var textResText: Int? = null
        var tintRes : Int? = null
        val viewModel: ListingItemViewModel? = this.mItem
        var formattedPrice: String? = null
        var visibleViewGetVisibility = false
        // Mask 0xe is bits 2, 4 and 8, and mask 0xc is bits 4 and 8. For example, a tracker change
        // alone leaves 2, so only the divider is updated and the item fields are not read again.
        if ((dirtyFlags and 0xeL) != 0L) {
            if ((dirtyFlags and 0xcL) != 0L) {
                if (viewModel != null) {
                    imageUrl = viewModel.imageUrl
                    favoriteState = viewModel.favoriteState
                    isFavorite = viewModel.isFavorite
                    contactStatus = viewModel.contactState
                    isStatusVisible = viewModel.isStatusVisible
                    formattedPrice = viewModel.formattedPrice
                }

                // Without a favoriteState, the tint and text resources stay null and become 0
                // below.
                if (favoriteState != null){
                    tintRes = favoriteState.colorRes
                    textResText = favoriteState.textRes
                }
            }

            observableGetSelected = viewModel?.tracker

            // Registers slot 1 on the tracker of the current item, so toggling it calls
            // onFieldChange with localFieldId 1; with a null tracker nothing is observed.
            updateRegistration(1, observableGetSelected)

            // A missing item or tracker hides the divider.
            visibleViewGetVisibility = observableGetSelected?.get() ?: false
        }
        if ((dirtyFlags and 0xeL) != 0L) {


            BindingAdapters.setVisible(this.divider, visibleViewGetVisibility)
        }
        // 0 means no resource, and the code below then clears the text and the tint instead of
        // looking up id 0.
        val resInt1 = if(tintRes != null) {tintRes!!}else 0
        val stringRes = if(textResText != null) textResText!!else 0

        if ((dirtyFlags and 0xcL) != 0L) {

            // The included layout gets the contact status and is shown only when isFavorite is
            // true.
            this.includedLayout.setItem(contactStatus)

            BindingAdapters.setVisible(this.includedLayout.root, isFavorite)

            BindingAdapters.setImageUrl(this.photo, imageUrl)
            // titleText gets formattedPrice; priceText gets the favoriteState text with a tint
            // from its colorRes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, formattedPrice)
            if (stringRes != 0) this.priceText.setText(stringRes) else this.priceText.text = null
            this.priceText.setBackgroundTintList(
                if (resInt1 != 0) ColorStateList
                    .valueOf(this.priceText.resources.getColor(resInt1, null)) else null
            )
            BindingAdapters.setVisible(this.priceText, isStatusVisible)
        }
        // This runs on every pass, even when no bit matched here, so a change that set only bit 1
        // still reaches the included views.
        executeBindingsOn(this.includedLayout)
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirty != 0L) {
                return true
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it.
        if (includedLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 8 alone matches both masks, so the next pass rebinds every view.
            dirty = 8
        }
        this.includedLayout.invalidateAll()
        super.requestRebind()
    }

   override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot 0 is the included binding and slot 1 is the tracker; other slots return false.
        when (localFieldId) {
            0 -> return onChangeIncludedLayout(`object` as CountBinding?, fieldId)
            1 -> return onChangeItemTracker(`object` as androidx.databinding.ObservableBoolean?, fieldId)
        }
        return false
    }

    private fun onChangeIncludedLayout(`object`: CountBinding?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only the all-fields notification marks the row dirty; a notification for a single
            // field id returns false and causes no rebind.
            BR._all -> {
                synchronized(this) {
                    dirty = dirty or 1
                }
                return true
            }
        }
        return false
    }

    private fun onChangeItemTracker(`object`: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirty = dirty or 2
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

        private val sIncludes = androidx.databinding.ViewDataBinding.IncludedLayouts(6)

        init {
            // The root at slot 0 includes one layout, which is bound into slot 5.
            sIncludes.setIncludes(
                0, arrayOf("listing_item_conversion_status"),
                intArrayOf(5),
                intArrayOf(R.layout.listing_item_conversion_status))
        }

    }
}
