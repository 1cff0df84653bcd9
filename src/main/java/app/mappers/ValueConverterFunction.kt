/*
 * Converts restored saver data and other inputs into model objects, with an integer selector
 * choosing the invoke branch. It rebuilds a ShadowSpec from saved color, offset and altitude, a
 * ProfileSetting from a kind and animate flag, counts a list, resets a loaded items state, parses
 * held content, builds a serializer for a flow service from a list of serializers and logs
 * throwables.
 */
package app.mappers

import android.util.Log
import app.listing.ui.RefineSearchViewModel
import geometry.PackedOffset
import graphics.PackedColor
import graphics.ShadowSpec
import model.ValueModel
import servicenames.ServiceNames
import style.ProfileSetting
import uistate.ItemsState
import values.ValueHolder
import zipservices.FlowServiceAdapter
import zipservices.FlowServiceSerializer

class ValueConverterFunction(
    val selector: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val list = value as List<Any?>
                val first = list[0]
                // The list is [saved color, saved offset, altitude]; each part is restored through
                // its own saver, and a null entry or restore result makes the !! throw
                // NullPointerException.
                val color = (if (first != null) Savers.ColorRestorer.INSTANCE.invoke(first) as PackedColor? else null)!!
                val location = list[1]
                val offsetSaver = Savers.offsetSaver
                val offset = (if (location != null) offsetSaver.restore.invoke(location) as PackedOffset? else null)!!
                val relativeAltitude = (list[2] as Float?)!!
                return ShadowSpec(color.value, offset.value, relativeAltitude)
            }
            1 -> {
                val list = value as List<Any?>
                val setting = (list[0] as ProfileSetting.Kind?)!!
                val animate = (list[1] as Boolean?)!!
                return ProfileSetting(setting.value, animate)
            }
            2 -> {
                return (value as List<*>).size
            }
            3 -> {
                // The cast only checks that the input is already Loaded; the old items are
                // discarded and an empty Loaded state is returned.
                value as ItemsState.Loaded
                return ItemsState.Loaded(emptyList())
            }
            4 -> {
                return ValueModel.Parser.INSTANCE.parse((value as ValueHolder).content())
            }
            5 -> {
                val serializers = value as List<Any?>
                // The serial name comes from a fixed interface name combined with the given
                // serializers, so different serializer lists give different names.
                val serialName = ServiceNames.serialName("app.cash.zipline.internal.bridge.StateFlowZiplineService", serializers)
                val adapter = FlowServiceAdapter(serializers, serialName)
                return FlowServiceSerializer(adapter)
            }
            else -> {
                // Logs the throwable's message with RefineSearchViewModel's simple class name as
                // the tag; a null message is logged as "null".
                Log.e(RefineSearchViewModel::class.simpleName, (value as Throwable).message.toString())
                return Unit
            }
        }
    }
}
