package app.snackbar

import javax.inject.Inject

/**
 * What the search screen hands its results view model to show snack bars with.
 */
class SnackBarDisplayer @Inject constructor()
