package app.search3

import app.actions.ResourceStrings

/**
 * Formats the subtitle line of a saved search or project from its criteria.
 */
class SearchCriteriaFormatter(@JvmField val strings: ResourceStrings)
