/*
 * Runs one of four callbacks chosen by kind, casting target and argument to what that callback
 * needs. Kind 0 completes a choice from a shared result reference, and kind 1 inserts a session
 * record on a database connection. Kind 2 turns a page state and a direction into the next page
 * state and trims the controller's page history. Any other kind runs a SQL statement with text
 * bindings.
 */
package app.dialog

import android.app.AlertDialog
import analytics.storage.EventProcessor
import analytics.storage.SessionRecord
import choice.ChoiceDialog
import kotlin.jvm.internal.Ref
import paging.state.Pager
import paging.ui.PageDirection
import paging.ui.PagerController
import androidx.sqlite.SQLiteConnection as SqlConnection

// kind selects which callback this instance runs
class SwitchFunction(val kind: Int, val target: Any, val argument: Any) : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        when (kind) {
            0 -> {
                input as AlertDialog
                val choice = target as ChoiceDialog.Choice
                // Completion is skipped when the choice is already done, so repeated calls
                // complete it at most once.
                if (!choice.isDone()) {
                    choice.complete((argument as Ref.ObjectRef<*>).element)
                }
                return Unit
            }
            1 -> {
                val connection = input as SqlConnection
                (target as EventProcessor).insertAdapter.insert(connection, argument as SessionRecord)
                return Unit
            }
            2 -> {
                val state = input as Pager.PageState
                val direction = target as PageDirection
                val locked = state.navigationLocked
                val startIndex = state.currentIndex
                val newState: Pager.PageState
                // While navigation is locked, the state is copied without computing a target
                // index.
                if (locked) {
                    newState = Pager.PageState.copyOf(state, 0, 0, false, null, null, 0, false, false, false, false, false, 8127)
                } else {
                    // Forward adds one, back subtracts one but not below zero, and reset goes to
                    // zero; from index 3 these give 4, 2 and 0, and from index 0 back stays at 0.
                    val targetIndex = when (direction.ordinal) {
                        0 -> {
                            (startIndex + 1)
                        }
                        1 -> {
                            (maxOf(startIndex - 1, 0))
                        }
                        2 -> {
                            0
                        }
                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // A target outside 0 until pages.size, such as forward from the last page,
                    // copies the state instead of moving to that target.
                    if (targetIndex >= 0) {
                        val pages = state.pages
                        if (targetIndex < pages.size) {
                            val currentIndex = state.currentIndex
                            if (targetIndex == currentIndex) {
                                newState = Pager.PageState.copyOf(state, 0, 0, false, null, null, 0, false, false, false, false, false, 8191)
                            } else {
                                val cursor = state.cursor
                                // When the cursor is null, reaching the last page sets the
                                // reached-end flag; with 5 pages, moving to index 4 passes true,
                                // otherwise the existing flag is kept.
                                newState = Pager.PageState.copyOf(state, targetIndex, currentIndex, if (cursor == null) state.reachedEnd || targetIndex == (pages.size - 1) else state.reachedEnd, null, null, 0, false, false, false, false, false, 4016)
                            }
                        } else {
                            newState = Pager.PageState.copyOf(state, 0, 0, false, null, null, 0, false, false, false, false, false, 8127)
                        }
                    } else {
                        newState = Pager.PageState.copyOf(state, 0, 0, false, null, null, 0, false, false, false, false, false, 8127)
                    }
                }
                // Keep the page history in step with the navigation
                if (newState.currentIndex != startIndex) {
                    // History changes only when the index differs from the start: forward leaves
                    // the stack alone, back drops its last entry (nothing on an empty stack), and
                    // reset clears it.
                    val history = (argument as PagerController).history
                    if (history != null) {
                        when (direction.ordinal) {
                            0 -> {
                            }
                            1 -> {
                                history.stack.removeLastOrNull()
                            }
                            2 -> {
                                history.stack.clear()
                            }
                            else -> {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
                return newState
            }
            else -> {
                val values = argument as Collection<*>
                val connection = input as SqlConnection
                val statement = connection.prepare((target as String))
                try {
                    val iterator = values.iterator()
                    // Values are bound as text at positions starting from 1 in iteration order,
                    // and a non-String value throws at the cast.
                    var index = 1
                    while (iterator.hasNext()) {
                        statement.bindText(index, iterator.next() as String)
                        index++
                    }
                    statement.step()
                    return Unit
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close()
                }
            }
        }
    }
}
