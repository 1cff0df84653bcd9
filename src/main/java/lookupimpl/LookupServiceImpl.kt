package lookupimpl

import app.connectivity.ConnectivityHolder
import app.serialization.Deserializer
import connectivity.ConnectivityResolver
import lookup.LookupService
import processing.RequestProcessor

/**
 * The lookup service of one request, with the networking component's deserializer and
 * connectivity.
 */
class LookupServiceImpl(
    val requestProcessor: RequestProcessor,
    val deserializer: Deserializer,
    val connectivityResolver: ConnectivityResolver,
    val connectivityHolder: ConnectivityHolder
) : LookupService
