package push

/**
 * The texts of a received push, as the notification shows them.
 */
data class PushMessage(
    val imageUrl: String,
    val title: String,
    val message: String,
    val buttonText: String,
)
