/*
 * Action carrying one ProjectEntity as its item property, nothing else.
 */
package app.actions

import state.Action
import app.listing.store.ProjectEntity

class ProjectSelected(val item: ProjectEntity): Action()
