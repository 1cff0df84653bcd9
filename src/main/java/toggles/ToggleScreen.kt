/*
 * A screen supplies one handler whose onToggled call carries no switch state.
 */
package toggles

/**
 * A screen whose switch (SwitchCheckedListener of another type than 0) hands its changes to the
 * screen's toggle handler.
 */
interface ToggleScreen {
    val toggleHandler: ToggleHandler

    interface ToggleHandler {
        fun onToggled()
    }
}
