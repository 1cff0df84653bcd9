/*
 * Groups lists of projects and searches, both empty by default.
 */
package app.home.data

data class HomeData(
    val projects: List<app.home.data.HomeProjectData> = emptyList(),
    val searches: List<app.home.data.HomeSearchData> = emptyList()
)
