/*
 * Packs nine unrelated callbacks into one Function1, chosen by kind, with captured as each
 * branch's context. They resume the banner display coroutine, trim a zip code, record a review
 * answer, build energy diagnosis labels and merge remote field messages into form state. The rest
 * refresh a checkbox, chain a ListingLoader, log and forward HTTP responses, and run a remote
 * config step.
 */
package app.banner

import app.callbacks.DispatchFunction

import app.bootstrap.CallbackDispatcher
import app.bootstrap.ResultCallbackWrapper

import app.core2.PreferenceStorage

import app.inapp.display.DisplayListener

import app.listing2.ListingEnergyDiagnosis
import app.listing2.ListingEnergyDiagnosisData
import app.listing2.MessageType

import app.messages.MessageProvider
import app.review.ReviewRequester
import app.rating.model.ReviewAnswer
import app.rating.ui.ReviewPromptViewModel
import app.tasks.ViewModelDependencies
import app.listing5.LocationPlace
import app.form.FormViewModel
import app.validation.FieldResult
import app.widget.CheckboxBinding
import app.listings2.HomeDataMapper
import app.listings2.ListingLoader
import app.home.data.HomeData
import app.remote.api.RemoteApiClient
import app.remote.api.RemoteConfigInitializer
import app.activity.ActivityPresenter
import app.logging.ResponseLogger
import app.rest.HttpResponse

import Of.E_2

import th.s_2

/** Runs one of several small callbacks, selected by [kind], on the [captured] value. */
class BannerStepHandler(val kind: Int, val captured: Any?) : Function1<Any?, Any?> {
    /**
     * Creates the kind-7 handler, which logs failed HTTP responses and forwards every response to
     * callback.
     */
    constructor(client: RemoteApiClient, callback: DispatchFunction) : this(7, callback)

    /**
     * Every branch casts input and captured without checks, so a kind paired with the wrong
     * captured type throws ClassCastException on the first call.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val result = input as DisplayListener
            val handler = captured as CallbackHandler
            val cb = handler.j
            // Resumes the continuation that BannerDisplayCoroutine stored in j, so its suspended
            // call returns this result; if j is null the result is dropped.
            if (cb != null) cb.resumeWith(Result.success(result))
            Unit
        }
        1 -> {
            val place = input as LocationPlace
            val dependencies = captured as ViewModelDependencies
            // Returns the truncated zip code rather than Unit.
            dependencies.zipCodeFormatter.truncateZipCode(place.zipCode())
        }
        2 -> {
            val answer = input as ReviewAnswer?
            val viewModel = captured as ReviewPromptViewModel
            // Only a positive answer can launch the in-app review. Positive and negative answers
            // both clear both prompt flags, while null or any other answer leaves storage
            // untouched.
            when (answer) {
                ReviewAnswer.POSITIVE -> {
                    val user = viewModel.reviewSettings
                    val inApp = (user.preferences.store as PreferenceStorage).getBoolean("SHOULD_DISPLAY_IN_APP_REVIEW")
                    // The review is requested only when the stored flag and the
                    // isInAppReviewActivated feature are both on and the host reference is still
                    // alive.
                    if (inApp && user.featureFlags.config.isEnabled("isInAppReviewActivated")) {
                        val params = viewModel.reviewHostRef.get()
                        if (params != null) {
                            val context = params.activity
                            val completable: of.b_2 =
                                if (context == null) {
                                    xf.e_2.a
                                } else {
                                    xf.c_2(ReviewRequester(params.reviewManager, context))
                                }
                            completable.c(ResultCallbackWrapper(3, CallbackDispatcher(2))).f()
                        }
                    }
                    val storage = viewModel.reviewSettings.preferences.store as PreferenceStorage
                    storage.putBoolean("SHOULD_DISPLAY_PRIOR_REVIEW", false)
                    storage.putBoolean("SHOULD_DISPLAY_IN_APP_REVIEW", false)
                }
                ReviewAnswer.NEGATIVE -> {
                    val storage = viewModel.reviewSettings.preferences.store as PreferenceStorage
                    storage.putBoolean("SHOULD_DISPLAY_PRIOR_REVIEW", false)
                    storage.putBoolean("SHOULD_DISPLAY_IN_APP_REVIEW", false)
                }
                else -> {}
            }
            Unit
        }
        3 -> {
            val raw = input as ListingEnergyDiagnosis
            val ap = captured as ActivityPresenter
            val resources = ap.messageProvider
            val performanceCode = MessageProvider.parseCode(raw.energyPerformance.energyClass)
            val performanceMessage =
                resources.buildMessage(raw.energyPerformance.value, raw.energyPerformance.energyClass)
            val consumptionCode = MessageProvider.parseCode(raw.energyFinalConsumption.energyClass)
            val consumptionMessage =
                resources.buildMessage(
                    raw.energyFinalConsumption.value,
                    raw.energyFinalConsumption.energyClass,
                )

            var energyMessageType = ""
            val dpt = raw.energyPerformance.value
            val dfc = raw.energyFinalConsumption.value
            val ep = raw.energyPerformance.energyClass
            val ec = raw.energyFinalConsumption.energyClass
            // A message type is chosen only when the performance and final consumption values are
            // equal; otherwise the empty string is passed on.
            if (dpt == dfc) {
                val ordinal = MessageType.fromValue(dpt).ordinal
                val strings = resources.strings
                // Ordinal 0 sets a label only if s_2.Q holds for both classes, ordinal 3 reuses
                // that same string, and any other ordinal except 1 takes the else resource. For
                // example, equal values mapping to ordinal 1 give string 2132017599.
                when (ordinal) {
                    0 ->
                        if (s_2.Q(ep) && s_2.Q(ec)) {
                            energyMessageType = strings.getString2(2132017593)
                        }
                    1 ->
                        energyMessageType = strings.getString2(2132017599)
                    3 ->
                        energyMessageType = strings.getString2(2132017593)
                    else -> {
                        energyMessageType = strings.getString2(2132017592)
                    }
                }
            }

            ListingEnergyDiagnosisData(
                performanceCode,
                consumptionCode,
                performanceMessage,
                consumptionMessage,
                energyMessageType,
            )
        }
        4 -> {
            val payload = input as FormViewModel.State
            val remoteMsgs = captured as Map<*, *>
            val mapped = E_2.z(payload.fields)
            // Remote messages overwrite only fields already present in mapped, keeping each
            // field's source and condition; names with no local field are skipped.
            for (entry in remoteMsgs.entries) {
                val name = entry.key as String
                val messages = entry.value as FieldResult
                val local = mapped[name]
                if (local != null) {
                    val localMessages = messages.status()
                    mapped[name] = FormViewModel.State.FieldState(local.source, local.condition, localMessages)
                }
            }
            // Rebuilds the state from the merged map, which is passed both directly and through
            // fromFields(mapped, true).
            FormViewModel.State.copyDefault(
                payload,
                FormViewModel.State.fromFields(mapped, true),
                null,
                false,
                mapped,
                495,
            )
        }
        5 -> {
            val key = input as String
            val binding = captured as CheckboxBinding
            // Keys other than isChecked are ignored.
            if (key == "isChecked") binding.refresh()
            Unit
        }
        6 -> {
            val payload = input as HomeData
            val bctx = captured as HomeDataMapper
            // Unlike most branches, this one returns the chained result instead of Unit.
            Bf.d_2(ListingLoader(payload, bctx))
                .l(Kf.a_2.c)
        }
        7 -> {
            val payload = input as HttpResponse
            // Failed responses are logged first, yet every response, successful or not, still
            // reaches the callback.
            if (!payload.isSuccessful()) {
                ResponseLogger.logFailure(payload)
            }
            (captured as DispatchFunction).invoke(payload)
            Unit
        }
        else -> {
            // Any kind outside 0 to 7 lands here, negatives included; the cast to Void? lets only
            // null through, so any other input throws ClassCastException.
            input as Void?
            val remote = (captured as RemoteConfigInitializer).remoteConfig
            // Both b() results are read first, then zipped.g receives remote.c and an A2.d_2 built
            // from remote and both results.
            val outcome = remote.d.b()
            val secondary = remote.e.b()
            val zipped = Y6.j_2.g(outcome, secondary)
            zipped.g(remote.c, A2.d_2(remote, outcome, secondary))
            Unit
        }
    }
}
