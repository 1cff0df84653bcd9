/*
 * Action carrying an IntArray of transaction type ids, possibly empty.
 */
package app.actions

import state.Action

class TransactionTypesChanged(val transactionTypeIds: IntArray): Action()
