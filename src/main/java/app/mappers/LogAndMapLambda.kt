/*
 * Dispatches on the constructor's kind. Kind 0 restores a list of StyledText.Range values, kinds 1
 * and 2 log a throwable under different tags, kind 3 indents a string with two tabs, and any other
 * kind checks a list of home project data for problems.
 */
package app.mappers

import android.util.Log
import app.bootstrap.ListingCacheRepository
import app.home.data.HomeProjectData
import app.state.ProjectState
import logging.AppLogger

class LogAndMapLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as List<Any?>
                return p1.map { pt ->
                    (if (pt == false || pt == null) {
                        null
                    } else {
                        (ListingsHeaderBinding.rangeSaver.restore as (Any) -> StyledText.Range?).invoke(pt)
                    })!!
                }
            }
            1 -> {
                p1 as Throwable
                Log.e(ListingCacheRepository::class.simpleName, p1.message.toString())
                return Unit
            }
            2 -> {
                p1 as Throwable
                Log.e(AppLogger::class.simpleName, p1.message.toString())
                return Unit
            }
            3 -> {
                p1 as String
                return "\t\t$p1"
            }
            else -> {
                p1 as List<HomeProjectData>
                // True if any project is in the ERROR state or has no listings; an empty list
                // gives false.
                return p1.any { it.dataState == ProjectState.ERROR } ||
                        p1.any { it.listings.isEmpty() }
            }
        }
    }

}
