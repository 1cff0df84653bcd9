/*
 * Binds a home section title: setItem sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings then picks an icon and a string resource from the item's titleData and puts both
 * on the title view.
 */
package ui.binding

import com.valrolio.android.R
import android.view.View
import android.widget.TextView
import kotlin.NoWhenBranchMatchedException
import app.home.models.HomeTitleType
import features.home.viewmodels.HomeTitleItemViewModel

class HomeTitleBinding(
    component: androidx.databinding.DataBindingComponent?,
    root: View,
    textView10: TextView
) : TitleItemBinding(component, root, textView10) {

    /**
     * Starts at 0, so nothing is pending until setItem or invalidateAll runs.
     */
    var dirtyFlag : Long = 0

    override fun setItem(item: HomeTitleItemViewModel?) {
        this.item = item
        synchronized(this) {
            dirtyFlag = dirtyFlag or 1
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            dirtyFlag.also { dirtyFlag = 0L }
        }

        var androidStringGetIconText: HomeTitleType? = null


        val derived = dirtyFlags and 3L

        if (derived != 0L) {
            item?.run {
                androidStringGetIconText = titleData
            }

        }
        // With no item or a null titleData, the view keeps the icon and text it already had.
        if (derived != 0L && androidStringGetIconText != null) {
            // Icon and title text resources per title type
            val pair: Pair<Int, Int> = when (androidStringGetIconText!!.ordinal) {
                0 -> Pair(R.drawable.ic_home_title_project, R.string.home_title_projects)
                1 -> Pair(R.drawable.ic_home_title_search, R.string.home_title_searches)
                else -> throw NoWhenBranchMatchedException()
            }
            // The drawable goes on the start edge (left in left-to-right layouts), and 0 leaves
            // the other three edges empty.
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(pair.first, 0, 0, 0)
            titleView.setText(pair.second)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlag != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlag = 2
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }
}
