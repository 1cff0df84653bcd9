package tablemodel

/**
 * Content of an InfoTableView: a title, a subtitle and its rows.
 */
data class InfoTableData(
    val title: String,
    val subtitle: String,
    val items: List<InfoTableItem>
)
