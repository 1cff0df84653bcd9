/*
 * Binds a switch settings row. Toggling passes the bound item and new state to checkedListener. A
 * long press copies the item's name to the clipboard and shows a toast.
 */
package app.developer2

import ui.binding.SwitchBinding

import app.developer.settings.SettingsItem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import com.valrolio.android.R

class SwitchViewHolder(
    val binding: SwitchBinding,
    val checkedListener: (SettingsItem, Boolean) -> Unit
) : BaseViewHolder<SettingsItem>(binding.root),
    CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {

    val context: Context = binding.root.context
    private val clipboardManager by lazy {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    init {
        // Registers this holder with the binding, which dispatches both the check-change and
        // long-click callbacks to it.
        binding.setModelOn(this)
        binding.setModelListener(this)
    }

    /**
     * Throws if the binding has no item set.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, value: Boolean) =
        checkedListener(binding.mDetail!!, value)

    override fun onLongClick(view: View): Boolean {
        val clip = ClipData.newPlainText("text/plain", binding.mDetail!!.name)
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(context, R.string.settings_copied, Toast.LENGTH_SHORT).show()
        // Returning true marks the long press as handled.
        return true
    }
}
