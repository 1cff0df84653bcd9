package app.ioc

import com.jallalor.core.ioc.IoC

/**
 * The instance of [T] that the IoC container holds (a ResolveException when none is registered).
 */
inline fun <reified T : Any> inject(): T = IoC.resolve()
