package app.infoblock

/**
 * What an info block shows: its title and its message (InfoBlockBinding.setInfo pushes it in,
 * the binding writes both texts into the InfoBlockView).
 */
class InfoBlockState(@JvmField val title: String?, @JvmField val message: String?)
