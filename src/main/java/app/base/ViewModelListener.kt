package app.base

/**
 * Told the name of each view model property that changes.
 */
typealias ViewModelListener = ((String) -> Unit)?
