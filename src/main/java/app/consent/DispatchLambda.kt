/*
 * Implements a single function object that takes one argument and runs one of six behaviours,
 * chosen by an integer tag, against a target captured at construction. Tags 0 to 4 each cast the
 * target to a fixed type: completing a pending result, applying substituted text to a text node
 * and invalidating its layout, restarting at the splash screen on logout, dismissing a call dialog
 * and updating a listing view model, and storing search results before scheduling a count update.
 * Any other tag, including 5 from the secondary constructor, treats the argument as an HTTP
 * response, reports failures to ApiHub and then forwards the response to a ResponseHandler target.
 * A target or argument of the wrong type for its tag fails with a ClassCastException.
 */
package app.consent

import android.content.DialogInterface
import android.content.Intent
import app.common.ActionLambda
import app.events.LoggedOutEvent
import app.listing.detail.ListingDetailViewModel
import app.mappers.ApiHub
import app.mappers.CallbackLambda
import app.mappers.ResponseHandler
import app.mappers.StyledText
import app.node.DrawNodes
import app.node.Nodes
import app.remote.api.DeviceApi
import app.rest.HttpResponse
import app.callbacks4.ResultsCountUpdater
import app.callbacks4.SearchResultsViewModel
import app.session.SessionObserver
import app.tasks.MainThreadExecutor
import app.textlayout.ParagraphCache
import app.textlayout.TextNode
import com.valrolio.android.features.splash.views.SplashScreenActivity

// Several small callbacks share this class; the tag selects which one runs on the target.
class DispatchLambda(
    val tag: Int,
    val target: Any?,
) : (Any?) -> Any {

    /**
     * Selects tag 5, which falls through to the else branch with the handler as the target.
     */
    constructor(deviceApi: DeviceApi, handler: ResponseHandler) : this(5, handler)

    /**
     * Only tag 1 returns true; every other branch returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        val target = target
        when (tag) {
            0 -> {
                (target as ServiceHost).runtimeHolder.pendingResult.complete(null)
                return Unit
            }
            1 -> {
                val updatedText = (p1 as StyledText).text
                val node = target as TextNode
                val substitution = node.substitution
                // When a substitution already exists and the text is unchanged, nothing is
                // updated; otherwise the existing cache is refreshed with all of the node's
                // current layout parameters.
                if (substitution != null) {
                    if (updatedText != substitution.substitutedText) {
                        substitution.substitutedText = updatedText
                        val cache = substitution.layoutCache
                        if (cache != null) {
                            cache.text = updatedText
                            cache.style = node.style
                            cache.fontResolver = node.fontResolver
                            cache.overflow = node.overflow
                            cache.softWrap = node.softWrap
                            cache.maxLines = node.maxLines
                            cache.minLines = node.minLines
                            // Shift the previous state bits and mark the cache as changed
                            cache.invalidationBits = cache.invalidationBits shl 2 or 2L
                            cache.reset()
                        }
                    }
                } else {
                    // The first substitution keeps the node's original text alongside the new text
                    // and builds a fresh cache, copying density from the node's current layout
                    // cache so that measurements match.
                    val newSubstitution = TextNode.Substitution(node.text, updatedText)
                    val cache = ParagraphCache(
                        updatedText,
                        node.style,
                        node.fontResolver,
                        node.overflow,
                        node.softWrap,
                        node.maxLines,
                        node.minLines,
                    )
                    cache.setDensity(node.currentLayoutCache().density)
                    newSubstitution.layoutCache = cache
                    node.substitution = newSubstitution
                }
                // Semantics, measurement and draw are invalidated on every path, even when the
                // text was unchanged.
                Nodes.requireLayoutNode(node).invalidateSemantics()
                Nodes.requireLayoutNode(node).invalidateMeasurements()
                DrawNodes.invalidateDraw(node)
                return true
            }
            2 -> {
                if (p1 is LoggedOutEvent) {
                    val context = (target as SessionObserver).navigator.contextHolder.context
                    val intent = Intent(context, SplashScreenActivity::class.java).addFlags(268468224)
                    context.startActivity(intent)
                }
                return Unit
            }
            3 -> {
                val dialog = p1 as DialogInterface
                val viewModel = target as ListingDetailViewModel
                dialog.dismiss()
                viewModel.shouldDisplayCallDialog = false
                viewModel.persistFlag("shouldDisplayCallDialog")
                // If the view model is not ready, the follow-up is posted as an action instead of
                // calling proceed directly.
                if (!viewModel.isReady) {
                    viewModel.postAction(CallbackLambda(2, viewModel))
                } else {
                    viewModel.proceed()
                }
                return Unit
            }
            4 -> {
                val results = p1 as List<*>?
                val viewModel = target as SearchResultsViewModel
                viewModel.results = results
                // The list must be non-null here, and it has already been stored on the view model
                // before its size is read.
                val size = results!!.size
                val onUpdated = ActionLambda(4)
                // The count update is skipped once the view model is cleared; otherwise it runs on
                // the main thread executor.
                if (!viewModel.isCleared) {
                    val updater = ResultsCountUpdater(viewModel, size, onUpdated)
                    MainThreadExecutor.getInstance().execute(updater)
                }
                return Unit
            }
            else -> {
                val apiResponse = p1 as HttpResponse<*>

                // Unsuccessful responses are reported to ApiHub first, but the handler still
                // receives every response, successful or not.
                if (!apiResponse.isSuccessful) {
                    ApiHub.handleError(apiResponse)
                }

                (target as ResponseHandler).invoke(apiResponse)
                return Unit
            }
        }
    }
}
