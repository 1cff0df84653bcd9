package support

/**
 * Support module of the push client.
 */
class SupportModule
