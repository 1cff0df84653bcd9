package shared

/**
 * Gson module of the push client; [kind] is the tag it was built with.
 */
class GsonProvider(val kind: Int)
