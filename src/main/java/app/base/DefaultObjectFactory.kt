package app.base

import app.service.DefaultService

object DefaultObjectFactory : () -> Any {
    /**
     * Builds a new DefaultService on every call; no instance is shared.
     */
    override fun invoke(): Any = DefaultService()
}
