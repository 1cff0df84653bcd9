package app.ioc

import android.widget.EditText
import events.MessageBus

/**
 * Bundles static helpers for text, text inputs and the app's message bus.
 */
open class ServiceResolver(val type: Int) {

    companion object {
        @JvmStatic
        fun containsLetterOrNonAscii(text: String): Boolean {
            for (i in 0 until text.length) {
                val c = text[i]
                // Any char at or above 0x80 counts, as well as ASCII letters; digits and ASCII
                // punctuation don't.
                if (c >= '\u0080' || Character.isLetter(c)) {
                    return true
                }
            }
            return false
        }

        /** Appends [count] comma-separated "?" placeholders. */
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        /** The app's one message bus, the same for every caller. */
        @JvmStatic
        fun messageBus(): MessageBus = MessageBus.getDefault()

        @JvmStatic
        fun isEditable(text: EditText): Boolean {
            // Input type 0 means the field accepts no typed input.
            return text.inputType != 0
        }

    }
}
