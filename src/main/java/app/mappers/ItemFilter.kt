/*
 * Casts its one argument according to the kind fixed at construction and maps it to a result. Kind
 * 0 rebuilds a SettingsRecord from a saved list by passing each present element to another codec's
 * restorer. Kind 1 wraps NativeAdResults in a ListingResult, and kind 2 reads content from a
 * ReportingContext. Kinds 3 and 4 log a Throwable's message and return Unit, and any other kind
 * casts to Tracker and returns 0. An argument of the wrong type for the kind throws
 * ClassCastException.
 */
package app.mappers

import android.util.Log
import app.nativead.NativeAdResult
import app.listing.ListingResult
import app.logging.Logger2
import app.model.Cover
import app.model.Dimension
import app.model.Duration
import app.model.Location
import app.model.ProfileId
import app.model.ProfileName
import app.model.ProfileSetting
import app.records.Record
import app.reporting.ReportingContext
import app.listing.ui.RefineSearchViewModel
import app.tracking.Tracking.Tracker

/**
 * Several single-argument callbacks sharing one class; [kind] selects which one runs.
 */
internal class ItemFilter(private val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Elements 2 and 6 must restore to non-null values, because !! throws otherwise. Elements 3,
     * 4, 5 and 8 may hold false, which becomes null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Rebuilds a SettingsRecord from its saved list form; `false` marks an absent entry.
        0 -> (p1 as List<*>).let { list ->
            SettingsRecord(
                (list[0] as ProfileId).value,
                (list[1] as ProfileName).value,
                (list[2]?.let(Codecs.nullableLongCodec.decoder) as Record?)!!.value,
                (list[3].takeIf { it != false }?.let { (Codecs.sizeCodec.monitor as (Any) -> Any?)(it) } as Location?),
                (list[4].takeIf { it != false }?.let { (CallbackRegistration.favoritesLock.monitor as (Any) -> Any?)(it) } as FavoritesBinding?),
                list[5].takeIf { it != false }?.let { (Codecs.zoneCodec.monitor as (Any) -> Any?)(it) } as Cover?,
                (list[6].takeIf { it != false }?.let { (CallbackRegistration.durationLock.monitor as (Any) -> Any?)(it) } as Duration?)!!.value,
                (list[7] as Dimension).value,
                list[8].takeIf { it != false }
                    ?.let { (CallbackRegistration.profileSettingLock.monitor as (Any) -> Any?)(it) } as ProfileSetting?,
            )
        }
        // Each array element is cast on its own, so a single element of another type fails the
        // whole call.
        1 -> ((p1 as Array<*>).map { it as NativeAdResult }.let { ListingResult(it) })
        2 -> (p1 as ReportingContext).content()
        // Logs under the RefineSearchViewModel class name as tag. A null message is written as the
        // text null, because toString is called on the nullable value.
        3 -> (p1 as Throwable).let {
            Log.e(
                RefineSearchViewModel::class.simpleName,
                it.message.toString()
            )
            Unit
        }
        // Logs the same message text through Logger2 under a fixed tag instead of
        // android.util.Log.
        4 -> (p1 as Throwable).let {
            Logger2.log(
                "LorvaLinLocalDataSource",
                it.message.toString()
            )
            Unit
        }
        else -> (p1 as Tracker).let { 0 }
    }
}
