package com.valrolio.android.features

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.listing.detail.ListingDetailViewModel
import app.search5.ContactInfo
import app.service.ServiceLocator
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.views.search.details.ListingDetailsActivity
import com.valrolio.android.waitFor
import listing.details.ui.FormFieldType
import listing.details.ui.ListingDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The contact form's checks (the details' view model validates each field as it is typed)
 * refuse a bad e-mail and, on a listing that requires one, a bad or missing phone; a valid form
 * sends the contact request to the stand-in, and the listing then counts as contacted. On the
 * details screen, each refused field says why and a sent form is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class ContactFormTest {
    @get:Rule
    val standIn = StandInServer()

    @Test
    fun theFormRefusesBadFieldsAndSendsAValidRequest() {
        // L1006 of the stand-in's data requires a phone number.
        val model = ListingDetailViewModel()
        model.observeListing("L1006")
        // takeIf yields null while isLoaded is false, so the wait ends only once the listing has
        // loaded; validating earlier would not know whether this listing requires a phone.
        waitFor { model.isLoaded.get().takeIf { it } }
        assertFalse(model.validateField(FormFieldType.EMAIL, "jean.dupont@"))
        // An empty phone is refused here because L1006 requires one; the same value may pass on a
        // listing that does not.
        assertFalse(model.validateField(FormFieldType.PHONE, ""))
        assertFalse(model.validateField(FormFieldType.PHONE, "06 12 34"))
        assertFalse(model.validateField(FormFieldType.NAME, "  "))
        assertTrue(model.validateField(FormFieldType.EMAIL, "jean.dupont@example.com"))
        // Spaces inside the number are accepted, while a partial number such as "06 12 34" is
        // refused.
        assertTrue(model.validateField(FormFieldType.PHONE, "06 12 34 56 78"))

        // The form is sent with the phone written without spaces.
        val info = ContactInfo().apply { name = "Dupont"; email = "jean.dupont@example.com"; phone = "0612345678" }
        model.submitContactForm(info, "Bonjour, je souhaite visiter ce bien.")
        waitFor { standIn.server.contacts().firstOrNull() }
        val sent = standIn.server.contacts().single()
        assertEquals("L1006", sent.get("listingId").asString)
        assertEquals("jean.dupont@example.com", sent.get("email").asString)
        // The contact's name is sent under the lastName key.
        assertEquals("Dupont", sent.get("lastName").asString)
        // The contacted mark reaches the status store after the request completes, so it is
        // awaited on its own.
        waitFor { ServiceLocator.resolveListingStatusStore().contactedListings["L1006"] }
        assertTrue(ServiceLocator.resolveListingStatusStore().contactedListings.containsKey("L1006"))
    }

    @Test
    fun theDetailsFormShowsEachRefusedFieldsErrorThenTheSentConfirmation() {
        val details = Robolectric.buildActivity(ListingDetailsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            ListingDetailsActivity::class.java).putExtra("LISTING_DETAILS_ID", "L1006")).setup().get()
        val form = details.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListingDetailsFragment
        // Loading through the activity is given fifteen seconds.
        waitFor(15_000) { form.viewModel.isLoaded.get().takeIf { it } }
        // The order of this list matches FormFieldType.values(), which the error check below
        // relies on.
        val fields = listOf(form.nameInputLayout, form.mailInputLayout, form.phoneInputLayout, form.messageInputLayout)
        assertEquals(details.getString(R.string.contact_form_name_hint), form.nameInputLayout.hint.toString())
        // Every value is invalid for its field: an empty name, a doubled at sign, a short phone
        // and a blank message.
        fields.zip(listOf("", "a@@b", "0612", " ")).forEach { (field, text) -> field.text = text }
        form.binding.contactGroupBinding.sendButton.performClick()
        // Each layout must show its own FormFieldType's errorMessage; the enum order is compared
        // against the layouts in the same order.
        assertEquals(FormFieldType.values().map { details.getString(it.errorMessage) }, fields.map { it.error?.toString() })
        fields.zip(listOf("Dupont", "jean.dupont@example.com", "06 12 34 56 78", "Bonjour")).forEach { (field, text) -> field.text = text }
        form.binding.contactGroupBinding.sendButton.performClick()
        // Valid values clear every error on the next send.
        assertEquals(listOf(null, null, null, null), fields.map { it.error?.toString() })
        // The confirmation is found as the Material snack bar's text view in the window's decor
        // view.
        val sent = waitFor { details.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(details.getString(R.string.contact_form_sent), sent?.text.toString())
        assertEquals("Bonjour", standIn.server.contacts().single().get("message").asString)
    }
}
