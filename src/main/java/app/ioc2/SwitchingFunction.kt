/*
 * Packs three unrelated callbacks into one function type, chosen by kind. Kind 0 writes a string
 * into preferences. Kind 1 handles the reply to a search-alert request. Every other kind turns a
 * loaded listing list into a fresh HomeProjectData.
 */
package app.ioc2

import android.annotation.SuppressLint
import app.api.ApiClient
import app.core.AppEnvironment
import app.di8.AppComponent as AppComponentImpl
import app.home.AdItem
import app.home.data.HomeProjectData
import app.listing.store.ProjectEntity
import app.network.RequestResult
import app.project.ProjectScreen
import app.repository.ProjectDataSource
import app.search.dto.SearchResponse
import app.service.ServiceLocator
import app.state.ProjectState
import com.valrolio.android.ValroLioApp
import androidx.datastore.preferences.core.MutablePreferences

// kind selects which behaviour runs; target and argument are the captured values.
class SwitchingFunction(val kind:Int,val target:Any?,val argument:Any?): (Any?) -> Any? {

    @SuppressLint("CheckResult")
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0->{
                val preferences = (p1 as MutablePreferences)
                val storage =target as PreferencesStorage
                // argument must be a String. It is stored under the storage's fixed key and then
                // passed to update together with the edited preferences.
                val key = PreferencesStorage.STORED_KEY

                preferences.set(key, argument as String)

                storage.update(preferences, argument)

                return null
            }
            1->{
                val result = p1 as RequestResult

                when(result.isSuccess()) {
                    // A failed result does nothing and still returns Unit.
                    false -> {

                    }
                    else->{
                        val screen =target as ProjectScreen
                        // On success the event is tracked with the screen's search criteria, and
                        // the "created_search_alert" tag is added with no tags removed. Both
                        // happen before any search result is checked.
                        ServiceLocator.resolveNavigationService().trackEvent(
                            "PROJECT_PUSH_SUBSCRIBED",
                            mapOf("KEY_LISTING_SEARCH_CRITERIA" to screen.searchCriteria)
                        )
                        val environment = AppEnvironment.instance()
                        val appContext = environment.context()

                        ((appContext.applicationContext as ValroLioApp).component() as AppComponentImpl).airshipClient()
                            .updateTags(arrayOf("created_search_alert"), arrayOf<String>())



                        // Only the first search result is used; an empty list, a null response
                        // or a null results list gives null.
                        val item = (result.data as SearchResponse?)?.results()?.firstOrNull()

                        if(item!=null) {
                            ServiceLocator.resolveDeviceApi()
                            // The subscription call runs synchronously through execute, and its
                            // result is kept in the screen's subscriptions list.
                            val subscription = ApiClient.getInstance().subscribeToProjectAlerts(
                                (argument as ProjectEntity).applicationId,
                                item.projectId()
                            ).execute()
                            screen.subscriptions.add(subscription)
                        }

                    }

                }
                return Unit

            }

            else->{
                val listings = p1 as List<AdItem>

                val listingService = (target as ProjectDataSource).listingService

                // Keeps the search criteria of the previous data but replaces the listings and
                // stamps the current time. SUCCESS is set whatever the list holds, even when it is
                // empty.
                return HomeProjectData(ProjectState.SUCCESS, (argument as HomeProjectData).listingSearchCriteria, listings,System.currentTimeMillis())


            }


        }
    }

}
