/*
 * Dispatches one of eight unrelated single-argument callbacks on the fixed kind, casting the
 * shared receiver and the per-call argument to the types that branch expects. Kinds 0 through 6
 * have explicit branches, and every other kind falls into the analytics-provider branch, so an
 * unknown kind is never rejected. A mismatch between kind and receiver type appears only when
 * invoke runs, as a ClassCastException. Most branches act by side effect and return Unit, while
 * kinds 0, 1, 5 and 6 return a Boolean, a String or the callee's result.
 */
package app.lambdas

import D0.p0_2
import Jh.g_2
import androidx.compose.foundation.text.modifiers.b_2
import app.callbacks4.SearchResultsViewModel
import app.collections.ObservedReads
import app.listing.detail.ListingDetailViewModel
import app.mappers.TextLayoutResultInfo
import app.mappers.TextStyle
import app.observers.Observers
import app.providers.ProviderChecks
import app.providers.ProviderSnapshot
import app.service.ServiceLocator
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.startup.AnalyticsInitializer
import app.tasks.PropertyTypeMapper
import app.tasks.TransactionTypeMapper
import app.tracking.ListingDetailsEvent
import app.graphics.Duration64
import app.layout2.DisplayUtils
import android.content.Context

class GuardedResultLambda(val kind: Int, val receiver: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val results = p1 as MutableList<Any?>
                val legacyTextModifierNode = receiver as b_2

                // The Boolean returned below tells the caller whether the list grew: with no
                // current layout the list is left untouched and false comes back.
                var textLayoutResult: TextLayoutResultInfo? = null
                val textLayoutResultProxy = legacyTextModifierNode.h1().textLayoutResult
                if (textLayoutResultProxy != null) {
                    val paragraphInfo = textLayoutResultProxy.paragraphInfo
                    // The rebuilt result copies every paragraph field of the existing one except
                    // the style, which is re-derived from the node's p and x (Duration64.DEFAULT
                    // when x is null). Intrinsics and size are carried over as they are.
                    textLayoutResult = TextLayoutResultInfo(
                        p0_2(
                            paragraphInfo.a,
                            TextStyle.d(
                                legacyTextModifierNode.p,
                                legacyTextModifierNode.x?.a() ?: Duration64.DEFAULT,
                                0L,
                                0L,
                                0,
                                0L,
                                16777214
                            ),
                            paragraphInfo.c,
                            paragraphInfo.d,
                            paragraphInfo.e,
                            paragraphInfo.f,
                            paragraphInfo.g,
                            paragraphInfo.h,
                            paragraphInfo.i,
                            paragraphInfo.j
                        ),
                        textLayoutResultProxy.intrinsics,
                        textLayoutResultProxy.size
                    )
                    results.add(textLayoutResult)
                }
                return textLayoutResult != null
            }
            1 -> {
                p1 as Int
                // The same index p1 selects from both f and g, so the two must stay aligned, and
                // an index outside either one throws before any text is built.
                return (receiver as g_2).f[p1] + ": " + receiver.g[p1].g()
            }
            2 -> {
                val workSpecId = receiver as String
                p1 as SqlConnection
                // bindText uses SQLite's one-based parameter index. use closes the prepared
                // statement even when step throws, and an id with no rows simply deletes nothing.
                p1.prepare("DELETE FROM SystemIdInfo where work_spec_id=?").use { callback ->
                    callback.bindText(1, workSpecId)
                    callback.step()
                }
                return Unit
            }
            3 -> {
                val observers = receiver as Observers
                // Holding observers.lock keeps the current map, scope, token and reads consistent
                // while they are read together. The !! asserts that a scope is active, so a call
                // outside one throws NullPointerException.
                synchronized(observers.lock) {
                    val scopeMap = observers.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentReads
                    // The reads holder is created on the first read within a scope and registered
                    // under that scope. Later reads in the same scope reuse it instead of
                    // replacing the map entry.
                    if (reads == null) {
                        reads = ObservedReads<Any>(null)
                        scopeMap.currentReads = reads
                        scopeMap.readsByScope.put(scope, reads)
                    }
                    scopeMap.recordRead(p1, token, scope, reads)
                }
                return Unit
            }
            4 -> {
                p1 as Boolean
                // Only a true signal tracks anything, and it sends two events: a named one
                // carrying the listing, and a typed one whose property and transaction types are
                // mapped from the listing's ids.
                if (p1) {
                    val viewModel = receiver as ListingDetailViewModel
                    ServiceLocator.resolveNavigationService().trackEvent(
                        "LISTING_DETAILS_LOADED",
                        mapOf(Pair("KEY_LISTING", viewModel.listing))
                    )
                    val listing = viewModel.listing
                    val tracker = viewModel.analyticsTracker
                    val propertyType = PropertyTypeMapper.map(listing.getPropertyTypeId())
                    val transactionType = TransactionTypeMapper.map(listing.getTransactionTypeId())
                    tracker.analytics.track(ListingDetailsEvent(tracker.screenName, propertyType.value, transactionType.value))
                }
                return Unit
            }
            5 -> {
                return SearchResultsViewModel.onProjectsLoaded(
                    receiver as SearchResultsViewModel,
                    p1 as List<*>
                )
            }
            6 -> {
                return DisplayUtils.dpToPx(
                    receiver as Context,
                    p1 as Int
                )
            }
            else -> {
                // Every kind not matched above lands here. The three flags are passed
                // positionally, so their order must match configure's parameter order.
                val snapshot = p1 as ProviderSnapshot
                val availableProviders = snapshot.providers

                val firebaseEnabled = ProviderChecks.hasProvider("firebase-78dNKCF9", availableProviders)
                val googleAnalyticsEnabled = ProviderChecks.hasProvider("googleana-4TXnJigR", availableProviders)
                val googleEnabled = ProviderChecks.hasProvider("google", availableProviders)

                val analyticsService = receiver as AnalyticsInitializer
                analyticsService.analyticsService.configure(
                    firebaseEnabled,
                    googleAnalyticsEnabled,
                    googleEnabled
                )
                return Unit
            }
        }
    }
}
