package app.session2

import androidx.navigation.NavController
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity

/**
 * Navigates inside the hidden listings screen; the activity hands it its navigation controller.
 */
class LorvaLinRouter(@JvmField val activity: LorvaLinActivity) {
    lateinit var navController: NavController
}
