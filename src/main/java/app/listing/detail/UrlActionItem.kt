/*
 * Holds a url, a priority defaulting to 0 and an optional click handler.
 */
package app.listing.detail

import app.service.ServiceLocator

open class UrlActionItem(
        val url: String = "",
        val priority: Int = 0,
        val onClick: (() -> Unit)? = null) : ServiceLocator()
