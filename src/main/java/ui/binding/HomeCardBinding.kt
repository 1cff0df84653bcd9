/*
 * Binds a listing card: the constructor maps fifteen view slots, hands the image, pager and text
 * views to the base binding, and creates three click handlers whose source ids route clicks.
 * setModel sets dirty bit 1 and invalidateAll sets bit 2. executeBindings copies the consentState
 * fields into the views when either bit is set and attaches the listeners only on bit 2. A card
 * click calls applyResourceFlag, a partner-text click branches on the partner type, and an
 * action-button click starts a state fetch whose observer is added to scheduler.
 */
package ui.binding

import com.valrolio.android.R

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import kotlin.NoWhenBranchMatchedException
import com.valrolio.android.generated.callback.OnClickListener as ClickHandler
import android.util.Log
import io.reactivex.Completable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import app.listings.ReleaseTask
import app.listings.ViewBinder
import app.listing.media.ListingMediasData
import app.listing.partner.ListingPartnerData
import features.listing.highlight.ListingHighlightTagData
import features.listing.highlight.ItemStatusType
import app.listing.tag.setHighlightType
import lorvalin.LorvaLinItemData
import app.list.ListAdapter

class HomeCardBinding private constructor(
    component: androidx.databinding.DataBindingComponent?,
    root: View,
    mapBindings: Array<Any?>,
): ViewPagerBinding(component, root,mapBindings[3] as ShapeableImageView,
    mapBindings[1] as ViewPager2, mapBindings[8] as TextView, mapBindings[6] as TextView, mapBindings[5] as TextView, mapBindings[9] as TextView, mapBindings[4] as TextView, mapBindings[7] as TextView, mapBindings[2] as TextView,
    mapBindings[10] as TextView), ClickHandler.Listener {

    constructor(component: androidx.databinding.DataBindingComponent?, root: View)
        :this(component,root,androidx.databinding.ViewDataBinding.mapBindings(component, root, 15, null, sViewsWithIds))

    /**
     * Starts with every bit set until invalidateAll in init sets it to 2; it is touched only under
     * synchronized(this).
     */
    var dirtyFlags : Long = -1

    val mCallback24: ClickHandler
    val mCallback22: ClickHandler
    val mCallback23: ClickHandler
    val actionButton:MaterialButton
    val cardView:MaterialCardView
    // The base binding's names for this row's texts.
    val surfaceText: TextView get() = firstText
    val localityText: TextView get() = subtitleText
    val partnerText: TextView get() = fourthText
    val roomsText: TextView get() = secondText
    val fifth: TextView get() = thirdText
    val updateDateText: TextView get() = detailText

    init {
        // Slots 12 to 14 are found through sViewsWithIds; these casts only check their types and
        // the views are not kept.
        mapBindings[14] as Barrier
        mapBindings[13] as FrameLayout
        mapBindings[12] as Guideline
        avatarImage.setTag(null)
        cardView = mapBindings[0] as MaterialCardView
        cardView.setTag(null)
        actionButton = mapBindings[11] as MaterialButton
        actionButton.setTag(null)
        viewPager.setTag(null)
        fifthText.setTag(null)
        surfaceText.setTag(null)
        localityText.setTag(null)
        partnerText.setTag(null)
        titleText.setTag(null)
        roomsText.setTag(null)
        fifth.setTag(null)
        updateDateText.setTag(null)
        setRootTag(root)
        // Source ids are 1 for the card, 2 for the partner text and 3 for the action button,
        // matching the branches in _internalCallbackOnClick.
        mCallback24 = ClickHandler(this, 1)
        mCallback23 = ClickHandler(this, 3)
        mCallback22 = ClickHandler(this, 2)
        invalidateAll()
    }

    override fun setModel(model: ViewBinder?) {
        this.model = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int) {
        // Ids outside 1 to 3 are ignored, as is any click while model is null.
        if (sourceId == 1){
            model?.applyResourceFlag()
        }else if (sourceId == 2){
            observeAction()
        }else if (sourceId == 3){
            observeClick()
        }


    }

    private fun observeAction(){
        model?.run {
            // The branch follows the enum ordinal, so reordering the partner type constants
            // changes which action runs. Ordinal 0 does nothing, and any ordinal above 2 throws
            // NoWhenBranchMatchedException.
            when (consentState.partner.partnerType.ordinal) {
                0 -> Unit
                // If boundView.get() returns null, the click is dropped.
                1 -> boundView.get()?.onOpen()
                2 -> boundView.get()?.onReset()
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
    private fun observeClick(){
        model?.run {
            // The fetch subscribes on the io scheduler. The observer is also added to scheduler so it
            // can be disposed along with it.
            val ids = listOf(consentState.id)
            // The fetch covers one id, the id of this card's consentState.
            val completable: Completable = consentStore
                .fetchState(ids)
                .subscribeOn(Schedulers.io())
            // merged CallbackAdapter(4, IndexedCallback(4)) (missing): the error is logged
            val chained: Completable = Completable.wrap(completable.doOnError { Log.w("HomeCardBinding", it) })
            // The error consumer is empty, so a failed fetch ends after logging. On completion
            // ReleaseTask runs with the model, which is this inside run.
            val observer = CallbackCompletableObserver({ _: Throwable -> }, ReleaseTask(this))
            chained.subscribe(observer)
            scheduler.add(observer)
        }


    }

    @Suppress("UNCHECKED_CAST")
    override fun executeBindings() {
        // Reading and clearing under the lock keeps any bit set during this pass for the next
        // pass.
        val flags = synchronized(this) {
             dirtyFlags.also {
                dirtyFlags = 0L
            }
        }

        // The locals default to null or false. When model or its consentState is null, every text
        // is set to null and the avatar, partner and update-date views are hidden.
        var actionString : String? = null
        var locality: String? = null
        var hasName = false
        var shouldDisplayPartner = false
        var tagString: String? = null
        var hasResource = false
        var viewModel : LorvaLinItemData? = null
        var androidStringGetPartnerTagItem: String? = null
        var tagItem: ListingHighlightTagData? = null
        var androidStringGetSurface : String? = null
        var androidStringGetActionItemType : String? = null
        var updateDate: String? = null
        var title: String? = null
        var androidStringGetTagItem: String? = null
        var androidStringGetTagItem1: ItemStatusType? = null
        var content : ListingMediasData? = null
        // Mask 3 covers bit 1 from setModel and bit 2 from invalidateAll. For example, setModel
        // after the first pass leaves 1, so the texts are refreshed but the listeners are not
        // attached again.
        if ((flags and 3L) != 0L) {
            viewModel = model?.consentState
            var partnerTag: ListingPartnerData? = null
            if (viewModel != null){
                androidStringGetActionItemType = viewModel.price
                locality = viewModel.locality
                actionString = viewModel.logoUrl
                hasName = viewModel.hasLogo
                androidStringGetSurface = viewModel.surface
                partnerTag = viewModel.partner
                hasResource = viewModel.hasUpdateDate
                updateDate = viewModel.updateDate
                tagItem = viewModel.tag
                tagString = viewModel.rooms
                content = viewModel.medias
                title = viewModel.realtyType
            }
            // partnerTag and tagItem stay null when viewModel is null, so the partner and tag
            // values keep their defaults.
            if (partnerTag != null) {

                shouldDisplayPartner = partnerTag.shouldDisplayPartner
                androidStringGetPartnerTagItem = partnerTag.partnerLabel
            }
            if (tagItem != null) {

                androidStringGetTagItem = tagItem.label
                androidStringGetTagItem1 = tagItem.type
            }
        }
        if ( flags and 3L != 0L) {
            // The avatar gets logoUrl and is shown only when hasLogo is true.
            BindingAdapters.setImageUrl(this.avatarImage, actionString)
            BindingAdapters.setVisible(this.avatarImage, hasName)
            // Only a ListAdapter receives the media list; any other pager adapter is left alone,
            // and a null medias object submits null.
            val adapter = this.viewPager.adapter
            if (adapter is ListAdapter<*>) {
                (adapter as ListAdapter<Any?>).submit(content?.medias)
            }
            // fifthText gets the price, while the alias fifth gets the tag label and highlight
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, androidStringGetActionItemType)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surfaceText, androidStringGetSurface)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.localityText, locality)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnerText, androidStringGetPartnerTagItem)
            BindingAdapters.setVisible(this.partnerText, shouldDisplayPartner)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomsText, tagString)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifth, androidStringGetTagItem)
            // Gets the tag's type, which is null when there is no tag.
            setHighlightType(this.fifth, androidStringGetTagItem1)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateDateText, updateDate)
            BindingAdapters.setVisible(this.updateDateText, hasResource)
        }
        // Listeners are attached only on full invalidation because the handlers read model at
        // click time.
        if ((flags and 2L) != 0L) {

            this.cardView.setOnClickListener(this.mCallback24)
            this.actionButton.setOnClickListener(this.mCallback23)
            this.partnerText.setOnClickListener(this.mCallback22)
        }
    }
    /**
     * Any set bit counts as pending, including one from setModel that has not been bound yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The flags are replaced, not ORed; 2 alone matches both masks, so the next pass rebinds the
     * data and the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        super.requestRebind()
    }

/**
 * No observables are registered, so a field change never triggers a rebind.
 */
override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }

    companion object {
        /**
         * Maps views that have no binding tags to slots 12 to 14 for mapBindings.
         */
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.name2, 12)
            sViewsWithIds.put(R.id.adView, 13)
            sViewsWithIds.put(R.id.barrier2, 14)

        }

    }
}
