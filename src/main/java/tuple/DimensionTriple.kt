package tuple

/**
 * Three sizes in pixels, e.g. an icon size, a height and a padding.
 */
data class DimensionTriple(val first: Int, val second: Int, val third: Int)
