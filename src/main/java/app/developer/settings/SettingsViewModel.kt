/*
 * Loads the stored developer settings once and keeps two copies: settingsEntity as stored and
 * newSettingsEntity as edited, which the list is drawn from. Switch and spinner callbacks swap
 * newSettingsEntity for changed copies without redrawing the list. save writes it through the
 * settings source only when it differs from the stored copy. Every outcome is reported as a string
 * resource on messageEvent.
 */
package app.developer.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.snackbar.SnackBarMessage
import com.valrolio.android.R
import entities.SettingsEntity
import environments.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import settings.SettingsSource

/**
 * The developer settings screen: the server environment and the features, tracking, ads and push
 * switches of the single developer_settings row. Changes edit newSettingsEntity; save() stores
 * it, reset() goes back to the defaults.
 */
class SettingsViewModel(val settingsDao: SettingsSource) : ViewModel() {

    val items = MutableLiveData<List<BaseSettingsItem>>()

    /**
     * String resources to show to the user.
     */
    val messageEvent: PublishSubject<Int> = PublishSubject.create()

    /**
     * The messages the screen shows in a snackbar, one for each messageEvent.
     */
    val messages = messageEvent.map { SnackBarMessage(it) }

    val disposables = CompositeDisposable()

    /**
     * The stored row; the defaults while none is stored.
     */
    var settingsEntity = SettingsEntity()

    var newSettingsEntity = SettingsEntity()

    init {
        // No stored row makes the query fail; the defaults are shown then.
        disposables.add(
            (settingsDao.observeSettings() as io.reactivex.Single<*>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stored ->
                    settingsEntity = stored as SettingsEntity
                    // Both copies start equal, so saving right after the load reports nothing to
                    // save.
                    newSettingsEntity = stored
                    showItems()
                }, {
                    // On a failed load, both copies keep the defaults and the list still appears.
                    showItems()
                })
        )
    }

    fun showItems() {
        val entity = newSettingsEntity
        val environment = ServerEnvironmentSettingsItem().apply {
            name3 = R.string.developer_settings_environment
            values2 = R.array.developer_settings_environments
            // An unset environment shows as PRODUCTION; the position is the enum ordinal, which
            // onSpinnerValueChanged turns back through Environment.values().
            selectedPosition2 = (entity.environment ?: Environment.PRODUCTION).ordinal
        }
        items.value = listOf(
            SectionSettingsItem(R.string.developer_settings_server),
            environment,
            SectionSettingsItem(R.string.developer_settings_flags),
            switch("features", entity.features, R.string.developer_settings_features),
            switch("tracking", entity.tracking, R.string.developer_settings_tracking),
            switch("ads", entity.ads, R.string.developer_settings_ads),
            switch("push", entity.push, R.string.developer_settings_push)
        )
    }

    /**
     * Flags are stored as Longs: any nonzero value shows as on, and a toggle writes back exactly 1
     * or 0.
     */
    private fun switch(name: String, value: Long, text: Int): SettingsItem =
        LorvaLinSettingsItem(name, value != 0L, text)

    fun onSwitchValueChanged(item: SettingsItem, value: Boolean) {
        val flag = if (value) 1L else 0L
        val entity = newSettingsEntity
        // Making copies leaves settingsEntity untouched for save's comparison; a name other than
        // the four switch names changes nothing.
        newSettingsEntity = when (item.getName()) {
            "features" -> entity.copy(features = flag)
            "tracking" -> entity.copy(tracking = flag)
            "ads" -> entity.copy(ads = flag)
            "push" -> entity.copy(push = flag)
            else -> entity
        }
    }

    fun onSpinnerValueChanged(item: SelectableSettingsItem, position: Int) {
        if (item is ServerEnvironmentSettingsItem) {
            // position indexes Environment.values(), so it must lie within the enum's range or
            // this throws.
            newSettingsEntity = newSettingsEntity.copy(environment = Environment.values()[position])
        }
    }

    /**
     * Stores the edited settings when they differ from the stored ones; otherwise tells the user
     * nothing changed.
     */
    fun save() {
        val edited = newSettingsEntity
        // Entity equality decides this, so switching a flag on and back off counts as nothing to
        // save.
        if (edited == settingsEntity) {
            messageEvent.onNext(R.string.settings_nothing_to_save)
            return
        }
        disposables.add(
            settingsDao.saveSettings(edited)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The edit becomes the stored copy only after the write succeeds, so a failed
                    // save can be retried.
                    settingsEntity = edited
                    messageEvent.onNext(R.string.developer_settings_saved)
                }, {
                    messageEvent.onNext(R.string.developer_settings_not_saved)
                })
        )
    }

    fun reset() {
        // Only the edit is reset. settingsEntity still holds the stored row, so a save after this
        // writes the defaults unless they are already stored.
        newSettingsEntity = SettingsEntity()
        showItems()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
