/*
 * Shared open base for the place and type location criteria.
 */
package app.listing.ui

import app.service.ServiceLocator

open class LocationCriterion : ServiceLocator()
