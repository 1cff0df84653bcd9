/*
 * Binds one search-result card in a RecyclerView. The init block caches the card's child views
 * from the generated binding, and bind() fills them from a ListingViewModel, wires the click
 * handlers and installs a propertyListener on that model. After bind, changes that the model
 * announces by property name (favourite, loaded or contacted, obsolete, hidden) go straight into
 * the views without a rebind. Badges go through showHighlight and showUpdate, which share two
 * containers; each call shows one container and hides the other. Hidden listings collapse their
 * row through hideItem and showItem, which rewrite the item's RecyclerView layout params.
 */
package app.search.adapters

import ui.binding.ListingItemBinding
import com.valrolio.android.R
import app.callbacks4.BaseListingViewModel
import app.callbacks4.ListingViewModel
import app.listing.detail.MediaCollectionState
import app.listing.ui2.ListingAdapter
import app.search.listings.BaseViewHolder
import app.service.ServiceLocator
import app.ioc.ServiceResolver
import app.ui.ImageSizeListener
import app.ui.underlineText
import ui.binding.BindingAdapters
import com.ixroro.gslwidget.fab.CheckableFloatingActionButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.text.NumberFormat
import java.util.Locale
import units.dpToPx

class ListingViewHolder(binding: ListingItemBinding) : BaseViewHolder(binding.root) {
    val agencyContainer: CardView
    val agencyPicture: ImageView
    val area: TextView
    val hideButton: CheckableFloatingActionButton
    val favoriteButton: CheckableFloatingActionButton
    val highlightContainer: FrameLayout
    val highlightText: TextView
    val updateContainer: FrameLayout
    val updateText: TextView
    val updateDate: TextView
    val loadedOrContactedContainer: CardView
    val loadedOrContactedText: TextView
    val locality: TextView
    val partner: TextView
    val picturePlaceholder: ImageView
    val picturesPager: ViewPager2
    val price: TextView
    val propertyType: TextView
    val rooms: TextView
    val highlightDebugView: View
    val videoPictogram: ImageView
    val obsoleteText: TextView
    val obsoleteView: View
    /**
     * Starts as an empty model so the property is never null before the first bind; each bind
     * replaces it, and the click handlers read whichever model is current when they fire.
     */
    var viewModel: ListingViewModel = ListingViewModel()

    init {
        agencyContainer = binding.listingImgContainer
        agencyPicture = binding.listingImg
        area = binding.listingLabel
        hideButton = binding.listingFavoriteSelector
        favoriteButton = binding.secondFavoriteSelector
        highlightContainer = binding.glideBadge
        highlightText = binding.reactiveCardActivityBaloonTitle
        updateContainer = binding.listingFooterContainer
        updateText = binding.listingFooterContainerDatePublished
        updateDate = binding.listingFooterContainerText
        loadedOrContactedContainer = binding.listingsLoadedOrContactedView.cardView
        loadedOrContactedText = binding.listingsLoadedOrContactedView.textView
        locality = binding.reactiveCardActivityTimestamp
        partner = binding.myReactiveListingCardViewTitle
        picturePlaceholder = binding.myReactiveListingCardImg
        picturesPager = binding.listingThumbnailsCoil
        price = binding.ooopsListingItemLoadedOrNot
        propertyType = binding.littleBadgeListingItemLoadedOrContacted
        rooms = binding.listingNumNotifications
        highlightDebugView = binding.reactiveCardActivityFrame
        videoPictogram = binding.myAppsLoadedOrContactedCallIndicator
        obsoleteText = binding.reactiveCardActivityNew
        obsoleteView = binding.doNotHitBelowLinePleaseThanks
    }




    override fun bind(listingViewModelBase: BaseListingViewModel) {
        // The cast throws ClassCastException if the adapter passes any other BaseListingViewModel
        // subtype.
        viewModel = listingViewModelBase as ListingViewModel

        propertyType.text = viewModel.listing.propertyType

        // This badge can be overwritten by the position switch below, which runs afterwards.
        // Example: transactionTypeId 5 at position 3, not hidden and not new, keeps this highlight
        // and only hides the update container. The same listing at position 1 shows the
        // first-place highlight instead.
        if (viewModel.listing.transactionTypeId == 5) {
            showHighlight(itemContext, R.color.text_secondary_color, R.string.context_important_rent)
        } else {
            BindingAdapters.setVisible(highlightContainer, false)
        }

        when (viewModel.position) {
            1 -> showHighlight(itemContext, R.color.state_info, R.string.context_important_first)
            2 -> showHighlight(itemContext, R.color.text_secondary_color, R.string.context_important_second)
            6 -> showHighlight(itemContext, R.color.text_secondary_color, R.string.context_important_sixth)
            else -> {
                // Hidden wins over new when both flags are set. Either case hides the highlight
                // and shows a tinted update badge in its place.
                if (viewModel.isHidden2) {
                    BindingAdapters.setVisible(highlightContainer, false)
                    showUpdate(itemContext, R.color.state_warning, R.string.context_important_hidden)
                } else if (viewModel.isNew) {
                    BindingAdapters.setVisible(highlightContainer, false)
                    showUpdate(itemContext, R.color.state_success, R.string.listing_badge)
                } else {
                    BindingAdapters.setVisible(updateContainer, false)
                }
            }
        }

        val promotionType = viewModel.listing.promotionType
        // The agency container starts hidden on both paths. With a non-empty logo it becomes
        // visible only when onImageReady fires after Glide has loaded the image.
        if (promotionType == 1 || promotionType == 99) {
            BindingAdapters.setVisible(agencyContainer, false)
        } else {
            BindingAdapters.setVisible(agencyContainer, false)
            if (viewModel.listing.agencyLogo != "") {
                // Chooses the card margins from the size the listener reports. Example: 80 by 60
                // is under 100 in both dimensions, so margins are 0. 120 by 60 fails the width
                // test, so every side gets 8dp.
                val onTargetSizeKnown: (Int, Int) -> Unit = { width, height ->
                    if (width < 100 && height < 100) {
                        // No Margins (Identified agency)
                        agencyContainer.layoutParams = (agencyContainer.layoutParams as ViewGroup.MarginLayoutParams)
                                .also {
                                    it.setMargins(0, 0, 0, 0)
                                }
                    } else {
                        // Default Margins
                        agencyContainer.layoutParams = (agencyContainer.layoutParams as ViewGroup.MarginLayoutParams)
                                .also { dpToPx(8).let { margin -> it.setMargins(margin, margin, margin, margin) } }
                    }
                }
                val onImageReady: () -> Unit = {
                    BindingAdapters.setVisible(agencyContainer, true)
                }
                // Loading through the application context means the request is not bound to the
                // lifecycle of the hosting activity. RESOURCE caches the decoded result on disk
                // rather than the raw download.
                Glide.with(agencyPicture.context.applicationContext)
                        .load(viewModel.listing.agencyLogo)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .listener(ImageSizeListener(onImageReady, onTargetSizeKnown))
                        .into(agencyPicture)
            }
        }

        // These set the initial state only; later changes to the same model arrive through
        // propertyListener at the end of bind.
        favoriteButton.isChecked = viewModel.isFavorite
        BindingAdapters.setVisible(obsoleteView, viewModel.isObsolete)
        BindingAdapters.setVisible(obsoleteText, viewModel.isObsolete)
        updateLoadedOrContacted()
        // The format resource receives city, zip code and district as its arguments, in that
        // order.
        locality.text = itemContext.getString(
                R.string.format_complete_city,
                viewModel.listing.normalizedCity,
                viewModel.listing.zipCode,
                viewModel.listing.district)
        // Exactly one of pager and placeholder is visible, chosen by whether the model has any
        // media items. A new adapter is built on every bind.
        BindingAdapters.setVisible(picturesPager, viewModel.itemsState.isNotEmpty())
        BindingAdapters.setVisible(picturePlaceholder, viewModel.itemsState.isEmpty())
        picturesPager.adapter = ListingAdapter(MediaCollectionState(viewModel.itemsState))

        // When the setting is on, swiping between pictures is switched off for this card.
        if (ServiceLocator.resolveSettings().isSwipeDisabled()) {
            picturesPager.isUserInputEnabled = false
        }

        // An area of 0 hides the label. Otherwise the value is formatted with French digit
        // grouping, so 1250 is shown with a space as the thousands separator.
        if (viewModel.listing.area == 0) {
            BindingAdapters.setVisible(area, false)
        } else {
            BindingAdapters.setVisible(area, true)
            area.text = itemContext.getString(R.string.area_plus_unit,
                    NumberFormat.getNumberInstance(Locale.FRANCE).format(viewModel.listing.area))
        }
        if (viewModel.listing.rooms == 0) {
            BindingAdapters.setVisible(rooms, false)
        } else {
            BindingAdapters.setVisible(rooms, true)
            // The plural form is chosen from the raw room count, while the number shown uses
            // French formatting.
            rooms.text = itemContext.resources.getQuantityString(R.plurals.room_count,
                    viewModel.listing.rooms,
                    NumberFormat.getNumberInstance(Locale.FRANCE).format(viewModel.listing.rooms))
        }

        // Rentals get the rental label and open the rental handler. Every other listing gets the
        // partner label and opens the contact form.
        val agencyAction = if(viewModel.listing.isRental()){
            Pair(itemContext.getString(R.string.search_listing_rental_button)) {
                ServiceLocator.resolveNavigationService().contextualNavigationManager.showRentalHandler(itemContext.safeContext(),viewModel.listing)
            }
        } else {
            Pair(itemContext.getString(R.string.search_listing_partner_button)) {
                showContactForm(R.id.searchListFragment, itemContext.safeContext(), viewModel.listing)
            }
        }
        // The partner view receives its label and click handler but is kept hidden here.
        BindingAdapters.setVisible(partner, false)
        partner.underlineText(agencyAction.first)
        partner.setOnClickListener { agencyAction.second.invoke() }

        //Bottom bar
        val viewCount = viewModel.formatResultCount()
        // An empty formatted count shows the unavailable text at the smaller size.
        if (viewCount.equals("")) {
            price.text = itemContext.getString(R.string.context_important_unavailable_price)
            // The dimension is in pixels and the textSize setter takes sp, so dividing by
            // scaledDensity converts units. For example, 42px at scaledDensity 3 gives 14sp.
            price.textSize = itemContext.resources.getDimensionPixelSize(R.dimen.below_regular_text_size) / itemContext.resources.displayMetrics.scaledDensity
        } else {
            price.textSize = itemContext.resources.getDimensionPixelSize(R.dimen.regular_text_size) / itemContext.resources.displayMetrics.scaledDensity
            price.text = itemContext.getString(R.string.view_count_format, viewModel.formatResultCount())
        }

        if (viewModel.listing.updateDate != 0L) {
            // updateDate holds seconds and is multiplied by 1000 to the milliseconds DateFormat
            // expects. A value of 0 skips this, leaving the text as it was.
            updateDate.text = updateDate.resources.getString(R.string.format_bottom_bar_date, DateFormat.format("dd/MM/yyyy", viewModel.listing.updateDate * 1000))
        }

        BindingAdapters.setVisible(videoPictogram, viewModel.listing.videoUrl.isNotEmpty())
        // Runs on every bind, passing the listing's update date and id to the listing history
        // service.
        ServiceResolver.listingHistory().updateListingFlag(viewModel.listing.updateDate, viewModel.listing.id)

        // interactions
        itemView.setOnClickListener {
            ServiceLocator.resolveNavigationService().navigateToResult(
                    itemView,
                    viewModel.listing
            )
        }

        favoriteButton.setOnClickListener {
            // The model changes and tells the views; the check state follows through the
            // "isFavorite" branch of propertyListener. The stored favourites change with it.
            if (!viewModel.isFavorite) {
                app.callbacks4.AddToFavoriteTask(viewModel, 0).run()
            } else {
                app.listing.detail.FavoriteStateRunnable(viewModel, 1).run()
                // The removal result and any error are both discarded by the empty callbacks.
                viewModel.favoritesRepository.removeFavorite(viewModel.classifiedId).subscribe({ }, { })
            }
        }

        BindingAdapters.setVisible(hideButton, viewModel.hiddenFeatureEnabled)
        // The save runs on the io scheduler without observeOn, so its success callback arrives on
        // a background thread. That is why the form is posted to itemView, which runs it on the UI
        // thread.
        hideButton.setOnClickListener {
            // The hidden listings screen reads the listing from listing_table, so it is kept first;
            // the row leaves the results.
            com.jallalor.core.ioc.IoC.resolve<app.remote.api.ListingApi>().saveListing(viewModel.listing)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({
            itemView.post {
            showHiddingForm(
                    itemView,
                    ListingExactMatch(
                            viewModel.listing.id,
                            viewModel.listing.zipCode,
                            viewModel.listing.rooms
                    )
            )
            }
                    }, { })
            // The flag is set immediately, without waiting for the save. The notification then
            // reaches the isHidden branch of propertyListener, which collapses the row.
            viewModel.isHidden = true
            viewModel.notifyPropertyChanged("isHidden")
        }

        when { //ITEM VISIBILITY
            // Applied on every bind because a recycled holder may still be collapsed from a hidden
            // listing it showed earlier.
            viewModel.isHidden -> hideItem()
            else -> showItem()
        }

        // Keys are the property names passed to notifyPropertyChanged; any other name is ignored.
        // A new lambda is installed on each bind, bound to the model just given.
        viewModel.propertyListener = { property ->
            when (property) {
                "isLoaded",
                "isContacted" -> updateLoadedOrContacted()
                "isFavorite" -> favoriteButton.isChecked = viewModel.isFavorite
                "isObsolete" -> {
                    BindingAdapters.setVisible(obsoleteView, viewModel.isObsolete)
                    BindingAdapters.setVisible(obsoleteText, viewModel.isObsolete)
                }
                "isHidden" -> when {
                    viewModel.isHidden -> hideItem()
                    else -> showItem()
                }
            }


        }
    }

    /**
     * Loaded takes precedence over contacted: a listing id found in both maps shows the bookmarked
     * text. An id found in neither hides the container.
     */
    fun updateLoadedOrContacted() {
        val context = loadedOrContactedContainer.context
        if (ServiceLocator.resolveListingStatusStore().loadedListings.containsKey(viewModel.listing.id)) {
            BindingAdapters.setVisible(loadedOrContactedContainer, true)
            loadedOrContactedText.text = context.getString(R.string.context_listing_bookmarked)
        } else if(ServiceLocator.resolveListingStatusStore().contactedListings.containsKey(viewModel.listing.id)) {
            BindingAdapters.setVisible(loadedOrContactedContainer, true)
            loadedOrContactedText.text = context.getString(R.string.context_important_is_contacted)
        } else {
            BindingAdapters.setVisible(loadedOrContactedContainer, false)
        }
    }

    /**Hides the list item and removes its height and margins.  */
    fun hideItem() {
        itemView.visibility = View.GONE
        // Zero height and margins make sure the gone row leaves no gap. The cast requires the item
        // to be laid out by a RecyclerView.
        itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams)
                .also {
                    it.height = 0
                    it.setMargins(0, 0, 0, 0)
                }
    }

    /**Shows the list item again with wrapped height and 16dp margins on top and sides.  */
    fun showItem() {
        itemView.visibility = View.VISIBLE
        itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams)
                .also {
                    it.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    // Converts 16dp to pixels for this display; at density 2.0 that gives 32px.
                    // The bottom margin stays 0.
                    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, itemContext.resources.displayMetrics).toInt()
                    it.setMargins(margin, margin, margin, 0)
                }
    }



    /**
     * color and textId are resource ids resolved through context. The colour is applied as a tint
     * on the container background rather than on the text.
     */
    fun showHighlight(context: Context, color: Int, textId: Int) {
        BindingAdapters.setVisible(highlightContainer, true)
        BindingAdapters.setVisible(updateContainer, false)
        highlightContainer.backgroundTintList = ColorStateList.valueOf(context.getColor(color))
        highlightText.text = context.getString(textId)
    }

    fun showUpdate(context: Context, color: Int, textId: Int) {
        BindingAdapters.setVisible(highlightContainer, false)
        BindingAdapters.setVisible(updateContainer, true)
        updateContainer.backgroundTintList = ColorStateList.valueOf(context.getColor(color))
        updateText.text = context.getString(textId)
    }

    /**
     * Read from itemView on each access, so it always matches the context of the view being bound.
     */
    val itemContext: Context get() = itemView.context

}
