/*
 * The constants follow a group from its first item to its last.
 */
package button

/**
 * Where a sticky item stands in its group, which selects its background.
 */
enum class ItemType {
    TopItem,
    MiddleItem,
    BottomItem
}
