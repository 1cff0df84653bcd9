package com.valrolio.android.developer.view

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.databinding.DataBindingUtil
import com.valrolio.android.R
import app.base.BaseActivity
import ui.binding.FabListToolbarBinding
import app.developer.settings.SettingsAdapter
import app.developer.settings.SettingsViewModel
import javax.inject.Provider
import io.reactivex.disposables.CompositeDisposable
import app.snackbar.SnackbarPresenter
import dagger.android.AndroidInjection

/**
 * Shows developer settings as a list of switches and spinners. User changes go to the view model,
 * and view model messages appear as snackbars. The toolbar menu offers a reset action.
 */
class DeveloperSettingsActivity : BaseActivity() {

    companion object {
        private const val INITIAL_STATE = 0
    }

    lateinit var viewModel: Provider<SettingsViewModel>

    lateinit var tracker: SnackbarPresenter

    private val disposables: CompositeDisposable = CompositeDisposable()

    private lateinit var binding: FabListToolbarBinding

    override fun onCreate(bundle: Bundle?) {
        // Injection has to happen before super.onCreate so that viewModel and tracker are set
        // before anything reads them.
        AndroidInjection.inject(this)
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_developer_settings)
        binding.toolbar.apply {
            inflateMenu(R.menu.developer_settings_menu)
            // Returns true for every item, so clicks on ids other than the reset action are also
            // consumed.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_reset_filters -> viewModel.get().reset()
                }
                true
            }
        }

        // The adapter sends switch and spinner edits straight to the view model through method
        // references.
        val adapter = SettingsAdapter(
            viewModel.get()::onSwitchValueChanged,
            viewModel.get()::onSpinnerValueChanged
        )

        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(getDrawable(R.drawable.divider)!!)
            }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // Needed so that LiveData bound in the layout updates while the activity is active.
        binding.setLifecycleOwner(this)
        binding.model = viewModel.get()

        // hide() exposes the stream only as an Observable, so subscribers cannot push messages
        // into it.
        viewModel.get().messages.hide().subscribe { message ->
            tracker.show(message)
        }.also {
            disposables.add(it)
        }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops message callbacks after the activity goes away.
        disposables.dispose()
        super.onDestroy()
    }
}
