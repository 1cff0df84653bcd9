/*
 * Describes one ObservableList change; fields a change type doesn't use keep their defaults.
 */
package app.state

/**
 * ADD fills index and newItems, REMOVE fills oldIndex and oldItems, RESET neither.
 */
class ListChange<T>(
    val type: ChangeType,
    val index: Int = -1,
    val newItems: List<T> = emptyList(),
    val oldIndex: Int = -1,
    val oldItems: List<T> = emptyList()
)
