package tablemodel

/**
 * One row of an InfoTableView: a label and its value.
 */
data class InfoTableItem(
    val label: String,
    val value: String
)
