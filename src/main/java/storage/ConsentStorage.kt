package storage

/**
 * The consent status provider's store. Nothing in the app reads or writes through it yet; it is
 * handed to the provider when the provider is built.
 */
class ConsentStorage
