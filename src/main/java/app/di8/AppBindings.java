package app.di8;

/**
 * The module of app bindings the root component passes to its providers.
 */
public final class AppBindings implements app.modules.RepositoryModule {
}
