/*
 * Handles a finished listing fetch, with kind choosing the work. Kind 0 takes a
 * ListingDetailViewModel and an HttpResponse and clears the busy state. A failed response becomes
 * an error visual state or an obsolete flag. When the body has a listing id or a listing is
 * already shown, it stores and caches the listing, records it as last opened and switches to the
 * result state. It then runs the one-shot onDataLoaded callback. Any other kind returns a log line
 * built from a ListingEnergyBinding key and an EnergyResult.
 */
package app.listing.detail

import app.listing.store.ListingEntity
import app.di.Dependencies
import app.actions.ListingIdOpened
import app.listing5.Listing
import app.rest.HttpResponse
import app.runner.EnergyResult
import app.runner.ListingEnergyBinding
import app.state.LoadErrorType
import app.state.LoadResult
import app.state.LoadStatus
import app.service.ServiceLocator
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

internal class ListingFetchAction(private val kind: Int, private val target: Any?, private val response: Any?) : () -> Any {

    override fun invoke(): Any {

        when (kind) {

            0 -> {

                (target as ListingDetailViewModel).apply {

                    setBusy(false)

                    val r = response as HttpResponse<*>
                    if (!r.isSuccessful) {
                        // With nothing shown yet, the error replaces the screen: 404 becomes
                        // NO_RESULTS, and any other code, for example 500, becomes UNKNOWN.
                        if (listing == Listing.EMPTY) {
                            if (r.code == HttpURLConnection.HTTP_NOT_FOUND) {
                                visualState = LoadResult().apply {
                                    status = LoadStatus.ERROR
                                    errorType = LoadErrorType.NO_RESULTS
                                }
                                notifyPropertyChanged("listingVisualState")
                            } else {
                                visualState = LoadResult().apply {
                                    status = LoadStatus.ERROR
                                    errorType = LoadErrorType.UNKNOWN
                                }
                                notifyPropertyChanged("listingVisualState")
                            }
                        } else {
                            // We had a valid listing
                            dataIsObsolete = r.code == HttpURLConnection.HTTP_NOT_FOUND
                            notifyPropertyChanged("isObsolete")
                        }
                    }
                    // Read even after a failure, so a response with a null body still proceeds
                    // when a listing is already shown.
                    val listing = r.body as Listing?

                    if (listing?.hasListingId() == true || this.listing != Listing.EMPTY) {

                        listing?.let {

                            this.listing = it

                            buildFeatureList(it)
                            app.analytics.ListingAdLoader(com.jallalor.core.ioc.IoC.resolve()).load(it, viewStateHolder)

                            // update the listing repository with the listing
                            repository?.save(ListingEntity(it.id, it, System.currentTimeMillis()))
                                ?.subscribeOn(Schedulers.io())?.subscribe({ }, { })

                            requestedId = ""
                        }

                        // save the last loaded listing id
                        ServiceLocator.resolveNavigationService().setLastListingId(this.listing.id)

                        Dependencies.getEventBus().post(ListingIdOpened(this.listing.id))
                        visualState = LoadResult(LoadStatus.RESULT)
                        notifyPropertyChanged("listingVisualState")

                        // rebuild the feature list
                        (r.body as Listing?)?.let { this.listing = it }
                        buildFeatureList(this.listing)

                        notifyPropertyChanged("shouldDisplayListing")

                        onDataLoaded?.invoke()
                        // Cleared after the call so the callback runs once per load.
                        onDataLoaded = null
                    }
                }

                return Unit
            }

            else -> {

                return "Executing result " + (target as ListingEnergyBinding).bind.key + " " + (response as EnergyResult)
            }
        }
    }

}
