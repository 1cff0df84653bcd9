/*
 * Describes a snackbar for SnackbarPresenter. Three enums wrap Snackbar's constants for duration,
 * animation mode and dismiss events, and the message turns the raw duration ordinal and animation
 * value it is built with into those enums.
 */
package app.snackbar

import com.google.android.material.snackbar.Snackbar

/**
 * How long a snackbar stays, by ordinal: 0 short, 1 long, 2 until dismissed.
 */
enum class SnackBarStatus(val duration: Int) {
    /**
     * The message reads durations by ordinal, so reordering these entries changes which duration a
     * given ordinal picks.
     */
    SHORT(Snackbar.LENGTH_SHORT),
    LONG(Snackbar.LENGTH_LONG),
    INDEFINITE(Snackbar.LENGTH_INDEFINITE)
}

/**
 * The snackbar's animation, by Snackbar's animation mode value.
 */
enum class AnimationMode(val value: Int) {
    SLIDE(Snackbar.ANIMATION_MODE_SLIDE),
    FADE(Snackbar.ANIMATION_MODE_FADE)
}

/**
 * Why a snackbar went away, by Snackbar.Callback's dismiss event code.
 */
enum class DismissEvent(val code: Int) {
    SWIPE(Snackbar.Callback.DISMISS_EVENT_SWIPE),
    ACTION(Snackbar.Callback.DISMISS_EVENT_ACTION),
    TIMEOUT(Snackbar.Callback.DISMISS_EVENT_TIMEOUT),
    MANUAL(Snackbar.Callback.DISMISS_EVENT_MANUAL),
    CONSECUTIVE(Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE)
}

/**
 * A message SnackbarPresenter shows: a non-zero textRes wins over text; the tint and text colour
 * are theme attributes; an empty actionText adds no action; the icon is shown only with hasIcon.
 */
class SnackBarMessage(
    val onDismiss: ((DismissEvent) -> Unit)? = null,
    val text: CharSequence = "",
    statusOrdinal: Int = 0,
    val tintAttr: Int = com.google.android.material.R.attr.colorPrimary,
    animationModeValue: Int = Snackbar.ANIMATION_MODE_SLIDE,
    val onAction: () -> Unit = {},
    val maxLines: Int = 1,
    val actionText: String = "",
    val textRes: Int = 0,
    val textColorAttr: Int = com.google.android.material.R.attr.colorOnPrimary,
    val iconRes: Int = 0,
    val hasIcon: Boolean = false
) {
    /**
     * A short message showing this string resource.
     */
    constructor(textRes: Int) : this(null, "", 0, textRes = textRes)

    // Ordinals 0 to 2 pick SHORT, LONG or INDEFINITE; any other value throws
    // ArrayIndexOutOfBoundsException while the message is built.
    val status: SnackBarStatus = SnackBarStatus.values()[statusOrdinal]

    // Only the slide or fade mode values match; any other value makes first throw
    // NoSuchElementException at construction.
    val animationMode: AnimationMode = AnimationMode.values().first { it.value == animationModeValue }
}
