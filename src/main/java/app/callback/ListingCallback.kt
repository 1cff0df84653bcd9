/*
 * Contract for recording and removing listing actions as Completables, so callers learn when a
 * record is done or has failed.
 */
package app.callback

import io.reactivex.Completable

/**
 * Records actions done on a listing (favorites, contacts) with the listing's advertiser.
 */
interface ListingCallback {

    fun sendAction(listingId: String, type: ActionType, kind: ActionKind, screen: ScreenKind): Completable

    fun removeAction(listingId: String, screen: ScreenKind): Completable
}
