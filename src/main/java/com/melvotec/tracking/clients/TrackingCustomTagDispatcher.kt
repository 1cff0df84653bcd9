package com.melvotec.tracking.clients

import androidx.annotation.Keep
import tagexecution.TagExecutor
import trackingclient.TrackingClient
import trackingregistry.TrackingRegistry

/**
 * Dispatches the data of a custom tag to every [tracking client][TrackingClient]
 * registered in the [TrackingRegistry].
 */
@Keep
class TrackingCustomTagDispatcher : TagExecutor {

  override fun execute(data: Map<String, Any>?) {
    // If no tracking client is installed, then there is no need to dispatch the track request
    if (TrackingRegistry.clients.isNotEmpty()) {
      dispatchToTrackingClients(data = data)
    }
  }

  /**
   * Calls every registered client in registry order, passing the same map, which may be null; with
   * no clients the loop does nothing.
   */
  private fun dispatchToTrackingClients(data: Map<String, Any>?) {
    for (client in TrackingRegistry.clients) {
      client.track(data)
    }
  }
}
