/*
 * Holds project ids to delete and criteria to register, both empty by default.
 */
package app.di2

import search.criteria.SearchCriteria

data class ProjectSyncList(
    val projectIdsToDelete: List<String> = emptyList(),
    val projectsToRegister: List<SearchCriteria> =emptyList()
)
