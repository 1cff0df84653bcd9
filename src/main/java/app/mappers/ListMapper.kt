/*
 * Function object whose caseIndex selects one conversion: case 0 builds a TextChange from a
 * two-element list, and every other case takes a Throwable and returns Unit, with indexes above 1
 * logging its message.
 */
package app.mappers

import android.util.Log
import app.favorites2.FavoritesViewModel
import app.listing.ui.RefineSearchViewModel

class ListMapper(
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (caseIndex) {

        0 -> {
            p1 as List<*>
            // False and null both count as absent here; otherwise the codec decodes the element
            // into spans.
            val listCodecValue = if (p1[1] == false || p1[1] == null){
                null
            } else {
                ((Codecs.listCodec.monitor as (Any?) -> Any?)(p1[1])) as List<TextChange.Span<*>>?
            }

            TextChange(
                drawerOptions = listCodecValue,
                label = (p1[0] as String?)!!
            )
        }

        1 -> {
            p1 as Throwable
            FavoritesViewModel.stable
            Unit
        }

        else -> {
            p1 as Throwable
            Log.e(RefineSearchViewModel::class.simpleName, "${p1.message}")
            Unit
        }
    }
}
