/*
 * Shows the favorite listings held by FavoritesViewModel and reacts to its property changes. The
 * binding lives from onCreateView until onDestroyView. onStart tracks the view and loads
 * favorites, and onResume refreshes the list and tracks viewed listings. A change to hasFavorites
 * switches between the list and two error states; a change to selectedItem opens details in a
 * child fragment on two-pane layouts, or in ListingDetailsActivity otherwise.
 */
package favorites

import com.valrolio.android.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.analytics2.TrackingSource as AnalyticsSource
import app.base.ViewModelFragment
import app.favorites.FavoritesViewModel
import app.favorites2.FavoritesViewModel as FavoritesListViewModel
import app.service.ServiceLocator
import com.valrolio.android.views.search.details.ListingDetailsActivity
import androidx.databinding.DataBindingUtil
import listing.details.ui.ListingDetailsFragment
import tracking.EmptyParameters
import ui.binding.FavoritesBaseBinding
import viewextensions.show

class FavoritesFragment : ViewModelFragment<FavoritesViewModel>() {

	var twoPane = false

	/**
	 * Non-null only between onCreateView and onDestroyView; the !! accesses assume they run inside
	 * that window.
	 */
	var binding: FavoritesBaseBinding? = null

	override val viewModelClass get() = FavoritesViewModel::class

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return (DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, container, false, null) as FavoritesBaseBinding)
			.apply { binding = this }.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onStart() {
		super.onStart()
		val favoritesViewModel = viewModel
		ServiceLocator.getTracker().trackView("FAVORITES_VIEW", EmptyParameters)
		favoritesViewModel.favoritesLoader.load()
	}

	override fun onResume() {
		super.onResume()
		// Read again on each resume so it matches the current resource configuration before the
		// next selection.
		twoPane = resources.getBoolean(R.bool.two_pane)
		binding!!.apply {
			mFavoritesBinding.favoriteListings.viewModel?.refreshSearch()
			(mFavoritesBinding.favoriteListings.viewModel as FavoritesListViewModel?)?.let { listingsViewModel ->
				val listings = listingsViewModel.sortedListings
				if (listings.isNotEmpty()) {
					listingsViewModel.favoritesManager.trackViewedListings(AnalyticsSource.ACCOUNT_FAVORITES, listings)
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding!!.apply {
			mFilteredErrorBinding.actionButton.setOnClickListener {
				viewModel.onTryButtonClicked()
			}
		}
	}

	override fun onPropertyChanged(propertyName: String) {
		when {
			// Shows exactly one of the list and the two error containers. For example, with no
			// favorites and shouldDisplayMessage true, only the filtered error shows; with no
			// favorites and shouldDisplayMessage false, only the no-favorites error shows.
			viewModel::hasFavorites.name == propertyName -> {
				binding!!.let { mBinding ->
					with(mBinding.mFavoritesBinding) {
						favoriteListings.show(1, viewModel.hasFavorites)
						mBinding.mNoFavoritesErrorBinding.container
							.show(1, !viewModel.hasFavorites && !viewModel.shouldDisplayMessage)
						mBinding.mFilteredErrorBinding.container
							.show(1, !viewModel.hasFavorites && viewModel.shouldDisplayMessage)
						container?.show(1, viewModel.hasFavorites)
					}
				}
				return
			}
			viewModel::selectedItem.name == propertyName -> {
				val itemDetails = viewModel.selectedItem
				val position = viewModel.selectedIndex
				itemDetails.promotionType = 99
				// In two-pane mode the details container is replaced in place and the list scrolls
				// to the item. In single-pane mode a separate activity starts, using the same
				// LISTING_DETAILS keys.
				if (twoPane) {
					val detailsFragment: Fragment = ListingDetailsFragment().apply {
						arguments = Bundle().apply {
							putParcelable("LISTING_DETAILS", itemDetails)
							putInt("LISTING_DETAILS_POSITION", position)
						}
					}
					childFragmentManager.commit {
						replace(R.id.favorites_details_container, detailsFragment, null)
					}
					binding!!.mFavoritesBinding.favoriteListings.scrollToSelectedItem(itemDetails)
				} else {
					// No activity is started when selectionCleared is set, even though
					// selectedItem changed.
					if (!viewModel.selectionCleared) {
						val detailsIntent = Intent(context, ListingDetailsActivity::class.java)
						detailsIntent.putExtra("LISTING_DETAILS", itemDetails)
						detailsIntent.putExtra("LISTING_DETAILS_POSITION", position)
						context?.startActivity(detailsIntent)
					}
				}
				return
			}
		}
	}

}
