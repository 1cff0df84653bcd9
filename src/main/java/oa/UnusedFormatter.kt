package oa

import app.actions.ResourceStrings

/**
 * Handed to the hidden listings row mapper, which keeps no use of it.
 */
class UnusedFormatter(val strings: ResourceStrings)
