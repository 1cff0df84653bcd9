package com.valrolio.android.common

import app.listing.store.ProjectEntity

/**
 * A project (saved search) was created; enabled tells whether the "project created" view shows.
 */
class ProjectAddedMessage(val project: ProjectEntity, val enabled: Boolean)
