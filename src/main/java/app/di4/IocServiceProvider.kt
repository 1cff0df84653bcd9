/*
 * Provider that answers every get() by resolving a DeveloperSettingsHolder from IoC.
 */
package app.di4

import app.developer.DeveloperSettingsHolder
import com.jallalor.core.ioc.IoC
import javax.inject.Provider

class IocServiceProvider: Provider<Any> {
  override fun get(): Any = IoC.resolve<DeveloperSettingsHolder>()
}
