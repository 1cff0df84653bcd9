/*
 * RxJava BiFunction that merges the project list and the saved-search list into one HomeData,
 * passing both lists through unchanged.
 */
package app.listing.mapper

import app.home.data.HomeData
import app.home.data.HomeProjectData
import app.home.data.HomeSearchData
import io.reactivex.functions.BiFunction

class ProjectSearchCombiner: BiFunction<List<HomeProjectData>, List<HomeSearchData>, HomeData>{

    override fun apply(projects: List<HomeProjectData>, searches: List<HomeSearchData>) = HomeData(projects, searches)
}
