package app.actions

/**
 * Asks the refine screen to show its location step.
 */
class OpenRefineLocationsMessage
