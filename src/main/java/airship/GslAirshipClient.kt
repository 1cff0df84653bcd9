package airship

/**
 * The app's push client, as the screens use it: they tag the push channel (e.g.
 * "added_to_favorite") so that pushes can be aimed at users by what they did.
 */
interface GslAirshipClient {

    /** Adds [add] to the channel's tags and takes [remove] off them. */
    fun updateTags(add: Array<String>, remove: Array<String>)
}
