/*
 * Binds a listing-detail screen's views and nested bindings to a ListingDetailViewModel held as
 * headerModel, and tracks what needs redrawing in the 64-bit dirtyFlags mask. Observables
 * registered during executeBindings report changes through onFieldChange. Each of its handlers ORs
 * one bit into the mask, while setHeaderModel and invalidateAll set the two high bits that every
 * update block also tests. executeBindings snapshots and clears the mask under the lock, re-reads
 * only the view-model values whose bits are set, and pushes them into views and nested bindings
 * before running the nested bindings' own passes. Two click listeners route back through
 * _internalCallbackOnClick by source id, and the companion tables tell mapBindings which array
 * slot each view or included layout fills.
 */
package ui.binding

import com.valrolio.android.R

import app.ad.data.AdExpertEyeData
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.valrolio.android.generated.callback.OnClickListener
import app.listing.detail.ListingDetailViewModel
import app.listing.detail.UrlActionItem
import gallery.GalleryPagerAdapter
import presenter.ActivityPresenter
import pricecard.ButtonCardModel
import viewstate.ListingContent
import viewstate.ViewStateHolder

/**
 * Pulls each view or nested binding out of the 56-slot array filled by mapBindings and passes them
 * to PropertyDetailBinding in its parameter order. The slot numbers must agree with sIncludes and
 * sViewsWithIds in the companion, so moving a view to another slot means changing both the cast
 * here and the table entry.
 */
class ListingDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : PropertyDetailBinding(bindingComponent, root
        , (os[23] as EnergyDiagnosisBinding3?)
        , (os[11] as android.widget.TextView?)
        , (os[44] as com.google.android.material.chip.ChipGroup?)
        , (os[47] as androidx.appcompat.widget.AppCompatImageView?)
        , (os[46] as androidx.cardview.widget.CardView?)
        , (os[31] as com.google.android.material.appbar.AppBarLayout?)
    , (os[4] as android.widget.TextView?)
        , (os[34] as android.widget.ImageView?)
        , (os[51] as com.google.android.material.button.MaterialButton?)
        , (os[1] as com.google.android.material.appbar.CollapsingToolbarLayout?)
        , (os[50] as android.widget.LinearLayout?)
    , (os[9] as android.view.View?)
        , (os[8] as android.widget.TextView?)
        , (os[43] as android.widget.TextView?)
        , (os[10] as com.google.android.material.button.MaterialButton?)
        , (os[35] as android.widget.ImageView?)
        , (os[54] as android.view.View?)
        , (os[20] as android.view.View?)
        , (os[53] as android.view.View?)
        , (os[19] as android.view.View?)
        , (os[48] as android.widget.FrameLayout?)
        , (os[49] as android.widget.TextView?)
        , (os[55] as android.widget.ProgressBar?)
        , (os[39] as android.widget.TextView?)
        , (os[52] as com.google.android.material.button.MaterialButton?)
        , (os[29] as ItemBinding?)
        , (os[33] as android.widget.LinearLayout?)
        , (os[41] as android.widget.TextView?)
        , (os[13] as android.widget.TextView?)
        , (os[21] as TitleBindingBase?)
        , (os[40] as android.widget.TextView?)
        , (os[38] as android.widget.TextView?)
        , (os[5] as android.widget.TextView?)
        , (os[37] as androidx.core.widget.NestedScrollView?)
        , (os[30] as ButtonBarBinding2?)
        , (os[36] as android.widget.ImageView?)
        , (os[16] as com.facebook.shimmer.ShimmerFrameLayout?)
        , (os[18] as android.view.View?)
        , (os[32] as android.widget.ImageView?)
        , (os[2] as androidx.viewpager.widget.ViewPager?)
        , (os[7] as android.widget.TextView?)
        , (os[6] as android.widget.TextView?)
        , (os[42] as android.widget.ImageView?)
        , (os[15] as com.google.android.material.card.MaterialCardView?)
        , (os[28] as ProfileBindingBase?)
        , (os[12] as android.widget.TextView?)
        , (os[0] as androidx.coordinatorlayout.widget.CoordinatorLayout?)
        , (os[27] as ListingDetailsBinding?)
        , (os[14] as androidx.cardview.widget.CardView?)
        , (os[17] as com.google.android.material.button.MaterialButton?)
), OnClickListener.Listener {

    // Public entry point: mapBindings walks root once, using the slot count 56 and the two
    // companion tables, and the array it returns feeds the private constructor above and the init
    // block below.
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds)
    )

    /** Bits of the bindings that still have to be evaluated. */
    var dirtyFlags: Long = -1L
    // These four section bindings come from slots 22, 24, 25 and 26, which the companion fills
    // from layouts included under container slot 3. They are typed nullable, but invalidateAll,
    // hasPendingBindings, setLifecycleOwner and executeBindings dereference pictureSection and
    // coOwnershipSection with !!, and executeBindings does the same with energySection, so those
    // must be present in every layout variant this binding inflates.
    val pictureSection: FourTextItemBinding?
    val energySection: ButtonCardItemBinding?
    val aboutPriceSection: ContactBindingBase?
    val coOwnershipSection: CoOwnershipBinding?
    val reportClickListener: OnClickListener
    val expertClickListener: OnClickListener

    // Runs after the superclass has stored the views. The tags cleared here were only needed for
    // mapBindings to locate the views. setContainedBinding registers each included binding as a
    // child of this one.
    init {
        setContainedBinding(toolbar)
        title.tag = null
        subtitle.tag = null
        collapsingToolbar.tag = null
        divider.tag = null
        priceLabel.tag = null
        contactButton.tag = null
        setContainedBinding(contactGroupBinding)
        footerText.tag = null
        setContainedBinding(mapBinding)
        roomsLabel.tag = null
        setContainedBinding(bottomBarBinding)
        shimmerLayout.tag = null
        photoPager.tag = null
        pageCounter.tag = null
        pageTotal.tag = null
        mapCard.tag = null
        setContainedBinding(profileBinding)
        mapLabel.tag = null
        rootCoordinator.tag = null
        setContainedBinding(agentBinding)
        headerCard.tag = null
        agentButton.tag = null
        (os[3] as androidx.constraintlayout.widget.ConstraintLayout).setTag(null)
        // Each section field is assigned from its slot before setContainedBinding registers it,
        // because the registration call reads the field.
        pictureSection = os[22] as FourTextItemBinding?
        setContainedBinding(pictureSection)
        energySection = os[24] as ButtonCardItemBinding?
        setContainedBinding(energySection)
        aboutPriceSection = os[25] as ContactBindingBase?
        setContainedBinding(aboutPriceSection)
        coOwnershipSection = os[26] as CoOwnershipBinding?
        setContainedBinding(coOwnershipSection)
        // Links the root view to this binding, so a binding lookup on root returns this instance.
        setRootTag(root)
        // Both listeners are created before invalidateAll, because the first pass it schedules
        // attaches them in the 0x400000 block of executeBindings.
        reportClickListener = OnClickListener(this, 2)
        expertClickListener = OnClickListener(this, 1)
        // Replaces the initial -1 in dirtyFlags with 0x400000 and schedules the first pass. In
        // that pass every update block runs, since each block's mask contains 0x400000. This call
        // must come last because it touches every nested binding assigned above.
        invalidateAll()
    }

    // Assigns 0x400000 (4194304) instead of ORing it, so any per-field bits already pending are
    // dropped. Nothing is lost by this, because every block in executeBindings also tests
    // 0x400000. The call then cascades to each nested binding so they redraw too, and
    // requestRebind schedules the next executeBindings.
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4194304L
        }
        mapBinding.invalidateAll()
        pictureSection!!.invalidateAll()
        toolbar?.invalidateAll()
        energySection?.invalidateAll()
        aboutPriceSection?.invalidateAll()
        coOwnershipSection!!.invalidateAll()
        agentBinding.invalidateAll()
        profileBinding.invalidateAll()
        contactGroupBinding.invalidateAll()
        bottomBarBinding.invalidateAll()
        requestRebind()
    }

    // Reports true if this binding's own mask is nonzero or any nested binding has pending work,
    // and stops at the first true. Only the read of dirtyFlags is under the lock, so the nested
    // checks run without holding it.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // With the initial -1 or after invalidateAll the method has already returned true above,
        // so the nested checks only matter once the own mask is zero.
        if (mapBinding.hasPendingBindings()) {
            return true
        }
        if (pictureSection!!.hasPendingBindings()) {
            return true
        }
        if (toolbar?.hasPendingBindings() == true) {
            return true
        }
        if (energySection?.hasPendingBindings() == true) {
            return true
        }
        if (aboutPriceSection?.hasPendingBindings() == true) {
            return true
        }
        if (coOwnershipSection!!.hasPendingBindings()) {
            return true
        }
        if (agentBinding.hasPendingBindings()) {
            return true
        }
        if (profileBinding.hasPendingBindings()) {
            return true
        }
        if (contactGroupBinding.hasPendingBindings()) {
            return true
        }
        if (bottomBarBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    // localFieldId is the id an observable was registered under with updateRegistration or
    // updateLiveDataRegistration in executeBindings, for example 2 for listingContent and 19 for
    // items. Each handler sets the bit 1 shl localFieldId, so id 10 sets 0x400 and id 20 sets
    // 0x100000. A true result tells the framework to schedule a rebind, while unknown ids fall
    // through to false.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelHasOutdoorSpace(`object` as androidx.databinding.ObservableBoolean?,
                    fieldId)
            }
            1 -> {
                return onChangeViewModelRequestCounter(`object` as androidx.databinding.ObservableInt?,
                    fieldId)
            }
            2 -> {
                return onChangeViewModelViewStateHolderListingContent(`object` as androidx.lifecycle.LiveData<*>?,
                    fieldId)
            }
            3 -> {
                return onChangeViewModelHasHighlights(`object` as androidx.databinding.ObservableBoolean?,
                    fieldId)
            }
            4 -> {
                return onChangeViewModelIsAnonymous(`object` as androidx.databinding.ObservableBoolean?,
                    fieldId)
            }
            5 -> {
                return onChangeViewModelIsLandHighlighted(`object` as androidx.databinding.ObservableBoolean?,
                    fieldId)
            }
            6 -> {
                return onChangeViewModelIsContactFormOpen(`object` as androidx.databinding.ObservableBoolean?,
                    fieldId)
            }
            7 -> {
                return onChangeViewModelHasPool(`object` as androidx.databinding.ObservableBoolean?,
                    fieldId)
            }
            8 -> {
                return onChangeViewModelHasVideo(`object` as androidx.databinding.ObservableBoolean?,
                    fieldId)
            }
            9 -> {
                return onChangeListingHeader(`object` as EnergyDiagnosisBinding3?,
                    fieldId)
            }
            10 -> {
                return onChangeViewModelCountText(`object` as androidx.databinding.ObservableField<*>?,
                    fieldId)
            }
            11 -> {
                return onChangeViewModelDateText(`object` as androidx.databinding.ObservableField<*>?,
                    fieldId)
            }
            12 -> {
                return onChangeListingForm(`object` as ItemBinding?,
                    fieldId)
            }
            13 -> {
                return onChangeListingInfo(`object` as TitleBindingBase?,
                    fieldId)
            }
            14 -> {
                return onChangeListingAd(`object` as ListingDetailsBinding?,
                    fieldId)
            }
            15 -> {
                return onChangeListingEnergy(`object` as ButtonBarBinding2?,
                    fieldId)
            }
            16 -> {
                return onChangeViewModelIsCallable(`object` as androidx.databinding.ObservableBoolean?,
                    fieldId)
            }
            17 -> {
                return onChangeViewModelSurfaceAreaText(`object` as androidx.databinding.ObservableField<*>?,
                    fieldId)
            }
            18 -> {
                return onChangeContent(`object` as ProfileBindingBase?,
                    fieldId)
            }
            19 -> {
                return onChangeViewModelItems(`object` as androidx.lifecycle.LiveData<*>?,
                    fieldId)
            }
            20 -> {
                return onChangeViewModelIsProgressVisible(`object` as androidx.databinding.ObservableBoolean?,
                    fieldId)
            }
        }
        // Reached only for ids outside 0 to 20, which leaves the mask unchanged and requests no
        // rebind.
        return false
    }

    // Reacts only to fieldId 0, which is how a whole-value change of the observable is reported.
    // Any other fieldId returns false, so it sets no bit and schedules no pass. Bit 0x1 gates the
    // outdoorSpaceVisibility read under mask 0x600001 and the subtitle visibility.
    private fun onChangeViewModelHasOutdoorSpace(ViewModelHasOutdoorSpace: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    // Bit 0x2 gates reading requestCounter and applying it as priceLabel's max lines.
    private fun onChangeViewModelRequestCounter(ViewModelRequestCounter: androidx.databinding.ObservableInt?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    // LiveData changes also arrive as fieldId 0. Bit 0x4 gates the listingContent block under mask
    // 0x600004, which drives mapCard visibility and the data given to profileBinding.
    private fun onChangeViewModelViewStateHolderListingContent(ViewModelViewStateHolderListingContent: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelHasHighlights(ViewModelHasHighlights: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsAnonymous(ViewModelIsAnonymous: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    // Bit 0x20 only changes pageCounter's visibility. Its text is controlled separately by bit
    // 0x20000.
    private fun onChangeViewModelIsLandHighlighted(ViewModelIsLandHighlighted: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsContactFormOpen(ViewModelIsContactFormOpen: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelHasPool(ViewModelHasPool: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelHasVideo(ViewModelHasVideo: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    // The observed object here is a nested binding, not a view-model field. Bit 0x200 lies outside
    // every mask tested in executeBindings, so it is only cleared by the next pass.
    private fun onChangeListingHeader(ListingHeader: EnergyDiagnosisBinding3?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    // Bit 0x400 gates countText, which ends up as mapBinding's text.
    private fun onChangeViewModelCountText(ViewModelCountText: androidx.databinding.ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelDateText(ViewModelDateText: androidx.databinding.ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeListingForm(ListingForm: ItemBinding?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeListingInfo(ListingInfo: TitleBindingBase?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeListingAd(ListingAd: ListingDetailsBinding?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeListingEnergy(ListingEnergy: ButtonBarBinding2?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
                return true
            }
        }
        return false
    }

    // Bit 0x10000 sits with the two high bits in mask 0x610000, which controls mapLabel
    // visibility.
    private fun onChangeViewModelIsCallable(ViewModelIsCallable: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10000L
                }
                return true
            }
        }
        return false
    }

    // Bit 0x20000 gates both formatting the surface-area string and setting it on pageCounter.
    private fun onChangeViewModelSurfaceAreaText(ViewModelSurfaceAreaText: androidx.databinding.ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeContent(Content: ProfileBindingBase?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
                return true
            }
        }
        return false
    }

    // Bit 0x80000 gates reading items and handing them to the gallery adapter.
    private fun onChangeViewModelItems(ViewModelItems: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
                return true
            }
        }
        return false
    }

    // Bit 0x100000 gates divider visibility, under mask 0x700000.
    private fun onChangeViewModelIsProgressVisible(ViewModelIsProgressVisible: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100000L
                }
                return true
            }
        }
        return false
    }

    // Forwards the same owner to every nested binding, so any LiveData bound inside them follows
    // the same lifecycle as this binding.
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mapBinding.setLifecycleOwner(lifecycleOwner)
        pictureSection!!.setLifecycleOwner(lifecycleOwner)
        toolbar?.setLifecycleOwner(lifecycleOwner)
        energySection?.setLifecycleOwner(lifecycleOwner)
        aboutPriceSection?.setLifecycleOwner(lifecycleOwner)
        coOwnershipSection!!.setLifecycleOwner(lifecycleOwner)
        agentBinding.setLifecycleOwner(lifecycleOwner)
        profileBinding.setLifecycleOwner(lifecycleOwner)
        contactGroupBinding.setLifecycleOwner(lifecycleOwner)
        bottomBarBinding.setLifecycleOwner(lifecycleOwner)
    }

    // Stores the model, then sets 0x200000, which every update block tests, so the next pass
    // re-reads all fields from the new model and re-registers its observables. It notifies
    // property id 20 to anyone observing this binding and then schedules the pass.
    override fun setHeaderModel(HeaderModel: ListingDetailViewModel?) {
        this.headerModel = HeaderModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200000L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    // Locals start at false, 0 or null, so a null headerModel or a missing observable yields
    // hidden views, empty text and zero max lines rather than an exception.
    override fun executeBindings() {
        var viewModelIsAnonymous: Boolean = false
        var viewModelIsProgressVisible: Boolean = false
        var viewModelHasListingContent: Boolean = false
        var viewModelIsContactFormOpen: Boolean = false
        var viewModelHasHighlights: Boolean = false
        var viewModelIsCallable: Boolean = false
        var viewModelRequestCounter: Int = 0
        var viewModelItems: List<UrlActionItem>? = null
        var viewModelCountText: String? = null
        var viewModelHasVideo: Boolean = false
        var viewModelHasOutdoorSpace: Boolean = false
        var viewModelSurfaceAreaText: String? = null
        var contentValue: ListingContent? = null
        var stringSurfaceAreaTextViewModelSurfaceAreaTextGet: String? = null
        var viewModelDateText: String? = null
        var viewModelHasPool: Boolean = false
        var viewModelIsLandHighlighted: Boolean = false
        var viewModelPhotoPresenter: ActivityPresenter? = null
        var viewModelLocationPresenter: ButtonCardModel? = null

        // Snapshots and clears the mask in one locked step. A change that arrives while this pass
        // is writing views sets a bit in the fresh mask and triggers another pass instead of being
        // lost.
        val dirtyFlags: Long = synchronized(this) {
            val pendingFlags = this.dirtyFlags
            this.dirtyFlags = 0
            pendingFlags
        }
        val headerModel = this.headerModel
        var iSAnonymousField: ObservableBoolean? = null
        var progressVisibilityField: ObservableBoolean? = null
        var contentField: LiveData<ListingContent>? = null
        var contentValueAdExpertEyeData: AdExpertEyeData? = null
        var isContactFormOpenField: ObservableBoolean? = null
        var highlightsVisibilityField: ObservableBoolean? = null
        var isCallableField: ObservableBoolean? = null
        var requestCounterField: ObservableInt? = null
        var itemsField: LiveData<List<UrlActionItem>>? = null
        var countTextField: ObservableField<String>? = null
        var hasVideoField: ObservableBoolean? = null
        var outdoorSpaceField: ObservableBoolean? = null
        var surfaceAreaTextField: ObservableField<String>? = null
        var viewStateHolder: ViewStateHolder? = null
        var dateTextField: ObservableField<String>? = null
        var poolVisibilityField: ObservableBoolean? = null
        var isLandHighlightedField: ObservableBoolean? = null

        // 0x7b0dff is the OR of every bit tested by the read blocks below, including 0x200000 and
        // 0x400000. When only bits outside it are set, all reads are skipped and only the nested
        // passes at the end run.
        if (dirtyFlags and 0x7b0dffL != 0L) {

            // 0x600001 is bit 0x1 from outdoorSpaceVisibility plus the setHeaderModel bit 0x200000
            // and the invalidate bit 0x400000, and every block below follows the same pattern.
            // Example: if only outdoorSpaceVisibility changes, the snapshot is 0x1, so this read
            // and the subtitle update run and nothing else does.
            if (dirtyFlags and 0x600001L != 0L) {

                // read headerModel.outdoorSpaceVisibility
                outdoorSpaceField = headerModel?.outdoorSpaceVisibility
                // Registering under id 0 replaces any observable previously registered under that
                // id, or clears it for null. After a new headerModel, change notifications
                // therefore come from the new model's field and no longer from the old one.
                this.updateRegistration(0, outdoorSpaceField)


                if (outdoorSpaceField != null) {
                    // read headerModel.outdoorSpaceVisibility.get()
                    viewModelHasOutdoorSpace = (outdoorSpaceField.get())
                }
            }
            if (dirtyFlags and 0x600002L != 0L) {

                // read headerModel.requestCounter
                requestCounterField = headerModel?.requestCounter
                // The counter falls back to 0 when either headerModel or the field is null.
                this.updateRegistration(1, requestCounterField)


                // read headerModel.requestCounter.get()
                viewModelRequestCounter = requestCounterField?.get() ?: 0
            }
            if (dirtyFlags and 0x600008L != 0L) {

                // read headerModel.highlightsVisibility
                highlightsVisibilityField = headerModel?.highlightsVisibility
                this.updateRegistration(3, highlightsVisibilityField)


                if (highlightsVisibilityField != null) {
                    // read headerModel.highlightsVisibility.get()
                    viewModelHasHighlights = (highlightsVisibilityField.get())
                }
            }
            // The two presenters are plain properties, not observables, so they are re-read only
            // when the model is replaced or everything is invalidated.
            if (dirtyFlags and 0x600000L != 0L) {

                if (headerModel != null) {
                    // read headerModel.photoPresenter
                    viewModelPhotoPresenter = headerModel.photoPresenter
                    // read headerModel.locationPresenter
                    viewModelLocationPresenter = headerModel.locationPresenter
                }
            }
            if (dirtyFlags and 0x600010L != 0L) {

                // read headerModel.isAnonymous
                iSAnonymousField = headerModel?.isAnonymous
                this.updateRegistration(4, iSAnonymousField)


                if (iSAnonymousField != null) {
                    // read headerModel.isAnonymous.get()
                    viewModelIsAnonymous = (iSAnonymousField.get())
                }
            }
            if (dirtyFlags and 0x600020L != 0L) {

                // read headerModel.isLandHighlighted
                isLandHighlightedField = headerModel?.isLandHighlighted
                this.updateRegistration(5, isLandHighlightedField)


                if (isLandHighlightedField != null) {
                    // read headerModel.isLandHighlighted.get()
                    viewModelIsLandHighlighted = (isLandHighlightedField.get())
                }
            }
            if (dirtyFlags and 0x600040L != 0L) {

                // read headerModel.isContactFormOpen
                isContactFormOpenField = headerModel?.isContactFormOpen
                this.updateRegistration(6, isContactFormOpenField)


                if (isContactFormOpenField != null) {
                    // read headerModel.isContactFormOpen.get()
                    viewModelIsContactFormOpen = (isContactFormOpenField.get())
                }
            }
            if (dirtyFlags and 0x600080L != 0L) {

                // read headerModel.poolVisibility
                poolVisibilityField = headerModel?.poolVisibility
                this.updateRegistration(7, poolVisibilityField)


                if (poolVisibilityField != null) {
                    // read headerModel.poolVisibility.get()
                    viewModelHasPool = (poolVisibilityField.get())
                }
            }
            if (dirtyFlags and 0x600100L != 0L) {

                // read headerModel.hasVideo
                hasVideoField = headerModel?.hasVideo
                this.updateRegistration(8, hasVideoField)


                if (hasVideoField != null) {
                    // read headerModel.hasVideo.get()
                    viewModelHasVideo = (hasVideoField.get())
                }
            }
            // viewStateHolder is a plain property, but its listingContent is LiveData registered
            // under id 2. viewModelHasListingContent becomes true exactly when that LiveData holds
            // a non-null value, and only then is adExpertEyeData read from it.
            if (dirtyFlags and 0x600004L != 0L) {

                // read headerModel.viewStateHolder
                viewStateHolder = headerModel?.viewStateHolder
                // read headerModel.viewStateHolder.listingContent
                contentField = viewStateHolder?.listingContent
                this.updateLiveDataRegistration(2, contentField)


                if (contentField != null) {
                    // read headerModel.viewStateHolder.listingContent.value
                    contentValue = contentField.getValue()
                }
                if (contentValue != null) {
                    // read headerModel.viewStateHolder.listingContent.value.adExpertEyeData
                    contentValueAdExpertEyeData = contentValue.adExpertEyeData
                    viewModelHasListingContent = true
                }
            }
            if (dirtyFlags and 0x600400L != 0L) {

                // read headerModel.countText
                countTextField = headerModel?.countText
                this.updateRegistration(10, countTextField)


                if (countTextField != null) {
                    // read headerModel.countText.get()
                    viewModelCountText = (countTextField.get())
                }
            }
            if (dirtyFlags and 0x600800L != 0L) {

                // read headerModel.dateText
                dateTextField = headerModel?.dateText
                this.updateRegistration(11, dateTextField)


                if (dateTextField != null) {
                    // read headerModel.dateText.get()
                    viewModelDateText = (dateTextField.get())
                }
            }
            if (dirtyFlags and 0x610000L != 0L) {

                // read headerModel.isCallable
                isCallableField = headerModel?.isCallable
                this.updateRegistration(16, isCallableField)


                if (isCallableField != null) {
                    // read headerModel.isCallable.get()
                    viewModelIsCallable = (isCallableField.get())
                }
            }
            // The format call runs even when the field or its value is null. The formatted string
            // is applied to pageCounter in the 0x620000 block further down.
            if (dirtyFlags and 0x620000L != 0L) {

                // read headerModel.surfaceAreaText
                surfaceAreaTextField = headerModel?.surfaceAreaText
                this.updateRegistration(17, surfaceAreaTextField)


                if (surfaceAreaTextField != null) {
                    // read headerModel.surfaceAreaText.get()
                    viewModelSurfaceAreaText = (surfaceAreaTextField.get())
                }


                // format the surface area text with the page counter's resources
                stringSurfaceAreaTextViewModelSurfaceAreaTextGet = this.pageCounter.resources.getString(R.string.detail_surface_area_format, viewModelSurfaceAreaText)
            }
            if (dirtyFlags and 0x680000L != 0L) {

                // read headerModel.items
                itemsField = headerModel?.items
                this.updateLiveDataRegistration(19, itemsField)


                if (itemsField != null) {
                    // read headerModel.items.value
                    viewModelItems = itemsField.getValue()
                }
            }
            // Mask 0x700000 pairs bit 0x100000 with the two high bits, because 0x100000 already
            // ends in the same hex digits the others use for their high part.
            if (dirtyFlags and 0x700000L != 0L) {

                // read headerModel.isProgressVisible
                progressVisibilityField = headerModel?.isProgressVisible
                this.updateRegistration(20, progressVisibilityField)


                if (progressVisibilityField != null) {
                    // read headerModel.isProgressVisible.get()
                    viewModelIsProgressVisible = (progressVisibilityField.get())
                }
            }
        }
        // Passes headerModel and its presenters into the nested bindings only when the model is
        // replaced or all is invalidated. Their own observable changes are tracked inside each
        // nested binding. energySection is dereferenced with !! here, unlike in the cascades
        // above.
        if (dirtyFlags and 0x600000L != 0L) {

            this.toolbar?.setEnergyData(viewModelPhotoPresenter)
            this.contactGroupBinding.setItem(headerModel)
            this.bottomBarBinding.setState(headerModel)
            this.agentBinding.setButtonModel(headerModel)
            this.pictureSection!!.setItem(headerModel)
            this.energySection!!.setItem(viewModelLocationPresenter)
            this.aboutPriceSection?.setItem(headerModel)
            this.coOwnershipSection!!.setItem(headerModel)
        }
        if (dirtyFlags and 0x600008L != 0L) {

            BindingAdapters.setVisible(this.title, viewModelHasHighlights)
        }
        if (dirtyFlags and 0x600001L != 0L) {

            BindingAdapters.setVisible(this.subtitle, viewModelHasOutdoorSpace)
        }
        if (dirtyFlags and 0x700000L != 0L) {

            BindingAdapters.setVisible(this.divider, viewModelIsProgressVisible)
        }
        // requestCounter is used directly as the maximum line count, so the 0 fallback above
        // applies when no model is set.
        if (dirtyFlags and 0x600002L != 0L) {

            this.priceLabel.setMaxLines(viewModelRequestCounter)
        }
        if (dirtyFlags and 0x600040L != 0L) {

            BindingAdapters.setVisible(this.contactButton, viewModelIsContactFormOpen)
        }
        if (dirtyFlags and 0x600010L != 0L) {

            BindingAdapters.setVisible(this.footerText, viewModelIsAnonymous)
        }
        if (dirtyFlags and 0x600400L != 0L) {

            this.mapBinding.setText(viewModelCountText)
        }
        if (dirtyFlags and 0x600080L != 0L) {

            BindingAdapters.setVisible(this.roomsLabel, viewModelHasPool)
        }
        if (dirtyFlags and 0x680000L != 0L) {

            // only the gallery adapter takes the item list
            val pagerAdapter = this.photoPager.adapter
            // A null adapter also fails the type check, so items are dropped until a
            // GalleryPagerAdapter is attached, and they are only re-sent on the next change of
            // items or of the model.
            if (pagerAdapter is GalleryPagerAdapter) {
                pagerAdapter.setItems(viewModelItems)
            }
        }
        // pageCounter's text and its visibility are set in separate blocks, so a surface-area
        // change and a land-highlight change can each update it alone.
        if (dirtyFlags and 0x620000L != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageCounter, stringSurfaceAreaTextViewModelSurfaceAreaTextGet)
        }
        if (dirtyFlags and 0x600020L != 0L) {

            BindingAdapters.setVisible(this.pageCounter, viewModelIsLandHighlighted)
        }
        if (dirtyFlags and 0x600800L != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageTotal, viewModelDateText)
        }
        // The listeners are attached only on full invalidation, including the first pass from
        // init. They read headerModel at click time, so replacing the model does not require
        // attaching them again.
        if (dirtyFlags and 0x400000L != 0L) {

            this.mapCard.setOnClickListener(expertClickListener)
            this.agentButton.setOnClickListener(reportClickListener)
        }
        // mapCard appears only when listing content exists. Its click, source 1, reads the same
        // LiveData again, so the click can only reach adExpertEyeData while content is present.
        if (dirtyFlags and 0x600004L != 0L) {

            BindingAdapters.setVisible(this.mapCard, viewModelHasListingContent)
            this.profileBinding.setImageModel(contentValueAdExpertEyeData)
            this.profileBinding.setSelected(viewModelHasListingContent)
        }
        if (dirtyFlags and 0x610000L != 0L) {

            BindingAdapters.setVisible(this.mapLabel, viewModelIsCallable)
        }
        if (dirtyFlags and 0x600100L != 0L) {

            // Shows or hides a view inside the energy section binding according to hasVideo. This
            // line also requires energySection to be non-null.
            BindingAdapters.setVisible(this.energySection!!.contentLayout, viewModelHasVideo)
        }
        // After this binding's own views are written, each nested binding's pass runs now, so
        // values pushed in above reach their views in the same pass and not on a later frame.
        ViewDataBinding.executeBindingsOn(this.mapBinding)
        ViewDataBinding.executeBindingsOn(this.pictureSection)
        this.toolbar?.let { ViewDataBinding.executeBindingsOn(it) }
        this.energySection?.let { ViewDataBinding.executeBindingsOn(it) }
        this.aboutPriceSection?.let { ViewDataBinding.executeBindingsOn(it) }
        ViewDataBinding.executeBindingsOn(this.coOwnershipSection)
        ViewDataBinding.executeBindingsOn(this.agentBinding)
        ViewDataBinding.executeBindingsOn(this.profileBinding)
        ViewDataBinding.executeBindingsOn(this.contactGroupBinding)
        ViewDataBinding.executeBindingsOn(this.bottomBarBinding)
    }

    // Source 1 walks headerModel, then viewStateHolder, then listingContent, then its value, and
    // stops silently at the first null before invoking adExpertEyeData's onClick. Source 2 calls
    // reportListing when a model is set. Any other id does nothing. The model is read at click
    // time, so the most recent setHeaderModel wins.
    override fun _internalCallbackOnClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val headerModel = this.headerModel
                if (headerModel != null) {
                    val viewStateHolder = headerModel.viewStateHolder
                    if (viewStateHolder != null) {
                        val listingContent = viewStateHolder.listingContent
                        if (listingContent != null) {
                            val content = listingContent.value
                            if (content != null) {
                                content.adExpertEyeData.onClick.invoke("")
                            }
                        }
                    }
                }
            }
            2 -> {
                val headerModel = this.headerModel
                if (headerModel != null) {
                    headerModel.reportListing()
                }
            }
        }
    }

    // Returning false tells the caller that the variable id was not accepted, whatever the id or
    // value.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }
    // The companion tables are filled in its init, before any instance exists, so the public
    // constructor can pass them to mapBindings.
    companion object {
        /**
         * The size 56 matches the slot count passed to mapBindings and the highest index, 55, used
         * in sViewsWithIds.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(56)
        val sViewsWithIds: android.util.SparseIntArray
        init {
            // Each call gives a container slot, the included layout names, the slots their
            // bindings fill and the layout resources. Container 0's two includes fill slots 29 and
            // 30, which the constructor casts to ItemBinding and ButtonBarBinding2.
            sIncludes.setIncludes(0,
                arrayOf("listing_not_found_error", "listing_connection_error"),
                intArrayOf(29, 30),
                intArrayOf(R.layout.listing_not_found_error, R.layout.listing_connection_error))
            // Slot 21 receives the included binding that the constructor casts to
            // TitleBindingBase.
            sIncludes.setIncludes(1,
                arrayOf("include_listing_details_pictures_video_information"),
                intArrayOf(21),
                intArrayOf(R.layout.include_listing_details_pictures_video_information))
            // Slot 28 receives the binding cast to ProfileBindingBase.
            sIncludes.setIncludes(15,
                arrayOf("include_native_ad_expert"),
                intArrayOf(28),
                intArrayOf(R.layout.include_native_ad_expert))
            // Slot 27 receives the binding cast to ListingDetailsBinding.
            sIncludes.setIncludes(14,
                arrayOf("include_listing_details_form"),
                intArrayOf(27),
                intArrayOf(R.layout.include_listing_details_form))
            // The five includes under container slot 3 fill slots 22 to 26. Slot 23 goes to the
            // constructor as EnergyDiagnosisBinding3, and the others become pictureSection,
            // energySection, aboutPriceSection and coOwnershipSection in init, in that order.
            sIncludes.setIncludes(3,
                arrayOf("include_listing_details_about_listing", "include_listing_details_energy", "include_listing_details_alur_law_about_price", "include_listing_details_geographical_risk", "include_listing_details_alur_law_co_ownership"),
                intArrayOf(22, 23, 24, 25, 26),
                intArrayOf(R.layout.include_listing_details_about_listing, R.layout.include_listing_details_energy, R.layout.include_listing_details_alur_law_about_price, R.layout.include_listing_details_geographical_risk, R.layout.include_listing_details_alur_law_co_ownership))
            // Maps view ids to array slots for views that mapBindings finds by id, namely slots 18
            // to 20 and 31 to 55. A new entry needs a matching cast in the constructor at the same
            // index.
            sViewsWithIds = android.util.SparseIntArray()
            sViewsWithIds.put(R.id.gallery_count_detail, 18)
            sViewsWithIds.put(R.id.card_view_detail, 19)
            sViewsWithIds.put(R.id.listing_detail_more_items_expand_button, 20)
            sViewsWithIds.put(R.id.app_bar_layout, 31)
            sViewsWithIds.put(R.id.pagina_counter_detail, 32)
            sViewsWithIds.put(R.id.livello_ascensore_detail, 33)
            sViewsWithIds.put(R.id.fragment_toolbar, 34)
            sViewsWithIds.put(R.id.energia_immobile_foto, 35)
            sViewsWithIds.put(R.id.map_label_detail, 36)
            sViewsWithIds.put(R.id.image, 37)
            sViewsWithIds.put(R.id.offerta_detail, 38)
            sViewsWithIds.put(R.id.posizione_immobile_detail, 39)
            sViewsWithIds.put(R.id.titolo_immobile_detail, 40)
            sViewsWithIds.put(R.id.master_bathrooms_detail, 41)
            sViewsWithIds.put(R.id.divider_other, 42)
            sViewsWithIds.put(R.id.condo_fees_detail, 43)
            sViewsWithIds.put(R.id.attractions_chips, 44)
            sViewsWithIds.put(R.id.tags_remote_grid, 45)
            sViewsWithIds.put(R.id.energy_chip, 46)
            sViewsWithIds.put(R.id.rooms_icon_detail, 47)
            sViewsWithIds.put(R.id.layout_pager_detail, 48)
            sViewsWithIds.put(R.id.agent_title, 49)
            sViewsWithIds.put(R.id.scroll_view, 50)
            sViewsWithIds.put(R.id.agent_actions, 51)
            sViewsWithIds.put(R.id.rooms_label_detail, 52)
            sViewsWithIds.put(R.id.layout_picture_detail, 53)
            sViewsWithIds.put(R.id.pagina_label_detail, 54)
            sViewsWithIds.put(R.id.pagina_total_detail, 55)
        }
    }
}
