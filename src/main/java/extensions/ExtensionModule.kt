package extensions

/**
 * Extension module of the push client.
 */
class ExtensionModule
