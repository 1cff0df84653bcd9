package pushconfig

/**
 * The module app.di8.PushServiceProvider is built with; it takes no part in what the provider
 * builds.
 */
interface PushModule
