/*
 * Routes one-argument callbacks to one of eleven behaviours by kind. Kinds 0 to 9 have their own
 * branches, and every other value, including the 10 set by the secondary constructor, reaches the
 * HttpResponse branch. Each branch casts the argument and the target to its own types, so a wrong
 * pairing throws a ClassCastException. Several branches start Rx work: they either return the
 * stream or subscribe to it and register the observer with the target's disposables.
 */
package app.callbacks

import adrequest.AdRequest
import adrequest.NativeAdRequest
import adresult.AdFallback
import android.content.Intent
import app.ads.AdFunctionAdapter
import com.google.android.gms.ads.AdLoader
import app.bootstrap.SearchSaveErrorLambda
import app.bootstrap.WorkDbAction
import app.callbacks3.MultiCallbackAdapter
import app.callbacks3.SearchRepository
import app.callbacks4.ListingViewModel
import app.channel.ChannelRegistrar
import app.errors.ErrorConsumerAdapter
import app.events.Receiver
import app.failures.FailureConsumerAdapter
import app.favorites.FavoriteState
import app.layout2.DisplayUtils
import app.listing.store.SearchEntity
import app.listing.ui.RefineSearchViewModel
import app.listing.ui.ScreenTrackingTask
import app.mappers.AdErrorLambda
import app.mappers.AdZipLambda
import app.mappers.ApiHub
import app.mappers.HomeMapper
import app.mappers.SearchErrorLambda
import app.pipeline.MapFunctionAdapter
import app.pipeline.ZipFunctionAdapter
import app.project2.ActionRunnable
import app.project2.ResultHandler
import app.rest.HttpResponse
import app.results.AdResult
import app.service.ServiceLocator
import app.triggers.Trigger
import com.urbanairship.actions.WalletLoadingActivity
import com.urbanairship.android.layout.ui.ModalActivity
import features.home.viewmodels.HomeRefreshCase
import features.home.viewmodels.HomeUpdateCase
import features.home.viewmodels.HomeViewModel
import features.home.viewmodels.ListingIdEvent
import features.home.viewmodels.ProjectItemViewModel
import features.home.viewmodels.SearchCriteriaEvent
import kotlin.NoWhenBranchMatchedException

/** Single-argument callback whose behaviour is chosen by [kind]; [target] is the captured value. */
class TaggedLambda(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * The owner argument is ignored. Kind 10 matches no numbered branch, so this constructor
     * always produces the response-handling behaviour with handler as the target.
     */
    constructor(owner: MultiCallbackAdapter, handler: ResultHandler) : this(10, handler)

    override fun invoke(p1: Any?): Any? {
        val tgt = target
        return when (this.kind) {
            0 -> {
                androidx.compose.ui.layout.u_2.a_2.u(
                    p1 as androidx.compose.ui.layout.u_2.a_2,
                    tgt as androidx.compose.ui.layout.u_2,
                    0,
                    0,
                )
                Unit
            }
            1 -> {
                val request = p1 as AdRequest
                tgt as AdLoader
                // Only a NativeAdRequest adds a source. For any other request the list stays
                // empty, and an AdResult over an empty list is emitted instead of zipping.
                val requests = ArrayList<io.reactivex.Observable<*>>()
                if (request is NativeAdRequest) {
                    val source = tgt.source.load(request).l(io.reactivex.schedulers.Schedulers.c).i(io.reactivex.schedulers.Schedulers.b).h(tgt.responseMapper)
                    val mapped = source.h(MapFunctionAdapter(1, AdMapLambda(4)))
                    // A failing native load is mapped through AdErrorLambda, and AdFallback.EMPTY
                    // is passed to j, so one failing source does not need to break the zip.
                    requests.add(mapped.f(AdFunctionAdapter(0, AdErrorLambda(2))).j(AdFallback.EMPTY))
                }
                if (requests.isNotEmpty()) {
                    io.reactivex.Observable.o(requests, ZipFunctionAdapter(1, AdZipLambda(1)))
                } else {
                    io.reactivex.Observable.g(AdResult(emptyList()))
                }
            }
            2 -> {
                val enabled = p1 as Boolean
                tgt as ChannelRegistrar
                tgt.runtimeConfig.setEnabled(
                    enabled,
                )
                Unit
            }
            3 -> {
                val result = p1 as WalletLoadingActivity.a_2
                tgt as WalletLoadingActivity
                val uri = result.a
                // The URI is opened only when b is null and a URI is present; in every other case
                // the activity finishes.
                if (result.b == null && uri != null) {
                    tgt.startActivity(Intent("android.intent.action.VIEW", uri))
                } else {
                    tgt.finish()
                }
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val searches = p1 as List<SearchEntity>
                tgt as RefineSearchViewModel
                // Matching uses equality of criteria against the view model's current
                // searchCriteria, and the first match wins.
                val existing = searches.firstOrNull {
                    it.criteria == tgt.searchCriteria
                }
                val disposables = tgt.disposables
                // With no saved match, the criteria are sent to searchListings, and
                // ScreenTrackingTask runs on completion.
                if (existing == null) {
                    val criteria = tgt.searchCriteria
                    // The resolved API is discarded; only the call itself is made here.
                    ServiceLocator.resolveListingSearchApi()
                    val completable = SearchRepository.searchListings(criteria).e(io.reactivex.schedulers.Schedulers.c)
                    val onComplete = ScreenTrackingTask(tgt, criteria)
                    val observer = wf.e_2(
                        ErrorConsumerAdapter(
                            3,
                            SearchErrorLambda(3)
                        ),
                        onComplete
                    )
                    completable.b(observer)
                    // The observer is added to the view model's disposables so it can be disposed
                    // together with the view model's other subscriptions.
                    disposables.b(observer)
                } else if (existing.criteria.hasDetailedLocation()) {
                    ServiceLocator.resolveListingSearchApi()
                    // The stored entity's criteria are overwritten in memory before the update is
                    // written to storage.
                    existing.criteria = tgt.searchCriteria
                    val saved = ApiHub.resolveAdvertService().storage().searches().update(existing).h(
                        io.reactivex.schedulers.Schedulers.c
                    )
                    val guarded = saved.c(
                        WorkDbAction(
                            0,
                            SearchSaveErrorLambda(0)
                        )
                    )
                    val completable = xf.l_2(guarded).e(
                        io.reactivex.schedulers.Schedulers.c
                    )
                    val onComplete = ActionRunnable(
                        1,
                        tgt
                    )
                    val observer = wf.e_2(
                        FailureConsumerAdapter(
                            5,
                            HomeMapper(
                                2
                            )
                        ),
                        onComplete
                    )
                    completable.b(observer)
                    disposables.b(observer)
                }
                Unit
            }
            5 -> {
                p1 as FavoriteState
                tgt as ListingViewModel
                // The FavoriteState payload is not read; any emission marks the listing as
                // favourite and notifies the "isFavorite" property.
                tgt.favorite = true
                tgt.notifyPropertyChanged(
                    "isFavorite"
                )
                Unit
            }
            6 -> {
                val value = p1 as Int
                tgt as Receiver
                tgt.onReceive(value)
                Unit
            }
            7 -> {
                val value = p1 as Int
                DisplayUtils.handle(
                    tgt as ModalActivity,
                    value,
                )
            }
            8 -> {
                p1 as Trigger
                tgt as Function0<*>
                // The Trigger itself is ignored, and whatever the target function returns becomes
                // this callback's result.
                tgt.invoke()
            }
            9 -> {
                val updateCase = p1 as HomeUpdateCase
                tgt as HomeViewModel
                // Returns a Boolean for whether this update concerns the home screen. A refresh
                // always does. A listing event does when any project item holds a listing with
                // that id. A criteria event does when any project item has equal criteria. When
                // items has no value, both events yield false.
                when (updateCase) {
                    is HomeRefreshCase -> true
                    is ListingIdEvent -> {
                        val value = tgt.items.d()
                        val list = value as List<*>?
                        val objects = list?.filterIsInstance<ProjectItemViewModel>()
                        objects?.firstOrNull { project ->
                            project.listings.any { item ->
                                item.listing.id == updateCase.listingId
                            }
                        } != null
                    }
                    is SearchCriteriaEvent -> {
                        val value = tgt.items.d()
                        val list = value as List<*>?
                        val objects = list?.filterIsInstance<ProjectItemViewModel>()
                        objects != null && objects.any { project ->
                            project.searchCriteria == updateCase.searchCriteria
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                p1 as HttpResponse
                // Failed responses are reported first, but the handler still receives every
                // response, successful or not.
                if (!p1.isSuccessful()) {
                    ApiHub.reportFailure(
                        p1,
                    )
                }
                tgt as ResultHandler
                tgt.invoke(
                    p1,
                )
                Unit
            }
        }
    }
}
