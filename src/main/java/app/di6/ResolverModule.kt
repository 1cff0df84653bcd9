package app.di6

/**
 * The module that the service resolver's first binding takes.
 */
interface ResolverModule
