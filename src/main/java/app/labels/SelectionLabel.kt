/*
 * Maps selected property type ids to label string resources.
 */
package app.labels

import com.valrolio.android.R
import criteria.PropertyType

/**
 * The labels of selected property type ids: one per property type choice that holds any of them,
 * in the choices' order.
 */
object SelectionLabel {

    /**
     * Each type appears at most once, however many of its ids are selected, and an empty ids list
     * gives no labels; the when covers every type, so a new PropertyType needs a label here before
     * it compiles.
     */
    fun labelResIds(ids: List<Int>): List<Int> =
        PropertyType.values().filter { type -> type.types.any { it in ids } }.map {
            when (it) {
                PropertyType.HOUSE -> R.string.on_boarding_house
                PropertyType.APARTMENT -> R.string.on_boarding_apartment
                PropertyType.LAND -> R.string.project_label_land
                PropertyType.COMMERCIAL -> R.string.project_label_commercial
                PropertyType.PARKING -> R.string.project_label_parking
            }
        }
}
