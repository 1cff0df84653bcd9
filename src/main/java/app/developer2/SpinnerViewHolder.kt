/*
 * Binds a spinner settings row and forwards each selected position, with its item, to
 * selectedListener.
 */
package app.developer2

import ui.binding.SpinnerBinding

import app.developer.settings.SelectableSettingsItem

import android.view.View
import android.widget.AdapterView

class SpinnerViewHolder(
    val binding: SpinnerBinding,
    val selectedListener: (SelectableSettingsItem, Int) -> Unit,
) : BaseViewHolder<SelectableSettingsItem>(binding.root), AdapterView.OnItemSelectedListener {

    /**
     * Must be set before the spinner reports a selection, or reading it throws.
     */
    lateinit var item: SelectableSettingsItem

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) =
        selectedListener(item, i)

    override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
}
