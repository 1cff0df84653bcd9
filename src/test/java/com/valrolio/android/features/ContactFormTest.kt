package com.valrolio.android.features

import app.listing.detail.ListingDetailViewModel
import app.search5.ContactInfo
import app.service.ServiceLocator
import com.valrolio.android.StandInServer
import com.valrolio.android.waitFor
import listing.details.ui.FormFieldType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 12: the contact form's checks (the details' view model validates each field as it is typed)
 * refuse a bad e-mail and, on a listing that requires one, a bad or missing phone; a valid form
 * sends the contact request to the stand-in, and the listing then counts as contacted.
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
        waitFor { model.isLoaded.get().takeIf { it } }
        assertFalse(model.validateField(FormFieldType.EMAIL, "jean.dupont@"))
        assertFalse(model.validateField(FormFieldType.PHONE, ""))
        assertFalse(model.validateField(FormFieldType.PHONE, "06 12 34"))
        assertFalse(model.validateField(FormFieldType.NAME, "  "))
        assertTrue(model.validateField(FormFieldType.EMAIL, "jean.dupont@example.com"))
        assertTrue(model.validateField(FormFieldType.PHONE, "06 12 34 56 78"))

        val info = ContactInfo().apply { name = "Dupont"; email = "jean.dupont@example.com"; phone = "0612345678" }
        model.submitContactForm(info, "Bonjour, je souhaite visiter ce bien.")
        waitFor { standIn.server.contacts().firstOrNull() }
        val sent = standIn.server.contacts().single()
        assertEquals("L1006", sent.get("listingId").asString)
        assertEquals("jean.dupont@example.com", sent.get("email").asString)
        assertEquals("Dupont", sent.get("lastName").asString)
        waitFor { ServiceLocator.resolveLocaleService().contactedListings["L1006"] }
        assertTrue(ServiceLocator.resolveLocaleService().contactedListings.containsKey("L1006"))
    }
}
