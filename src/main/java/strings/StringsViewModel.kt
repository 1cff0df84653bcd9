package strings

import androidx.lifecycle.ViewModel
import app.actions.ResourceStrings

/**
 * A view model that hands its screen the app's resource strings.
 */
class StringsViewModel(val strings: ResourceStrings) : ViewModel()
