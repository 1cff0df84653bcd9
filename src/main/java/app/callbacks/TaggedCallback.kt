/*
 * Runs one of six unrelated one-argument actions, chosen by kind, against the captured target.
 * Each branch casts both the argument and target to the types that branch expects, so a mismatched
 * pairing fails with a ClassCastException. Kinds 0 through 4 have their own branches, and any
 * other kind falls to the last branch, which forwards HomeData.
 */
package app.callbacks

import android.content.DialogInterface
import app.bootstrap.ErrorHookAdapter
import app.callbacks4.ListingViewModel
import app.home.data.HomeData
import app.outcome.Outcome
import app.outcome.flow.OutcomeAwaiter
import app.pipeline.BatchUploader
import app.pipeline.UploadErrorLambda
import app.service.ServiceLocator
import kotlin.coroutines.resume
import u0.I0_2

/** Single-argument callback whose behaviour is chosen by [kind]; [target] is the captured value. */
class TaggedCallback(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val tgt = target
        // Branches that only have side effects return Unit, while kinds 1 and 3 return a value
        // computed from the argument.
        return when(this.kind) {
            0 -> {
                p1 as I0_2
                // The target is passed along with the literal name "paddingValues".
                p1.a.b(
                    tgt as PaddingSpec,
                    "paddingValues",
                )
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<Nothing>
                // The upload chain runs in this order: the repository API uploads the items, h
                // takes a scheduler, c takes an error hook wrapping UploadErrorLambda(4), and then
                // xf.l_2 is applied twice. The value of the second call is returned.
                tgt as BatchUploader
                val list = tgt.repository.api.upload(
                    items
                )
                val list1 = list.h(
                    io.reactivex.schedulers.Schedulers.c
                )
                val onError = UploadErrorLambda(4)
                val list2 = list1.c(
                    ErrorHookAdapter(
                        8,
                        onError
                    )
                )
                val wrapped = xf.l_2(
                    list2
                )
                xf.l_2(
                    wrapped
                )
            }
            2 -> {
                val outcome = p1 as Outcome
                tgt as OutcomeAwaiter
                // A null continuation means nothing is waiting, so the outcome is dropped.
                val continuation = tgt.continuation
                if (continuation != null)
                    continuation.resume(outcome)
                Unit
            }
            3 -> {
                val entry = p1 as Map.Entry<*, *>
                tgt as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // A key or value that is the map itself prints as "(this Map)" rather than
                // recursing into the map's own string form. For example, entry (1, map) gives
                // "1=(this Map)". A null key prints "null" through Kotlin's nullable toString.
                val builder1 = builder.append(if (key === tgt) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder1.append(if (value !== tgt) value.toString() else "(this Map)").toString()
            }
            4 -> {
                // Neither the dialog nor the view model is used; only the casts are checked.
                p1 as DialogInterface
                tgt as ListingViewModel
                val mapService = ServiceLocator.resolveNavigator()
                val resolveRemoteConfigInitializer = ServiceLocator.resolveRemoteConfigInitializer()
                // The link comes from remote config under this key and is opened as returned, with
                // no check for an empty value.
                val link = resolveRemoteConfigInitializer.config.getString("classifiedAdvertisingRentalSERPLink")
                mapService.openLink(link)
                Unit
            }
            else -> {
                val data = p1 as HomeData
                @Suppress("UNCHECKED_CAST")
                val emitter = tgt as Bf.d_2.a_2<HomeData>
                // The data is forwarded only when i() returns false; otherwise it is dropped.
                if (!emitter.i()) {
                    emitter.d(
                        data,
                    )
                }
                Unit
            }
        }
    }
}
