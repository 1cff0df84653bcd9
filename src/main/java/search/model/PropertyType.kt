/*
 * Orders the requested type ids by the refine choices that hold them. If choice A held types 1 and
 * 2 and choice B held 3, ids [3, 9, 1] would give [1, 3, 9], with ids that no choice holds coming
 * last.
 */
package search.model

import criteria.PropertyType as PropertyChoice

/**
 * The property types of a search as the ad targeting names them ("idtypebien"): the ids the
 * criteria ask for, each once, in the order of the refine screen's choices that hold them.
 */
object PropertyType {

    @JvmStatic
    fun fromIds(ids: IntArray): List<Int> =
        PropertyChoice.values().flatMap { choice -> choice.types.filter { it in ids } } +
            ids.filter { id -> PropertyChoice.values().none { id in it.types } }
}
