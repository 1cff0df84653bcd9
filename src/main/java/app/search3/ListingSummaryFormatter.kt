package app.search3

import app.actions.ResourceStrings

/**
 * Formats the title line of a saved search or project from its criteria.
 */
class ListingSummaryFormatter(@JvmField val strings: ResourceStrings)
