package more

import androidx.databinding.ObservableBoolean

/**
 * What the More tab's binding (MoreToolsContentBinding) shows: whether the developer settings'
 * tool is visible, and the title of the link above the tools (hidden when empty).
 */
class MoreToolsModel(
    @JvmField val toolVisible: ObservableBoolean,
    @JvmField val titleText: String
)
