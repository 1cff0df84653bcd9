package app.pricing.about

/**
 * What the about-price screen can ask of its host: [action] leaves the screen (the host activity's
 * back press, as the fragment injector builds it).
 */
class AboutPriceRouter(@JvmField val action: () -> Unit)
