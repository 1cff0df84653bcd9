/*
 * Sealed result of a custom display whose only case, ButtonTap, makes every instance equal to
 * every other and hash alike.
 */
package app.inapp.display

public sealed class CustomDisplayResolution {
    public class ButtonTap : CustomDisplayResolution() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ButtonTap
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }
}
