package airshipmodules

/**
 * Image module of the push client.
 */
class ImageModule
