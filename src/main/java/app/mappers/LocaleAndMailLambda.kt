/*
 * Dispatches on the constructor's kind to four small conversions: a language tag to a LocaleKey, a
 * throwable to a log line, an address to a mailto URI, and any other kind a sequence to its
 * iterator.
 */
package app.mappers

import android.util.Log
import locale.LocaleKey
import logging.AppLogger
import java.util.Locale

class LocaleAndMailLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as String
                return LocaleKey(Locale.forLanguageTag(p1).also {
                    // An ill-formed tag such as en_US resolves to the undetermined locale. It is
                    // logged, but still wrapped and returned rather than rejected.
                    if (it.toLanguageTag() == "und") {
                        Log.e(
                            "Locale",
                            "The language tag $p1 is not well-formed. " +
                                    "Locale is resolved to Undetermined. " +
                                    "Note that underscore '_' is not a valid subtag delimiter " +
                                    "and must be replaced with '-'."
                        )
                    }
                })
            }
            1 -> {
                p1 as Throwable
                // A throwable without a message logs the text null.
                Log.e(AppLogger::class.simpleName, p1.message.toString())
                return Unit
            }
            2 -> {
                p1 as String
                return "mailto:$p1"
            }
            else -> {
                p1 as Sequence<*>
                return (p1.iterator())
            }
        }
    }

}
