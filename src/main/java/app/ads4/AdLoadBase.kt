package app.ads4

/**
 * Base of the banner slots the result list places between the listings.
 */
abstract class AdLoadBase
