/*
 * Runs one of several unrelated callbacks, chosen by the id fixed at construction, and casts
 * target and the argument to the types of that branch. Branches record a timed-out resolution,
 * forward a value to a StateHolder, describe one element of a descriptor, push listing state into
 * an ads view model, format resource text with a Context, queue a result task on the UI executor,
 * and build a LinkEntry from a Uri. Any id other than 0 to 5 takes the LinkEntry branch.
 */
package app.inapp.display

import android.content.Context
import android.net.Uri
import app.ads.AdsViewModel
import app.concurrent.UiExecutor
import app.events.ResolutionEvent
import app.format.TextFormatter
import app.listing.ListingState
import app.persistence.LinkEntry
import app.persistence.LinkOrigin
import app.requests.RequestResult
import app.screens.ResultFragment
import app.screens.ResultTask
import app.serialization.GeneratedDescriptor
import app.state.StateHolder
import app.text.ResourceText
import kotlin.time.Duration

internal class MappingFunction(
        private val id: Int,
        private val target: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(id){
            0->{
                val event = p1 as Duration
                val listener = (target as DisplayListener).analytics
                val constraintEvent = ResolutionEvent(
                    ResolutionEvent.Resolution(
                        ResolutionEvent.Resolution.Kind.TimedOut,
                        event
                    )
                )
                // Records the resolution with kind TimedOut; apart from the kind, this matches the
                // dismissal and cancellation branches in the sibling callbacks.
                listener.recordEvent(constraintEvent, null)
                MessageBus.FINISHED
            }
            1->{
                (target as StateHolder).update(p1)
                Unit
            }
            2->{
                val index = p1 as Int
                val target = target as GeneratedDescriptor
                // Example: for index 1 with names a and b and an element whose serialName is
                // kotlin.Int, this returns "b: kotlin.Int"; an index outside names throws.
                val key = target.names[index]
                val value = target.elementDescriptor(index)
                "$key: ${value.serialName()}"
            }
            3->{
                val snapshot = p1 as ListingState
                val target = target as AdsViewModel
                // hasResults is false exactly when the listing has no items.
                target.hasResults.update(snapshot.items.isNotEmpty())
                target.state.post(snapshot)
                Unit
            }
            4->{
                val context = p1 as Context
                val target = (target as ResourceText).resource

                // The resource id and args come from the target while the Context comes from the
                // argument, so formatting happens at call time.
                TextFormatter.format(context, target.id, target.args)
            }
            5->{
                val item = p1 as RequestResult
                // ResultTask takes the result before the fragment, the reverse of the PendingTask
                // order used in CompositeFunction.
                UiExecutor.get().execute(
                    ResultTask(0, item, target as ResultFragment)
                )
                Unit
            }
            else -> {
                val p2 = p1 as String
                // Stores the Uri in its string form, then the string argument, origin APP and null
                // for the last field.
                LinkEntry(
                    (target as Uri).toString(),
                    p2,
                    LinkOrigin.APP,
                    null
                )
            }
        }
    }
}
