package locations

import app.api.model.LocationsPayload
import app.rest.HttpResponse

/**
 * Gets the answer of a location search.
 */
interface LocationSearchHandler : (HttpResponse<LocationsPayload>) -> Unit
