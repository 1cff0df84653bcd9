package web

/**
 * Web module of the push client; [kind] is the tag it was built with.
 */
class WebModule(val kind: Int)
