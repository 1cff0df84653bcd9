/*
 * Zero-argument factory that returns a new DataProvider, typed as Any, on every call.
 */
package app.base

import app.providers.DataProvider

object DataProviderFactory : () -> Any {
    override fun invoke(): Any = DataProvider()
}
