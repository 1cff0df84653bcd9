/*
 * Shows the developer settings rows. submit replaces the whole list, and the row's class picks a
 * layout whose id doubles as the view type; onCreateViewHolder inflates that layout with data
 * binding. Spinner and switch holders get the two listeners when they are created, and
 * onBindViewHolder then fills each holder from its item.
 */
package app.developer.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.developer2.BaseViewHolder
import app.developer2.SectionHeaderViewHolder
import app.developer2.SpinnerViewHolder
import app.developer2.SwitchViewHolder
import app.list.ListAdapter
import com.valrolio.android.R
import ui.binding.SpinnerBinding
import ui.binding.SwitchBinding
import ui.binding.ViewCountBinding

/**
 * The developer settings list: section headers, spinners and switches. Switch and spinner changes
 * go to the two listeners; the list itself comes from the binding (submit).
 */
class SettingsAdapter(
    val checkedListener: (SettingsItem, Boolean) -> Unit,
    val selectedListener: (SelectableSettingsItem, Int) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<*>>(), ListAdapter<BaseSettingsItem> {

    var items: List<BaseSettingsItem> = emptyList()

    override fun submit(items: List<BaseSettingsItem>?) {
        // A null list shows as empty; there is no diffing, so every row is redrawn.
        this.items = items ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The layout id serves as the view type so onCreateViewHolder can inflate it directly;
     * anything that is neither a section nor selectable gets the switch layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SectionSettingsItem -> R.layout.item_developer_settings_section
        is SelectableSettingsItem -> R.layout.item_developer_settings_spinner
        else -> R.layout.item_developer_settings_switch
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_developer_settings_section ->
                SectionHeaderViewHolder(DataBindingUtil.inflate<ViewCountBinding>(inflater, viewType, parent, false))
            R.layout.item_developer_settings_spinner ->
                SpinnerViewHolder(DataBindingUtil.inflate<SpinnerBinding>(inflater, viewType, parent, false), selectedListener)
            else ->
                SwitchViewHolder(DataBindingUtil.inflate<SwitchBinding>(inflater, viewType, parent, false), checkedListener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The casts below hold because each holder was created for its item's view type.
        val item = items[position]
        when (holder) {
            is SectionHeaderViewHolder -> {
                holder.binding.setCount(item as SectionSettingsItem)
                // Applies the item at once rather than on the next frame, so a recycled row never
                // shows the previous item's values.
                holder.binding.executePendingBindings()
            }
            is SpinnerViewHolder -> {
                val selectable = item as SelectableSettingsItem
                // The item is set before the listener, so the selection made here is reported
                // for this item.
                holder.item = selectable
                val spinner = holder.binding.spinner
                // The listener stays detached while the spinner is rebuilt, and is attached again
                // only after holder.item points at this row.
                spinner.onItemSelectedListener = null
                holder.binding.label.setText(selectable.getName())
                spinner.adapter = ArrayAdapter.createFromResource(
                    spinner.context, selectable.getValues(), android.R.layout.simple_spinner_dropdown_item
                )
                // false skips the animation; the position comes from the item, so a recycled
                // spinner shows this row's value.
                spinner.setSelection(selectable.getSelectedPosition(), false)
                spinner.onItemSelectedListener = holder
            }
            is SwitchViewHolder -> {
                holder.binding.setDetail(item as SettingsItem)
                holder.binding.executePendingBindings()
            }
        }
    }
}
