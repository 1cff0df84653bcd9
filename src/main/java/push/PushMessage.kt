package push

/**
 * The fields of a received push that the notification shows: its image, title, text and the
 * label of its action button. Missing data fields are empty strings.
 */
data class PushMessage(
    val imageUrl: String,
    val title: String,
    val message: String,
    val buttonText: String
)
