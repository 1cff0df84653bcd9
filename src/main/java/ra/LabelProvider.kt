package ra

import app.actions.ResourceStrings

/**
 * The strings a listing row's partner label is read from.
 */
class LabelProvider(val strings: ResourceStrings)
