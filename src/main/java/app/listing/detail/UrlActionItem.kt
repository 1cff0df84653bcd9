package app.listing.detail

import app.viewmodel.ServiceViewModel

open class UrlActionItem(
        val url: String = "",
        val priority: Int = 0,
        val onClick: (() -> Unit)? = null) : ServiceViewModel()
