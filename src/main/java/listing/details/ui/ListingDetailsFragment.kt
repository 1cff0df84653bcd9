/*
 * Shows one listing and its contact form, driven by a fragment-scoped ListingDetailViewModel.
 * onAttach injects the fragment; onCreate gets the view model and seeds it from the arguments;
 * onCreateView inflates the binding and finds the four form fields. onViewCreated then wires the
 * clicks, restores the saved contact details and starts observeListing. From then on the view
 * model reports changes by property name to onPropertyChanged, which refreshes the favourite icon,
 * the error views and the contact buttons, and onDestroyView detaches that listener. The lifecycle
 * order guarantees that the view model exists before the view is built and that the binding exists
 * before onViewCreated.
 */
package listing.details.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.listing.detail.ListingDetailViewModel
import app.listing5.Listing
import app.service.ServiceLocator
import app.state.LoadErrorType
import app.state.LoadStatus
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.valrolio.android.R
import com.valrolio.android.features.energydiagnosis.view.EnergyDiagnosisActivity
import com.valrolio.android.views.search.details.ListingDetailsFormFieldTextInputLayout
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import gallery.GalleryPagerAdapter
import ui.binding.PropertyDetailBinding
import javax.inject.Inject
import navigation.ActivityHolder
import pricecard.ButtonCardModel

/**
 * The details of one listing, hosted by ListingDetailsActivity (or beside the list on tablets).
 * Its arguments are those the activity passes: the listing itself (LISTING_DETAILS) when the list
 * had it, its position in the list, its id and URL, and whether it is shown as a tablet overlay.
 * The listing is fetched again by id (GET v3/listings/{id}); an unknown id shows
 * listing_not_found_error and a failed request listing_connection_error.
 */
class ListingDetailsFragment : Fragment(), HasAndroidInjector {

    /** What the energy card calls when it is clicked. */
    fun interface EnergyDiagnosisClickListener {
        fun onEnergyDiagnosisClick(view: View)
    }

    /**
     * Filled by AndroidSupportInjection in onAttach; because it is lateinit, reading it earlier
     * throws.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    // The layout's abstract binding (the mapper builds its ListingDetailBinding).
    lateinit var binding: PropertyDetailBinding

    /**
     * Set in onCreate. Obtained through ViewModelProvider(this), it outlives configuration changes
     * while the fragment itself is recreated.
     */
    lateinit var viewModel: ListingDetailViewModel

    /** The same view model, under the name the form and menu helpers read it by. */
    val viewModel2: ListingDetailViewModel
        get() = viewModel

    /**
     * Assigned and given their types in onCreateView, following the order of the form's layout.
     */
    lateinit var nameInputLayout: ListingDetailsFormFieldTextInputLayout
    lateinit var mailInputLayout: ListingDetailsFormFieldTextInputLayout
    lateinit var phoneInputLayout: ListingDetailsFormFieldTextInputLayout
    lateinit var messageInputLayout: ListingDetailsFormFieldTextInputLayout

    /** The bar of contact buttons, shown once the listing is there and the app bar is collapsed. */
    lateinit var contactButtons: View

    /** True once the app bar has collapsed past its scrim trigger. */
    var isOverlayMode: Boolean = false

    /**
     * The listing's position in the list, or 0 when the arguments lack it.
     */
    var position: Int = 0

    var isTabletOverlay: Boolean = false

    /** The activity the about-price card opens its screen from: the card only holds it weakly. */
    lateinit var activityHolder: ActivityHolder

    lateinit var aboutPriceCard: ButtonCardModel

    /**
     * Opens the energy diagnosis screen, passing the loaded listing's display value as the
     * "EnergyDiagnosisParam" extra.
     */
    val energyDiagnosisClickListener = EnergyDiagnosisClickListener { view ->
        val intent = Intent(view.context, EnergyDiagnosisActivity::class.java)
        intent.putExtra("EnergyDiagnosisParam", viewModel.listing.energyDiagnosis.displayValue)
        startActivity(intent)
    }

    fun viewModel(): ListingDetailViewModel = viewModel

    fun requireViewModel(): ListingDetailViewModel = viewModel

    /**
     * This accessor and appBarLayout throw if called before onCreateView has set binding.
     */
    fun scrollView(): NestedScrollView = binding.scrollContainer

    fun appBarLayout(): AppBarLayout = binding.appBar

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so restored child fragments find their injector.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ListingDetailViewModel::class.java]
        // Missing arguments become an empty Bundle, so every read below falls back to its default.
        val args = arguments ?: Bundle()
        position = args.getInt("LISTING_DETAILS_POSITION", 0)
        isTabletOverlay = args.getBoolean("IS_DETAILS_TABLET_OVERLAY", false)
        // A listing handed over by the list is shown at once, then refreshed by id.
        val listing = args.getParcelable<Listing>("LISTING_DETAILS")
        // The view model survives recreation, so it is seeded only while it still holds
        // Listing.EMPTY. Otherwise a listing fetched earlier would be replaced by the stale copy
        // from the arguments.
        if (listing != null && viewModel.listing == Listing.EMPTY) {
            viewModel.listing = listing
            viewModel.buildFeatureList(listing)
        }
        // An explicit id wins, then the id of the handed listing, else an empty string, which
        // onViewCreated turns into null for observeListing.
        viewModel.requestedId = args.getString("LISTING_DETAILS_ID") ?: listing?.id ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_listing_details, container, false)
        // Ties the binding's observable updates to the view's lifetime, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // The header's photos; the binding hands it the view model's items.
        binding.photoPager.adapter = GalleryPagerAdapter()
        // The about-price card, built with the listing (again when it is fetched).
        activityHolder = ActivityHolder(requireActivity())
        aboutPriceCard = ButtonCardModel(activityHolder)
        // The card becomes the view model's location presenter and is given the listing at once
        // only when one is already loaded.
        viewModel.locationPresenter = aboutPriceCard
        if (viewModel.isListingLoaded) {
            aboutPriceCard.setListing(viewModel.listing)
        }
        binding.toolbar.setEnergyRating(energyDiagnosisClickListener)
        binding.setHeaderModel(viewModel)
        val root = binding.root
        contactButtons = binding.contactButton
        // The form's fields, in the order the form shows them: name, e-mail, phone, message.
        val fields = formFields(root.findViewById(R.id.listing_details_form_card_view))
        nameInputLayout = fields[0].also { it.type = FormFieldType.NAME }
        mailInputLayout = fields[1].also { it.type = FormFieldType.EMAIL }
        phoneInputLayout = fields[2].also { it.type = FormFieldType.PHONE }
        messageInputLayout = fields[3].also { it.type = FormFieldType.MESSAGE }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout().addOnOffsetChangedListener(AppBarOffsetListener(this))
        for (field in listOf(nameInputLayout, mailInputLayout, phoneInputLayout, messageInputLayout)) {
            field.editText?.addTextChangedListener(FormFieldTextWatcher(field, TypeSelectionHandler(this)))
        }
        // Only the name, email and phone are restored; the message field starts empty.
        val contactInfo = viewModel.savedContactInfo
        nameInputLayout.text = contactInfo.name
        mailInputLayout.text = contactInfo.email
        phoneInputLayout.text = contactInfo.phone
        binding.favoriteIcon.setOnClickListener { viewModel.toggleFavorite() }
        // Passing true marks the call as coming from the contact button, so the call is tracked.
        binding.contactButton.setOnClickListener { handleCallClick(true) }
        // The send button does what the merged OnBoardingClickListener2's default kind does (left out: its other kinds need SDK internals).
        binding.contactGroupBinding.sendButton.setOnClickListener {
            val fields = listOf(nameInputLayout, mailInputLayout, phoneInputLayout, messageInputLayout)
            // Holds each field's type and current text in the same order as fields, so the indexes
            // match.
            val inputs = fields.map { ChipInput(it.type, it.text) }
            val viewmodel = viewModel2
            // Every field is validated, even after one fails, so each valid value is still saved.
            val validResults = inputs.mapIndexed { index, item ->
                val isValid = viewmodel.validateField(item.type, item.inputText)
                // A refused field says why under it; a valid one clears that.
                fields[index].error = if (isValid) null else getString(item.type.errorMessage)
                if (isValid) {
                    when (item.type) {
                        FormFieldType.NAME -> viewmodel.savedContactInfo.name = item.inputText
                        FormFieldType.EMAIL -> viewmodel.savedContactInfo.email = item.inputText
                        FormFieldType.PHONE -> viewmodel.savedContactInfo.phone = item.inputText
                        // The message is kept in the view model's searchText, which
                        // submitContactForm receives.
                        FormFieldType.MESSAGE -> viewmodel.searchText = item.inputText
                    }
                }
                isValid
            }
            // Submits only when no field failed.
            if (!validResults.contains(false)) {
                // Reached only when every result is true. For example, a valid name with a refused
                // email saves the name, shows the email error and never gets here.
                viewmodel.submitContactForm(viewmodel.savedContactInfo, viewmodel.searchText)
            }
        }
        // Both retry buttons call reload; the ?. calls skip either view when the layout lacks it.
        view.findViewById<View>(R.id.listing_not_found_error_retry)?.setOnClickListener { viewModel.reload() }
        view.findViewById<View>(R.id.listing_connection_error)?.findViewById<View>(R.id.button)?.setOnClickListener { viewModel.reload() }
        // From here on, the view model pushes property names to onPropertyChanged.
        viewModel.setPropertyListener { name -> onPropertyChanged(name) }
        // These two calls draw the state as it stands now, without waiting for a property change.
        updateFavoriteIcons()
        updateVisibilityFlags()
        // An empty requestedId is passed as null.
        viewModel.observeListing(viewModel.requestedId.ifEmpty { null })
    }

    override fun onDestroyView() {
        // A no-op listener stops the view model from calling onPropertyChanged after this view is
        // gone. Without it, updateFavoriteIcons would touch a dead binding.
        viewModel.setPropertyListener { }
        super.onDestroyView()
    }

    /** What the view model tells, by property name. */
    fun onPropertyChanged(name: String) {
        // Property names not listed here are ignored.
        when (name) {
            "isFavorite" -> updateFavoriteIcons()
            "listingVisualState", "shouldDisplayListing", "isObsolete" -> updateVisibilityFlags()
            "shouldShowFormSentSuccess" -> Snackbar.make(binding.root, R.string.contact_form_sent, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Shows the error view that matches the load state (not found for an unknown id, connection
     * for any other failure) and the contact buttons once the listing is there.
     */
    fun updateVisibilityFlags() {
        // Returns early before onCreateView or after the view is destroyed, when there is no view
        // to update.
        val root = view ?: return
        val state = viewModel.visualState
        // ERROR with NO_RESULTS shows only the not-found view, and ERROR with any other type shows
        // only the connection view. Any other status hides both. The contact buttons need a loaded
        // listing and no error.
        val failed = state.status == LoadStatus.ERROR
        root.findViewById<View>(R.id.listing_not_found_error)?.visibility =
            if (failed && state.errorType == LoadErrorType.NO_RESULTS) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.listing_connection_error)?.visibility =
            if (failed && state.errorType != LoadErrorType.NO_RESULTS) View.VISIBLE else View.GONE
        contactButtons.visibility = if (viewModel.isListingLoaded && !failed) View.VISIBLE else View.GONE
    }

    /** The favourite icon follows the view model's favourite state. */
    fun updateFavoriteIcons() {
        binding.favoriteIcon.setImageResource(
            if (viewModel.isFavorite) R.drawable.ic_fiche_annonce_favori_on else R.drawable.ic_fiche_annonce_favori_off
        )
    }

    /**
     * Calls the agency: [fromButton] is true when the contact button was pressed (rather than the
     * form's link), which is counted as a call from the details screen.
     */
    fun handleCallClick(fromButton: Boolean) {
        val phone = viewModel.listing.getAgencyPhone()
        // With no agency phone, nothing is tracked or dialled.
        if (phone.isEmpty()) {
            return
        }
        if (fromButton) {
            ServiceLocator.resolveNavigationService().trackEvent("CALL_BUTTON_CLICK")
        }
        // The phone is dialled as a "tel:" URI.
        ServiceLocator.resolveNavigator().dialPhone("tel:$phone")
    }

    private fun formFields(form: View?): List<ListingDetailsFormFieldTextInputLayout> {
        val found = ArrayList<ListingDetailsFormFieldTextInputLayout>()
        // A pre-order walk: a matching field is collected without searching its children, and a
        // null form yields an empty list.
        fun collect(view: View?) {
            when (view) {
                is ListingDetailsFormFieldTextInputLayout -> found.add(view)
                is ViewGroup -> for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
        }
        collect(form)
        return found
    }
}
