/*
 * Bundles unrelated actions behind one function type, with `kind` choosing the action. The actions
 * are: completing an emitter, deleting a work spec row, mapping an `EnergyDiagnosis` to a
 * `DiagnosisModel`, applying a `StoreAction` to a `StateStore`, and saving search pairs through a
 * service resolved from IoC. Each branch casts `target` and `p1`, so their types must match the
 * chosen kind. The side-effect branches return `Unit`. Kind 2 returns a `DiagnosisModel`, and the
 * default branch returns an `Observable` built from the save's `Completable`.
 */
package app.review

import androidx.datastore.preferences.protobuf.r_2
import app.diagnosis.model.DiagnosisHeader
import app.diagnosis.model.DiagnosisModel
import app.diagnosis.model.EmissionGauge
import app.diagnosis.model.EnergyGauge
import app.diagnosis.ui.DiagnosisViewModel
import app.listing.EnergyDiagnosis
import app.listing2.EnergyRank
import app.store.StateStore
import app.store.StoreEffects
import app.store.action.StoreAction
import app.store.ui.StoreScreen
import app.bootstrap.Repository as SyncService
import app.text.MessageBuilder
import com.jallalor.core.ioc.IoC
import java.util.Locale
import search.criteria.SearchCriteria

/** Runs one of several captured actions on its argument; [kind] selects the action. */
class TaskRunner(private val kind: Int, private val target: Any?) : (Any?) -> Any? {

    /**
     * Fixes kind 3, so the store becomes `target`.
     */
    constructor(store: StateStore, state: StoreScreen.State) : this(3, store)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as xf.c_2.a_2).a()
                Unit
            }

            1 -> {
                val workSpecId = target as String
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // The id is bound to the first placeholder. The statement is closed in `finally`,
                // so it is released even when execution throws.
                val statement = connection.U0("DELETE FROM workspec WHERE id=?")
                try {
                    statement.K(1, workSpecId)
                    statement.Q0()
                } finally {
                    statement.close()
                }
                Unit
            }

            2 -> {
                val diagnosis = p1 as EnergyDiagnosis
                val mapper = (target as DiagnosisViewModel).mapper
                // The diagnosis is stored on the mapper first, because the later reads and
                // `mapper.buildMessage` go through `mapper.diagnosis`.
                mapper.diagnosis = diagnosis
                val header = diagnosis.header
                val resources = mapper.resources
                val headerTitle = resources.getString2(2132017588)
                val headerLabel = header.label
                val description = mapper.diagnosis.header.description
                val headerDescription =
                    if (description.length == 0) resources.getString2(2132017589) else description
                val headerModel = DiagnosisHeader(headerTitle, headerLabel, headerDescription)

                // Picks the diagnosis kind whose type matches, the first kind otherwise.
                val type = mapper.diagnosis.type
                // Entry 1 stands for type 1 and entry 2 for type 2, and any other entry throws.
                // For entries 1 and 2 with type 2, index 0 mismatches and index 1 matches, giving
                // 2. If there is no match, or the list is empty, the result is 0, which becomes 1.
                val kinds = r_2.b(2)
                var index = 0
                var diagnosisKind: Int
                while (true) {
                    if (index >= kinds.size) {
                        diagnosisKind = 0
                        break
                    }
                    diagnosisKind = kinds[index]
                    var kindType = 1
                    if (diagnosisKind != 1) {
                        kindType = 2
                        if (diagnosisKind != 2) {
                            throw NullPointerException()
                        }
                    }
                    if (kindType == type) {
                        break
                    }
                    index++
                }
                if (diagnosisKind == 0) {
                    diagnosisKind = 1
                }

                val energyRankCode = mapper.diagnosis.energy.rank
                // Uses the same case-insensitive lookup as `MessageProvider.parseCode`, but keeps
                // the enum. An unknown code gives `UNKNOWN`.
                val energyRank = EnergyRank.values().find { entry ->
                    entry.code == energyRankCode.uppercase(Locale.ROOT)
                } ?: EnergyRank.UNKNOWN
                val energyValue = mapper.diagnosis.energy.value
                // The emission value reaches the energy gauge only for type 2. Every other type
                // passes -1.
                val emissionValue = if (mapper.diagnosis.type != 2) -1 else mapper.diagnosis.emission.value
                val energyMessage = mapper.buildMessage(mapper.diagnosis.energy.kind, mapper.diagnosis.energy.rank)
                val energyUnit = mapper.diagnosis.energy.unit
                var subtitle = mapper.diagnosis.title
                if (subtitle.length == 0) {
                    // A fallback subtitle is used only when the title is empty. It is chosen from
                    // the diagnosis kind, and any value other than 0 or 1 throws.
                    subtitle = when (r_2.a(diagnosisKind)) {
                        0 -> resources.getString2(2132017615)
                        1 -> resources.getString2(2132017616)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                val energyTitle = resources.getString2(2132017611)
                val energyLowText = resources.getString2(2132017609)
                val energyHighText = resources.getString2(2132017610)
                val costTitle = resources.getString2(2132017269)
                val costLowText = resources.getString2(2132017268)
                val costHighText = resources.getString2(2132017270)
                val infoTitle = resources.getString2(2132017582)
                val infoText = resources.getString2(2132017583)
                val reference = mapper.diagnosis.reference
                // This reuses the same resource id as `costHighText`.
                val costReferenceText = resources.getString2(2132017270)
                val costNoteText = resources.getString2(2132017707)
                val energyGauge = EnergyGauge(
                    energyRank, energyValue, reference, emissionValue, diagnosisKind, energyMessage, energyUnit,
                    subtitle, energyTitle, energyLowText, energyHighText, costTitle, costLowText, costHighText,
                    costNoteText, costReferenceText, infoTitle, infoText
                )

                val emission = mapper.diagnosis.emission
                val emissionRankCode = emission.rank
                // The emission gauge is built for every type, unlike the emission value in the
                // energy gauge, which depends on type 2.
                val emissionRank = EnergyRank.values().find { entry ->
                    entry.code == emissionRankCode.uppercase(Locale.ROOT)
                } ?: EnergyRank.UNKNOWN
                val emissionLevel = emission.value
                val emissionMessage = mapper.buildMessage(emission.kind, emission.rank)
                val emissionTitle = resources.getString2(2132017737)
                val emissionLowText = resources.getString2(2132017735)
                val emissionHighText = resources.getString2(2132017736)
                // These reuse the info title and text ids of the energy gauge.
                val emissionInfoTitle = resources.getString2(2132017582)
                val emissionInfoText = resources.getString2(2132017583)
                val emissionGauge = EmissionGauge(
                    emissionRank, emissionLevel, emissionMessage, emissionTitle, emissionLowText,
                    emissionHighText, emissionInfoTitle, emissionInfoText
                )
                DiagnosisModel(headerModel, energyGauge, emissionGauge)
            }

            3 -> {
                val action = p1 as StoreAction
                val store = target as StateStore
                val items = action.items
                // Items are replaced only when the action carries them. The effect is handled
                // every time, after any update.
                if (items != null) {
                    store.updateItems(items)
                }
                StoreEffects.handle(store, action.effect)
                Unit
            }

            else -> {
                val list = p1 as List<*>
                // Resolves the sync service from the IoC container.
                val container = IoC.a
                val factory = SyncService::class
                val key = IoC.key(factory)
                // When `registration.d()` is true and `b()` is non-null, `b()` supplies the
                // instance. Otherwise `a()` supplies it, and the result is passed to `c()` when
                // `d()` is true. A result of any other type counts as unresolved.
                val registration = container.a[key]
                var resolved: Any? = null
                if (registration != null) {
                    if (registration.d() && registration.b() != null) {
                        val instance = registration.b()
                        if (instance is SyncService) {
                            resolved = instance
                        }
                    } else {
                        val instance = registration.a()
                        if (instance is SyncService) {
                            resolved = instance
                        }
                        if (registration.d()) {
                            registration.c(resolved)
                        }
                    }
                } else {
                    // A missing registration only builds a message here. The null check below is
                    // what throws.
                    MessageBuilder.describe(factory, SyncService::class.java, StringBuilder(), " is not register in the IoC container")
                }
                if (resolved == null) {
                    throw IoC.ResolveException("Cannot resolve " + SyncService::class.java.name)
                }
                @Suppress("UNCHECKED_CAST")
                val completable = IoC.resolve<SyncService>().saveAll(list as List<Pair<SearchCriteria, String>>)
                // Converting the `Completable` lets this branch return an `Observable` like other
                // reactive callers expect.
                completable.toObservable<Any?>()
            }
        }
    }
}
