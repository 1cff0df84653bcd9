/*
 * Implements three separate listener roles, used through whichever interface the caller holds. As
 * an insets listener it passes the view and insets to `M_2.j` and returns the insets unchanged. As
 * an easing curve it is the identity. As an event it casts its argument to
 * `AnalyticsEventListener`, and both mode branches only read its class. The companion holds two
 * string-building helpers.
 */
package app.inapp.fullscreen

import analytics.AnalyticsEventListener
import android.view.View
import com.google.android.exoplayer2.r_2
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import easing.EasingCurve
import events.EventListeners
import insets.InsetsListener
import insets.WindowInsetsValue
import kotlin.jvm.internal.E_2
import s1.M_2

class InsetsHelper(val mode: Int) : InsetsListener, EventListeners.Event, EasingCurve {
	
	/**
	 * `eventInfo` and `flag` are discarded; only `mode` is kept.
	 */
	constructor(eventInfo: AnalyticsEventListener.EventInfo, flag: Boolean, mode: Int) : this(mode)
	
	override fun onApplyInsets(view: View, insets: WindowInsetsValue): WindowInsetsValue {
		FullscreenActivity.y
		M_2.j(view, insets)
		return insets
	}
	
	/**
	 * Output equals input, for example 0.25 gives 0.25.
	 */
	override fun transform(f: Float): Float = f
	
	override fun invoke(p1: r_2.b_2) {
		// A wrong argument type fails here with a ClassCastException, before the mode is checked.
		val listener = p1 as AnalyticsEventListener
		// Both modes only require a non-null listener.
		when (mode) {
			4 -> listener.javaClass
			else -> listener.javaClass
		}
	}
	
	companion object {
		/**
		 * Appends the class obtained through [visitor] to [out] and returns the whole text.
		 */
		@JvmStatic
		fun appendClassName(visitor: E_2, clazz: Class<*>, out: StringBuilder): String = out.append(visitor.b(clazz)).toString()
		
		/**
		 * Concatenates the four arguments in order.
		 */
		@JvmStatic
		fun concat(param1: String, param2: String, param3: String, param4:String):String {
			return StringBuilder(param1).append(param2).append(param3).append(param4).toString()
		}
	}
}
