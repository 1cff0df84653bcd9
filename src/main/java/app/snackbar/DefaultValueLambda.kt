/*
 * No-op zero-argument lambda returning Unit, with a shared instance usable as a default callback.
 */
package app.snackbar

import kotlin.jvm.internal.Lambda

class DefaultValueLambda(arity: Int): Function0<Unit>, Lambda<Unit>(arity) { override fun invoke() = Unit
    companion object { @JvmField val instance = DefaultValueLambda(0) } }
