package airshipmodules

/**
 * Locale module of the push client.
 */
class LocaleProviderModule
