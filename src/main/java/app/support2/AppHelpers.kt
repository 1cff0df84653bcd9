/*
 * Gathers small static helpers used elsewhere: error-log formatting, a font weight and style match
 * code, float math, a project list diff, building a template ad from a native custom template ad,
 * and float repacking of int pairs. The class itself acts both as a two-input combiner, delegating
 * to the project diff, and as a component factory for an analytics connector. Its instance methods
 * hold no state, so any instance behaves the same.
 */
package app.support2

import actions.TemplateAdAction
import com.google.android.gms.ads.formats.NativeCustomTemplateAd as CustomTemplateAd
import android.text.TextUtils
import android.util.Log
import api.ProjectsResponseData
import callbacks.TemplateAdCallback
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import combine.Combiner
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import java.net.UnknownHostException
import storage.LocalProject
import sync.ProjectsDiff
import templates.TemplateAd

class AppHelpers() : Combiner, ComponentFactory {

    constructor(unused: Int) : this()

    companion object {

        @JvmStatic
        fun formatErrorMessage(message: String?, error: Throwable?): String? {
            var message = message
            var stacktrace: String? = null
            if (error != null) {
                var e: Throwable? = error
                while (e != null) {
                    if (e is UnknownHostException) {
                        stacktrace = "UnknownHostException (no network)"
                        break
                    }
                    e = e.cause
                }
                if (stacktrace == null) {
                    stacktrace = Log.getStackTraceString(error).trim { it <= ' ' }.replace("\t", "    ")
                }
            }
            if (!TextUtils.isEmpty(stacktrace)) {
                message += "\n  " + stacktrace!!.replace("\n", "\n  ") + '\n'
            }
            return message
        }

        @JvmStatic
        fun logError(tag: String?, message: String?, error: Throwable?) {
            val formattedMessage = formatErrorMessage(message, error)
            Log.e(tag, formattedMessage)
        }

        @JvmStatic
        fun logWarning(tag: String?, message: String?, error: Exception?) {
            val formattedMessage = formatErrorMessage(message, error)
            Log.w(tag, formattedMessage)
        }

        @JvmStatic
        fun fontWeightMatch(request: FontWeight, option: Int): Int {
            val weightRequested = if (request.weight >= FontWeight.boldThreshold.weight) 1 else 0
            val styleRequestItalic = if (option == 1) 1 else 0
            if (styleRequestItalic != 0 && weightRequested != 0) {
                return 3
            }
            if (weightRequested != 0) {
                return 1
            }
            if (styleRequestItalic != 0) {
                return 2
            }
            return 0
        }

        @JvmStatic
        fun lerp(a: Float, b: Float, amount: Float): Float {
            return (1 - amount) * a + amount * b
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        @JvmStatic
        fun diffProjects(
            projectsResponseData: ProjectsResponseData,
            localProjects: List<LocalProject>
        ): ProjectsDiff {
            val activeProjects = localProjects.filter { !it.excluded }
            val serverUpserted = activeProjects.map { it.uuid }
            val localUpserted = projectsResponseData.projectIds().filter { projectUuid ->
                !serverUpserted.contains(projectUuid)
            }
            val subscribed = localProjects.filter { !it.excluded && it.uuid == "" }
            val serverNeedToDownload = subscribed.map { it.reference }
            return ProjectsDiff(localUpserted, serverNeedToDownload)
        }

        @JvmStatic
        fun buildTemplateAd(nativeCustomTemplateAd: CustomTemplateAd): TemplateAd {
            val templateId: String = nativeCustomTemplateAd.customTemplateId
            val callback = TemplateAdCallback(6, nativeCustomTemplateAd)
            val action = TemplateAdAction(1, nativeCustomTemplateAd)
            val image = nativeCustomTemplateAd.getImage("Image")
            val uri = image?.uri
            val pixel = nativeCustomTemplateAd.getText("Pixel")?.toString() ?: ""
            return TemplateAd(templateId, callback, action, uri, pixel)
        }

        /** Converts a pair of ints packed into a long into a pair of packed floats. */
        @JvmStatic
        fun intPairToFloatPair(packed: Long): Long {
            // Each 32-bit half is read as a signed int, converted to float, and its raw bits are
            // stored back in the same half. For example, halves 3 and -1 become the bits of 3.0f
            // and -1.0f.
            val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            // Masking the low float bits stops sign extension of a negative float from overwriting
            // the high half.
            return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }
    }

    override fun combine(first: Any?, second: Any?): Any? {
        // The inputs must be a ProjectsResponseData and a LocalProject list in that order, or the
        // casts throw.
        return diffProjects(first as ProjectsResponseData, second as List<LocalProject>)
    }

    override fun create(container: ComponentContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }
}
