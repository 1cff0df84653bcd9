package details

import app.listing5.Listing
import app.rest.HttpResponse

/**
 * Gets the answer of a listing details call.
 */
interface ListingDetailsHandler : (HttpResponse<Listing>) -> Unit
