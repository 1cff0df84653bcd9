package dispatch

/**
 * What app.channel.ChannelRegistrar hands the push channel's events to.
 */
interface ChannelDispatcher
