/*
 * Maps one argument by kind. It can wrap a float, pass a string with LandingPageOptions.Mode.URL
 * to Airship.j().d and return that result, log a throwable under one of two tags, unwrap a
 * reporting context, or test a view.
 */
package app.mappers

import android.view.View
import app.holder.FloatHolder
import app.landing.LandingPageOptions
import app.logging.Log
import app.reporting.ReportingContext
import app.widget.ButtonView
import app.widget.IconView
import com.urbanairship.Airship

class SingleFilter(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(target: Any?): Any? =
        when (kind) {
            0 -> FloatHolder(target as Float)
            1 -> {
                val s = target as String
                Airship.j().d(s, LandingPageOptions.Mode.URL)
            }
            2 -> {
                val e = target as Throwable
                // The template uses the throwable's toString, so the class name is logged along
                // with the message.
                Log.write("AdsRemoteDataSource", "getNativeCustomTemplateAdSingle()-> Error: $e")
                Unit
            }
            3 -> (target as ReportingContext).unwrap()
            4 -> {
                val e = target as Throwable
                // Calling toString on the message writes the text "null" for a throwable without a
                // message, rather than failing.
                Log.write("LorvaLinLocalDataSource", e.message.toString())
                Unit
            }
            else -> {
                // True only for a clickable ButtonView or IconView; a clickable view of any other
                // type, or a non-clickable button or icon, gives false.
                val view = target as View
                (view.isClickable) &&
                    (
                        (view is ButtonView) ||
                            (view is IconView)
                    )
            }
        }
}
