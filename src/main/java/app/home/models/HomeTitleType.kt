/*
 * Reordering these constants changes the ordinals the title rows pick by.
 */
package app.home.models

/**
 * The sections of the home list that have a title row. The title row picks its icon and text by
 * the ordinal.
 */
enum class HomeTitleType {
    PROJECT,
    SEARCH
}
