/*
 * Holds the details screen's state for data binding. observeListing fetches by id and hands the
 * response to ListingFetchAction, and buildFeatureList turns a listing into the texts and flags
 * the layouts read. submitContactForm saves the contact details, sends the form and hands the
 * answer to ContactFormAction. favoriteChange runs the add or removal runnables. listing, setBusy,
 * isLoaded and notifyPropertyChanged come from ListingDetailViewModel2.
 */
package app.listing.detail

import android.util.Patterns
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.api.model.ContactRequest
import app.database.ListingDao
import app.listing5.Listing
import app.callback.ListingCallback
import app.mappers.ApiHub
import app.remote.api.ListingApiClient
import app.rest.HttpResponse
import app.search5.ContactInfo
import app.service.ServiceLocator
import app.state.LoadResult
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.database.ApplicationDatabase
import details.ListingDetailsHandler
import presenter.ActivityPresenter
import pricecard.ButtonCardModel
import app.listing2.ListingEnergyDiagnosisData
import enums.EnergyRank
import viewstate.ViewStateHolder
import io.reactivex.functions.Action
import listing.details.ui.FormFieldType
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

/**
 * The listing details screen: the listing fetched by id (GET v3/listings/{id}), the values its
 * bindings show, the favorite state and the contact form. The bindings read the observables as
 * fields, so they are @JvmField.
 */
class ListingDetailViewModel @Throws(IoC.ResolveException::class) constructor() : ListingDetailViewModel2() {

    val analyticsTracker: ListingDetailsTracker = ListingDetailsTracker()

    // Set when a callback service is registered; without one the callback actions are skipped.
    var listingCallback: ListingCallback? = null

    /**
     * Resolved as the view model is built, so construction throws IoC.ResolveException when no
     * ApplicationDatabase is registered, as the constructor declares.
     */
    var repository: ListingDao? = IoC.resolve<ApplicationDatabase>().listingDao()

    var visualState: LoadResult = LoadResult()

    // The id asked for and not arrived yet; ListingFetchAction clears it when the listing arrives.
    var requestedId: String = ""

    // A listing shown before and gone since (404): the form binding shows it as unavailable.
    var dataIsObsolete: Boolean
        get() = isUnavailable.get()
        set(value) = isUnavailable.set(value)

    var onDataLoaded: (() -> Unit)? = null

    var pageIndex: Int = 0

    var isPhoneEnabled: Boolean = true

    /**
     * submitContactForm resets this and isPhoneEnabled before notifying shouldShowLoader, so the
     * loader binding reads the reset values.
     */
    var isContactSubmitting: Boolean = false

    @JvmField var shouldShowMoreAgencyInfo: Boolean = false

    @JvmField val savedContactInfo: ContactInfo = ServiceLocator.resolveListingStatusStore().userContactInfo

    // The contact form's message.
    @JvmField var searchText: String = ""

    val isListingLoaded: Boolean
        get() = listing != Listing.EMPTY

    /**
     * Joins the non-blank parts with newlines. The zip code and city share one line, trimmed so
     * that a missing one leaves no stray space. E.g. a name N, a blank address, zip 75001 and a
     * blank city give N and 75001 on two lines.
     */
    val agencyInfo: String
        get() = listOf(listing.getAgencyName(), listing.agencyAddress, "${listing.agencyZipCode} ${listing.agencyCity}".trim())
                .filter { it.isNotBlank() }
                .joinToString("\n")

    @JvmField val agencyInfoAvailable = ObservableBoolean(false)
    @JvmField val isUnavailable = ObservableBoolean(false)
    // The contact form's name field hint (ListingDetailsFormBinding).
    @JvmField val nameHint = ObservableField(ServiceLocator.resolveResourceStrings().getString(R.string.contact_form_name_hint))

    @JvmField val priceText = ObservableField<String>()
    @JvmField val surfaceText = ObservableField<String>()
    @JvmField val roomsText = ObservableField<String>()
    @JvmField val cityText = ObservableField<String>()
    @JvmField val propertyTypeText = ObservableField<String>()
    @JvmField val isCallable = ObservableBoolean(false)
    @JvmField val isNewBuild = ObservableBoolean(false)

    @JvmField val hasCreationDate = ObservableBoolean(false)
    @JvmField val hasPublicationDate = ObservableBoolean(false)
    @JvmField val hasModifiedDate = ObservableBoolean(false)
    @JvmField val hasReference = ObservableBoolean(false)
    @JvmField val creationDateText = ObservableField<String>()
    @JvmField val publicationDateText = ObservableField<String>()
    @JvmField val modificationDateText = ObservableField<String>()
    @JvmField val referenceText = ObservableField<String>()

    val outdoorSpaceVisibility = ObservableBoolean(false)
    val highlightsVisibility = ObservableBoolean(false)
    val isAnonymous = ObservableBoolean(false)
    val isLandHighlighted = ObservableBoolean(false)
    val isContactFormOpen = ObservableBoolean(false)
    val poolVisibility = ObservableBoolean(false)
    val hasVideo = ObservableBoolean(false)
    val isProgressVisible = ObservableBoolean(false)
    val requestCounter = ObservableInt(Int.MAX_VALUE)
    val countText = ObservableField<String>()
    val dateText = ObservableField<String>()
    val surfaceAreaText = ObservableField<String>()
    /**
     * Starts as an empty list, so the photo binding has a value before any listing arrives.
     */
    val items = MutableLiveData<List<UrlActionItem>>(emptyList())
    // The energy card's view model (EnergyDiagnosisBinding3.setEnergyData).
    val photoPresenter = ActivityPresenter()
    // The about-price card's model (ButtonCardItemBinding.setItem), made by the screen that holds its activity.
    var locationPresenter: ButtonCardModel? = null
    val viewStateHolder = ViewStateHolder()

    /**
     * Fetches the listing; null fetches again the one asked for last, or the one shown.
     */
    fun observeListing(listingId: String?) {
        // The given id wins; otherwise a pending requestedId is retried before the shown listing's
        // id, so reload after an unanswered request asks for that request's id again.
        val id = listingId ?: requestedId.ifEmpty { listing.id }
        requestedId = id
        setBusy(true)
        isProgressVisible.set(true)
        ListingApiClient().getListingDetails(id, object : ListingDetailsHandler {
            override fun invoke(response: HttpResponse<Listing>) {
                // Cleared before ListingFetchAction runs, whatever the response holds, so a failed
                // fetch does not leave the progress showing.
                isProgressVisible.set(false)
                ListingFetchAction(0, this@ListingDetailViewModel, response).invoke()
            }
        })
    }

    /**
     * Fetches the listing again after an error: the error state is cleared first.
     */
    fun reload() {
        // The state is reset and announced before the fetch, so the error view clears while the
        // new request runs.
        visualState = LoadResult()
        notifyPropertyChanged("listingVisualState")
        observeListing(null)
    }

    /**
     * Sets the values the bindings show from the listing.
     */
    fun buildFeatureList(listing: Listing) {
        val dates = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE)
        // Prices are formatted for the French locale whatever the device locale is;
        // maximumFractionDigits 0 rounds to whole units, e.g. 1234.6 shows as 1 235 €.
        priceText.set(NumberFormat.getCurrencyInstance(Locale.FRANCE).apply { maximumFractionDigits = 0 }.format(listing.price))
        surfaceText.set("${listing.area} m²")
        surfaceAreaText.set(listing.area.toString())
        roomsText.set(listing.rooms.toString())
        cityText.set(listing.normalizedCity)
        propertyTypeText.set(listing.propertyType)
        isCallable.set(listing.getAgencyPhone().isNotBlank())
        // Upload and update times are in seconds, hence the multiplication by 1000 for Date's
        // milliseconds; 0 or less means absent, so the flag is false and the text null, and
        // dateText then mirrors that null.
        hasPublicationDate.set(listing.uploadDate > 0)
        publicationDateText.set(if (listing.uploadDate > 0) dates.format(Date(listing.uploadDate * 1000)) else null)
        hasModifiedDate.set(listing.updateDate > 0)
        modificationDateText.set(if (listing.updateDate > 0) dates.format(Date(listing.updateDate * 1000)) else null)
        dateText.set(publicationDateText.get())
        hasReference.set(listing.reference.isNotBlank())
        referenceText.set(listing.reference)
        poolVisibility.set(listing.hasPool)
        outdoorSpaceVisibility.set(listing.hasBalcony || listing.hasTerrace || listing.gardenArea > 0)
        isAnonymous.set(listing.getAgencyName().isBlank())
        hasVideo.set(listing.videoUrl.isNotBlank())
        countText.set(listing.photos.size.toString())
        // A photo opens the slideshow on it (after the video page, when there is one).
        val firstPhotoPage = if (listing.videoUrl.isBlank()) 0 else 1
        // Each item captures this listing and its page: with a video, photo index 2 opens page 3,
        // and without one it opens page 2.
        items.value = listing.photos.mapIndexed { index, url ->
            DefaultUrlActionItem(url, index) { ServiceLocator.resolveNavigator().openSlideShow(listing, firstPhotoPage + index) }
        }
        // The energy card's classes: the listing's DPE and GES letters as ranks (-1 when there is none).
        val energy = listing.energyDiagnosis.displayValue
        photoPresenter.energyDiagnosis.value = ListingEnergyDiagnosisData(energyRankIndex(energy.energyPerformance.category),
                energyRankIndex(energy.greenhouseGas.category), "", "", "")
        // Skipped while no card model is set, so a model set after this call gets no listing until
        // the next build.
        locationPresenter?.setListing(listing)
        // agencyInfo reads the view model's stored listing, not the argument, so the listing must
        // already be stored for this flag to describe the same listing.
        agencyInfoAvailable.set(agencyInfo.isNotEmpty())
        // isLoaded is set after every field above, so a binding waiting on it sees filled values;
        // the contacted state is then refreshed for the new listing.
        isLoaded.set(true)
        notifyPropertyChanged("isListingAlreadyContacted")
    }

    /**
     * Uppercases the category and matches it against ranks that have a letter, so "c" gives the
     * index of the rank whose letter is C; an empty or unknown category gives -1.
     */
    private fun energyRankIndex(category: String): Int =
        EnergyRank.values().find { it.letter.isNotEmpty() && it.letter == category.uppercase(Locale.ROOT) }?.index ?: -1

    fun getValidUrl(): String = listing.url

    /**
     * Checks one contact form field: name and message must not be blank, the email must look like
     * one, and the phone is checked against the listing's phone requirement.
     */
    fun validateField(type: FormFieldType, text: String): Boolean = when (type) {
        // The email is trimmed before matching, but the name and message are not; they only have
        // to hold a non-blank character.
        FormFieldType.NAME, FormFieldType.MESSAGE -> text.isNotBlank()
        FormFieldType.EMAIL -> Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
        // EnergyDiagnosisAction's kind 2 (its other kinds act on other screens' view models)
        FormFieldType.PHONE -> text.replace(" ", "").length.let { !(listing.isPhoneMandatory && (text.isBlank() || (it != 10 && it != 13))) }
    }

    /**
     * Sends the contact form (POST v2/contact); ContactFormAction handles the answer.
     */
    fun submitContactForm(contactInfo: ContactInfo, message: String) {
        isPhoneEnabled = true
        isContactSubmitting = false
        notifyPropertyChanged("shouldShowLoader")
        // Saved before the request goes out, so the details are kept for the next form even if the
        // send fails.
        ServiceLocator.resolveListingStatusStore().saveUserContactInfo(contactInfo)
        val request = ContactRequest().apply {
            setListingId(listing.id)
            setLastName(contactInfo.name)
            setEmail(contactInfo.email)
            setPhone(contactInfo.phone)
            setMessage(message)
        }
        ApiHub().httpClient().send(Any::class, "v2/contact", request, HashMap()) { response ->
            ContactFormAction(this, response).invoke()
        }
    }

    /**
     * Marks the listing as contacted once the form is sent.
     */
    fun submitContactFormDone() {
        ServiceLocator.resolveListingStatusStore().markContacted(listing.id)
    }

    /**
     * The details screen's own state changes, with its tracking and callback actions.
     */
    override fun favoriteChange(added: Boolean): Action = Action {
        (if (added) AddFavoriteRunnable(this, null) else FavoriteRemovalRunnable(0, this)).run()
        // Notified only after the add or removal runnable returns, and none of this happens until
        // the returned Action is run.
        notifyPropertyChanged("isFavorite")
    }

    /**
     * Asks the screen to report the listing.
     */
    fun reportListing() {
        notifyPropertyChanged("shouldReportListing")
    }
}
