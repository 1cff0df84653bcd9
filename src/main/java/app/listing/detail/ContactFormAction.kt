/*
 * Applies the result of a contact-form submission to a ListingDetailViewModel. It turns off the
 * phone state and records whether the form was sent. On success it tracks the contact, marks the
 * form as sent and refreshes the contacted state; otherwise it flags a form error and tracks its
 * code. It always returns Unit.
 */
package app.listing.detail

import app.analytics2.TrackingSource as Source
import app.callback.ActionKind
import app.callback.ActionType
import app.callback.ScreenKind
import app.rest.HttpResponse
import app.service.ServiceLocator

internal class ContactFormAction(private val target: ListingDetailViewModel, private val response: HttpResponse<*>) : () -> Any {

    override fun invoke(): Any {

        var errorCode: Int = 0

        target.apply {

            isPhoneEnabled = false
            notifyPropertyChanged("shouldShowLoader")

            val isSent = response.isSuccessful

            ServiceLocator.resolveNavigationService().trackEvent("LISTING_DETAILS_FORM_EMAIL_CONTACT",
                    mapOf("KEY_LISTING" to listing, "KEY_LISTING_FORM_SENT_SUCCESS" to isSent));

            if (isSent) {
                analyticsTracker.trackAdContactSuccess(listing, pageIndex)

                listingAnalytics.trackContactRequest(Source.CLASSIFIED_DETAIL, listing)

                // track listing contact a callback action
                listingCallback?.sendAction(listing.id, ActionType.MAIL, ActionKind.CONVERSION, ScreenKind.DETAIL)?.subscribe()
            }

            if (response.isSuccessful) {
                // Starts observing the listing when it has not been loaded yet, before the success
                // state is shown.
                if (!isListingLoaded) {
                    observeListing(null)
                }

                isContactFormOpen.set(true)

                notifyPropertyChanged("shouldShowFormSentSuccess")

                submitContactFormDone()

                notifyPropertyChanged("isListingAlreadyContacted")

            } else {

                isContactSubmitting = true
                notifyPropertyChanged("shouldShowFormSentError")

                // A cancelled request is tracked as error_0; otherwise the HTTP status is used, so
                // a 500 response gives error_500.
                errorCode =
                    if (response.isCancelled) 0
                    else response.code

                analyticsTracker.trackContactError("error_$errorCode")
            }
        }
        return Unit
    }
}
