package features.home.viewmodels

/**
 * What asks the home list to be built again: the first build, or a change to one listing or to
 * one search.
 */
sealed class HomeEvent

/**
 * The event the home view model starts with, so the first build runs as soon as it subscribes.
 */
object InitialHomeEvent : HomeEvent()
