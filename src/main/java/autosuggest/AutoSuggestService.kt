package autosuggest

import service.ConnectionHolder

/**
 * The service type for which the networking component creates an app.network.NetworkSingleFactory.
 */
interface AutoSuggestService : ConnectionHolder
