package app.base2

import app.service.ServiceLocator

/**
 * Version étendue de [ServiceLocator].
 */
open class ExtendedBase : ServiceLocator()
