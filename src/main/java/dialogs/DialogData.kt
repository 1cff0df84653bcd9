package dialogs

import android.content.DialogInterface

/**
 * What an alert dialog shows: its title and message, and for each button a label (resource id or
 * text) with the action it runs; the cancel and dismiss actions run when the dialog goes away.
 */
class DialogData(
    val isCancelable: Boolean,
    val title: String,
    val negativeButtonText: String,
    val negativeButtonResId: Int,
    val negativeCallback: (DialogInterface) -> Unit,
    val neutralButtonText: String,
    val neutralCallback: (DialogInterface) -> Unit,
    val positiveButtonText: String,
    val positiveButtonResId: Int,
    val positiveCallback: (DialogInterface) -> Unit,
    val message: String,
    val cancelCallback: (DialogInterface) -> Unit,
    val dismissCallback: (DialogInterface) -> Unit,
    val neutralButtonResId: Int
)
