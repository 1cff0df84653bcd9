/*
 * Kind 0 builds DependencyInjector(1); any other kind reports whether an HttpResponse code lies in
 * 200..299, so 204 gives true and 404 gives false.
 */
package app.base

import app.di.DependencyInjector
import app.rest.HttpResponse

class SwitchFactory(val kind: Int, val value: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> DependencyInjector(1)
        else -> (value as HttpResponse).code in 200..299
    }
}
