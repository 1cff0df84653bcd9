package lookup

import service.ConnectionHolder

/**
 * The service type for which the networking component creates a lookupimpl.LookupServiceImpl.
 */
interface LookupService : ConnectionHolder
