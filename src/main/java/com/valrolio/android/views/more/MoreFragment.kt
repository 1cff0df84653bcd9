/*
 * Inflates the More tab through data binding and gives its model the debuggable flag and the
 * estimation label. It then sets three click listeners, each of which resolves the navigator when
 * clicked rather than when the view is created.
 */
package com.valrolio.android.views.more

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import app.service.ServiceLocator
import com.valrolio.android.R
import more.MoreToolsModel
import ui.binding.MoreToolsBinding

/**
 * The More tab: the legal pages, the developer settings (debuggable builds) and the estimation link
 * come from its binding; the consent preferences, rating the app and the agency directory are wired
 * here, all through the registered Navigator.
 */
class MoreFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<MoreToolsBinding>(inflater, R.layout.fragment_more, container, false)
        // Tests the debuggable bit of the application's flags; a build whose manifest does not set
        // it gives false.
        val debuggable = (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        binding.setModel(MoreToolsModel(ObservableBoolean(debuggable), getString(R.string.more_estimation)))
        binding.toolTwo.setOnClickListener { ServiceLocator.resolveNavigator().showPreferences() }
        binding.toolThree.setOnClickListener { ServiceLocator.resolveNavigator().rateApp() }
        binding.toolSeven.setOnClickListener {
            // The fixed directory address is handed to the navigator's openWebView on each click.
            ServiceLocator.resolveNavigator().openWebView("https://www.realty-directory.example/annuaire-agences-immobilieres.php")
        }
        return binding.root
    }
}
