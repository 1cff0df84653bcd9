package model

/**
 * Items shown by the button layouts.
 */
object ButtonItems {
    /**
     * A title, a subtitle and the text of the primary button.
     */
    data class Item(
        val title: String,
        val subtitle: String,
        val buttonText: String
    )
}
