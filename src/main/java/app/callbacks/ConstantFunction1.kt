/*
 * Bundles several unrelated one-argument callbacks into a single Function1 and picks one by kind.
 * Each branch casts p1 to the type it expects, so calling a kind with the wrong argument type
 * throws ClassCastException. Some branches wrap or pass through their input, one logs an error,
 * and the fallback fills a reporting map builder with device and SDK details.
 */
package app.callbacks

import android.os.Build
import android.util.Log
import androidx.compose.ui.layout.Placeable
import app.app.ReportingContext
import app.mappers.TextWrapper
import app.onboarding.OnBoardingViewModel
import app.project2.ProjectSelectionViewModel
import app.reporting.ReportingMap
import app.tracking.TrackingPayload
import app.values.IntValue
import com.urbanairship.Airship

class ConstantFunction1(@JvmField val kind: Int) : Function1<Any?, Any?> {

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_UNIT_OR_ANY")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        1 -> IntValue(p1 as Int)
        // The !! throws NullPointerException on a null string instead of wrapping null.
        2 -> TextWrapper((p1 as String?)!!)
        3 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        4 -> {
            val json = p1 as ReportingContext
            TrackingPayload.from(json.content())
        }
        5 -> {
            p1 as kotlin.Boolean
            OnBoardingViewModel.buildFlag
            p1
        }
        6 -> {
            p1 as kotlin.Throwable
            ProjectSelectionViewModel.buildFlag
            // A null message does not fail here, because Kotlin's toString on a null reference
            // yields the text "null", which is then logged.
            Log.e(ProjectSelectionViewModel::class.simpleName, p1.message.toString())
            Unit
        }
        else -> {
            // Fallback for every kind not listed above: it adds four entries to the builder and
            // returns the same builder instance.
            val builder = p1 as ReportingMap.Builder
            val deviceModel = Build.MODEL
            val factory = ReportingContext.factory
            builder.put("getDeviceModel", factory.wrap(deviceModel))
            val airship = Airship.e()
            val channel = airship.i
            builder.put("getChannelId", factory.wrap(channel.b()))
            val config = Airship.b()
            builder.put("getAppKey", factory.wrap(config.a))
            val namedUserManager = Airship.f()
            val namedUser = namedUserManager.j
            builder.put("getNamedUser", factory.wrap(namedUser.n()))
            builder
        }
    }
}
