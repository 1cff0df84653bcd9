package app.view

/**
 * The main screen component's module; its variant is the one the injector factory gives.
 */
class ViewFinder(@JvmField val variant: Int)
