/*
 * An immutable message wrapping one project entity reference; the field is set once in the
 * constructor and never null-checked.
 */
package app.actions;

import app.listing.store.ProjectEntity;
import messages.Message;

/**
 * Tells that a project was picked to show its listings.
 */
public final class ProjectListingSelectionMessage extends Message {
    public final ProjectEntity project;

    public ProjectListingSelectionMessage(ProjectEntity project) {
        this.project = project;
    }
}
