/*
 * Factory that hands out the application itself as its context provider.
 */
package app.base

class AppContextProviderFactory(val kind: Int, val application: BaseApplication) : () -> Any {
    /**
     * The application is its own context provider, so this returns it; kind is not read.
     */
    override fun invoke(): Any = application
}
