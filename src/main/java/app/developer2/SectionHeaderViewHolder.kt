/*
 * Wraps a ViewCountBinding whose root is the section header row.
 */
package app.developer2

import ui.binding.ViewCountBinding

import app.developer.settings.SectionSettingsItem

class SectionHeaderViewHolder(
    val binding: ViewCountBinding
) : BaseViewHolder<SectionSettingsItem>(binding.root)
