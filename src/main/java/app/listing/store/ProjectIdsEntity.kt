/*
 * Pairs a local project id with its remote counterpart id.
 */
package app.listing.store

data class ProjectIdsEntity(
    val localProjectId: String = "",

    val remoteProjectId: String = ""
)
