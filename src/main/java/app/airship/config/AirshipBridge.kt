/*
 * Adapts one object to several callback interfaces; the constructor's Int is stored as factory,
 * and no member here reads it. The smaller overrides each answer in one step: a new TreeSet, a
 * TagsEditorSource over Airship.f(), a device type from system features, or a curve value. The
 * largest, c, rebuilds a j_2 from a Bundle whose keys are field indexes written in base 36.
 */
package app.airship.config

import android.content.Context
import android.os.Bundle
import callbacks.ResultHost.ContextVersionProvider
import color.ColorCurves
import color.DoubleTransform
import com.google.android.exoplayer2.d_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.r_2
import com.google.gson.internal.ObjectConstructor
import com.urbanairship.Airship
import com.urbanairship.UALog
import core.DeviceTypeResolver
import core.ObjectProvider
import drm.DrmData
import java.util.ArrayList
import java.util.TreeSet
import media.ClassLoaderHolder
import media.ListenerRegistry
import mediainfo.StreamMetadata
import playback.PlaybackAnalyticsListener
import tagging.TagsEditorSource
import video.ColorSpec

 class AirshipBridge(  val factory: Int) : DeviceTypeResolver, ContextVersionProvider, ObjectProvider, ObjectConstructor<Any>, DoubleTransform, d_2.a_2, ListenerRegistry.Event {

    companion object {
        @JvmStatic
        fun throwIfNull(value: Int){
            when(value){
                0 -> throw NullPointerException()
            }
        }
    }
    /**
     * eventInfo and payload are discarded; only kind is kept, as factory.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo, payload: Any?, kind: Int ):this(kind)

    /**
     * Each call wraps the result of Airship.f() in a new TagsEditorSource.
     */
    override fun get(): Any {
        val airship = Airship.f()

        return TagsEditorSource(airship)
    }

    override fun construct(): Any {
        // Returns a fresh empty TreeSet on each call; because it uses natural ordering, elements
        // added later must be Comparable.
        return TreeSet<Any>()
    }

    override fun resolveDeviceType(context: Context): String {
        val packageManager = context.packageManager
        // Features are tested in order and the first match wins, so a device that reports both
        // television and watch yields "tv"; with none of the four, the result is empty.
        return if (packageManager.hasSystemFeature("android.hardware.type.television")) "tv"
        else if (packageManager.hasSystemFeature("android.hardware.type.watch")) "watch"
        else if (packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
        else if (packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded"
        else ""
    }

    override fun transform(x: Double): Double {
        // Maps x through the shared ColorCurves.defaultCurve, with no clamping here.
        return ColorCurves.evaluate(ColorCurves.defaultCurve, x)
    }

    /**
     * Keys are field indexes in base 36, so index 10 is read from "a" and 29 from "t"; each scalar
     * missing from the bundle falls back to the matching field of j_2.G.
     */
    override fun c(bundle: Bundle?): d_2 {

        val builder: j_2.a_2 = j_2.a_2()
        if (bundle != null) {
            // The class loader is set before any getParcelable call so StreamMetadata and DrmData
            // can be unparcelled; a null bundle skips this and then throws NullPointerException at
            // bundle!!.
            bundle.classLoader = ClassLoaderHolder::class.java.classLoader
        }
        val e: String? = bundle!!.getString(Integer.toString(0, 36))
        val constants: j_2 = j_2.G
        builder.a = e ?: constants.a
        builder.b = bundle.getString(Integer.toString(1, 36)) ?: constants.b
        builder.c = bundle.getString(Integer.toString(2, 36)) ?: constants.c
        builder.d = bundle.getInt(Integer.toString(3, 36), constants.d)
        builder.e = bundle.getInt(Integer.toString(4, 36), constants.e)
        builder.f = bundle.getInt(Integer.toString(5, 36), constants.f)
        builder.g = bundle.getInt(Integer.toString(6, 36), constants.g)
        builder.h = bundle.getString(Integer.toString(7, 36)) ?: constants.i
        builder.i = bundle.getParcelable<StreamMetadata>(Integer.toString(8, 36)) ?: constants.j
        builder.j = bundle.getString(Integer.toString(9, 36)) ?: constants.k
        builder.k = bundle.getString(Integer.toString(10, 36)) ?: constants.l
        builder.l = bundle.getInt(Integer.toString(11, 36), constants.m)

        // Byte arrays are stored under numbered keys until the first missing one.
        var i2 = 0
        val list: MutableList<ByteArray> = ArrayList<ByteArray>()
        while (true) {
            // Keys run "c_0", "c_1" and so on; if "c_0" and "c_1" exist but "c_2" does not, the
            // list holds two arrays and any "c_3" is never read.
            val byteArray = bundle.getByteArray(Integer.toString(12, 36) + '_' + Integer.toString(i2, 36))
                ?: break
            list.add(byteArray)
            i2++
        }
        builder.m = list
        // n, u and w have no fallback and stay null when their keys are absent.
        builder.n = bundle.getParcelable<DrmData>(Integer.toString(13, 36))
        builder.o = bundle.getLong(Integer.toString(14, 36), constants.p)
        builder.p = bundle.getInt(Integer.toString(15, 36), constants.q)
        builder.q = bundle.getInt(Integer.toString(16, 36), constants.r)
        builder.r = bundle.getFloat(Integer.toString(17, 36), constants.s)
        builder.s = bundle.getInt(Integer.toString(18, 36), constants.t)
        builder.t = bundle.getFloat(Integer.toString(19, 36), constants.u)
        builder.u = bundle.getByteArray(Integer.toString(20, 36))
        builder.v = bundle.getInt(Integer.toString(21, 36), constants.w)

        // Key 22 is "m"; its nested bundle numbers its own keys from 0, and each missing int
        // becomes -1 in ColorSpec.
        val bundle1: Bundle? = bundle.getBundle(Integer.toString(22, 36))
        val b: ColorSpec? = if (bundle1 == null) {
            null
        } else {
            ColorSpec(
                bundle1.getInt(Integer.toString(0, 36), -1),
                bundle1.getInt(Integer.toString(1, 36), -1),
                bundle1.getInt(Integer.toString(2, 36), -1),
                bundle1.getByteArray(Integer.toString(3, 36))
            )
        }
        builder.w = b
        builder.x = bundle.getInt(Integer.toString(23, 36), constants.y)
        builder.y = bundle.getInt(Integer.toString(24, 36), constants.z)
        builder.z = bundle.getInt(Integer.toString(25, 36), constants.A)
        builder.A = bundle.getInt(Integer.toString(26, 36), constants.B)
        builder.B = bundle.getInt(Integer.toString(27, 36), constants.C)
        builder.C = bundle.getInt(Integer.toString(28, 36), constants.D)
        builder.D = bundle.getInt(Integer.toString(29, 36), constants.E)
        return j_2(builder)

    }

    override fun dispatch(listener: r_2.b_2) {
        // Intentionally empty.
    }

    override fun onResult(result: Any?) {
        // A null result is logged as null; a non-Boolean result throws ClassCastException at this
        // cast.
        val b = result as Boolean?
        UALog.v("Finished processing notification intent with result $b.")
    }
}
