/*
 * Both fields are final and set once in the constructor. The project entity is passed by
 * reference, and nothing checks it for null.
 */
package app.actions;

import app.listing.store.ProjectEntity;
import messages.Message;

/**
 * Tells that a project was added; enabled says whether the search shows its project-created view.
 */
public final class ProjectAddedMessage extends Message {
    public final ProjectEntity project;
    public final boolean enabled;

    public ProjectAddedMessage(ProjectEntity project, boolean enabled) {
        this.project = project;
        this.enabled = enabled;
    }
}
