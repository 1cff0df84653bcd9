/*
 * Forwards every radio group change to the fragment without using the id; a cleared group reports
 * -1.
 */
package app.refine

import android.widget.RadioGroup

/**
 * The sale/rent selector's listener: any check change lets the fragment read the checked button.
 */
class TransactionTypeCheckedListener(val fragment: RefineCriteriaFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        fragment.onTransactionTypeChecked()
    }
}
