package push

import config.RuntimeConfigSource

/**
 * The push client the channel registrar is built with; its enabled state is the registrar's
 * runtime config.
 */
interface PushClient : RuntimeConfigSource
