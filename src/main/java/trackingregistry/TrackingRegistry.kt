/*
 * A process-wide copy-on-write list, so clients can be registered while others iterate it.
 */
package trackingregistry

import trackingclient.TrackingClient
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The tracking clients installed in the app, in the order they were registered.
 */
object TrackingRegistry {
    val clients: MutableList<TrackingClient> = CopyOnWriteArrayList()
}
