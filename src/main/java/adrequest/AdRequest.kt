/*
 * Subclasses must supply the ad unit id; the base class holds no state.
 */
package adrequest

/**
 * A request for one ad slot: a native template request or a web (banner) request.
 */
abstract class AdRequest {
    abstract val adUnitId: String
}
