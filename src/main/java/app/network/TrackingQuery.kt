package app.network

import app.network.config.QueryParams
import app.text.TrackingRequest
import com.google.gson.Gson

/**
 * The request that posts tracking events as JSON.
 */
fun trackingQuery(request: TrackingRequest): QueryParams =
    QueryParams(path = "v1/tracking", method = "POST", body = Gson().toJson(request))
