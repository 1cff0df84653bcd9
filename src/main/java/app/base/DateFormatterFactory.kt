/*
 * Zero-argument factory that returns a new DateFormatter, built with argument 2, on every call.
 */
package app.base

import app.format.DateFormatter
import java.text.SimpleDateFormat

object DateFormatterFactory : () -> Any {
    override fun invoke(): Any = DateFormatter(2)
            .also { SimpleDateFormat("dd/MM/yyyy") }
}
