package listing.details.ui

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Listen for the scroll offset of the AppBarLayout.
 *
 * The fragment switches to overlay mode once the offset reaches the
 * collapsing toolbar's scrim trigger height.
 */
class AppBarOffsetListener(

    private val fragment: ListingDetailsFragment

) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Offsets are zero or negative while collapsing, so the absolute value is compared with the
     * trigger.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int)
    {
        fragment.updateVisibilityFlags()

        val absOffset = abs(verticalOffset)
        
        fragment.run {
            isOverlayMode = absOffset >= binding.collapsingToolbar.scrimVisibleHeightTrigger
            // Runs after isOverlayMode is updated, so the icons follow the new mode.
            updateFavoriteIcons()
        }
    }

}
