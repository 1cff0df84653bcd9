/*
 * Action exposing an enabled flag; the project argument is kept as no property.
 */
package app.actions

import state.Action
import app.listing.store.ProjectEntity

class ProjectToggled(project: ProjectEntity, val enabled: Boolean) : Action()
