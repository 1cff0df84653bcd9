package pushlaunch

import dispatch.ChannelDispatcher

/**
 * Opens the app's screens from push events; the channel registrar dispatches to it.
 */
interface PushLauncher : ChannelDispatcher
