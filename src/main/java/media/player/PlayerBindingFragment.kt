/*
 * Shows one photo item through data binding, using a DefaultUrlActionItem as its view model. The
 * url and priority are written to the saved-state bundle and read back from it under the same
 * keys. When there is no saved state, onCreate leaves viewModel unset, so other code must assign
 * it before onCreateView reads it.
 */
package media.player

import com.valrolio.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ViewModelFragment
import app.listing.detail.DefaultUrlActionItem
import androidx.databinding.DataBindingUtil
import ui.binding.PhotoBinding
import kotlin.reflect.KClass

class PlayerBindingFragment : ViewModelFragment<DefaultUrlActionItem>() {

    override lateinit var viewModel: DefaultUrlActionItem

    private lateinit var binding: PhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On restore, a missing KEY_URL becomes an empty string and a missing KEY_POSITION becomes
        // 0.
        savedInstanceState?.let { args ->
            viewModel = DefaultUrlActionItem(
                    args.getString("KEY_URL").orEmpty(),
                    args.getInt("KEY_POSITION")
            )
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The inflated binding is kept in the field before photoModel is set, and its root becomes
        // the fragment's view.
        return DataBindingUtil.inflate<PhotoBinding>(
                inflater,
                R.layout.fragment_picture,
                container,
                false,
                null
        ).also { binding = it }.apply {
            // Lets the binding observe LiveData within this fragment's lifecycle.
            setLifecycleOwner(this@PlayerBindingFragment)
            photoModel = viewModel
        }.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString("KEY_URL", viewModel.url)
            putInt("KEY_POSITION", viewModel.priority)
        }
    }

    /**
     * Names the view model type the base fragment works with.
     */
    override val viewModelClass: KClass<DefaultUrlActionItem> get() = DefaultUrlActionItem::class
}
