package app.session

/**
 * The push client as the root component hands it to the activities' injectors.
 */
interface SessionRepository
