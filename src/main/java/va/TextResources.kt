package va

import app.actions.ResourceStrings

/**
 * The strings a listing row's highlight tag is read from.
 */
class TextResources(val strings: ResourceStrings)
