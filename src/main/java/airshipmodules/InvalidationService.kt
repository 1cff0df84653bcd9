package airshipmodules

/**
 * Invalidation service of the push client.
 */
class InvalidationService
