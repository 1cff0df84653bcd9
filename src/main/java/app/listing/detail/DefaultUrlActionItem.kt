package app.listing.detail

/**
 * Same defaults as UrlActionItem, forwarding all three arguments unchanged.
 */
class DefaultUrlActionItem(
        url: String = "",
        priority: Int = 0,
        onClick: (() -> Unit)? = null) : UrlActionItem(url, priority, onClick)
