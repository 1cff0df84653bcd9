package app.modules

/**
 * The module that the shared repository's provider takes.
 */
interface RepositoryModule
