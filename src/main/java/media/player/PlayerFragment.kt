/*
 * Plays a video item in a PlayerView and switches between landscape full screen and portrait. The
 * lock button, the fullscreen button and orientation changes all set shouldBeInFullScreen and
 * notify that name. onPropertyChanged then turns the flag into a requested orientation, delayed
 * immersive flags and the fullscreen button state. On API 24 and up the player is prepared in
 * onStart and released in onStop; below that, onResume prepares it and onPause releases it. The
 * url and priority are saved in the instance-state bundle so the item can be rebuilt.
 */
package media.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.ViewModelFragment
import app.listing.detail.SlideShowVideoItem
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import kotlin.reflect.KClass
import app.service.ServiceLocator as PlayerManager
import com.valrolio.android.R

class PlayerFragment : ViewModelFragment<SlideShowVideoItem>() {

    override lateinit var viewModel: SlideShowVideoItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the keys that onSaveInstanceState writes, so a missing url becomes "" and a
        // missing position becomes 0. Without saved state, viewModel stays unset here.
        savedInstanceState?.let { args ->
            viewModel = SlideShowVideoItem(
                    args.getString("KEY_URL").orEmpty(),
                    args.getInt("KEY_POSITION")
            )
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_fullscreen, container, false)
    }

    /**
     * Set only from onViewCreated until onDestroyView, so every use goes through safe calls.
     */
    private var views: PlayerViews? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views = PlayerViews(view)
        views?.lockButton?.isSelected = false
        // The lock button flips the current flag.
        views?.lockButton?.setOnClickListener {
            with(viewModel) {
                shouldBeInFullScreen = !shouldBeInFullScreen
                notifyPropertyChanged("shouldBeInFullScreen")
            }
        }
        // The fullscreen button sets the flag from the current orientation: portrait gives true,
        // landscape gives false.
        views?.fullscreenButton?.setOnClickListener {
            with(viewModel) {
                shouldBeInFullScreen = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                notifyPropertyChanged("shouldBeInFullScreen")
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than landscape and portrait leave the flag unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> with(viewModel) {
                shouldBeInFullScreen = true
                notifyPropertyChanged("shouldBeInFullScreen")
            }
            Configuration.ORIENTATION_PORTRAIT -> with(viewModel) {
                shouldBeInFullScreen = false
                notifyPropertyChanged("shouldBeInFullScreen")
            }
            else -> Unit
        }
    }

    /**
     * Requests the orientation at once, but posts the immersive flags 2000 ms later on the calling
     * thread's looper. The fullscreen button is marked selected while in full screen.
     */
    fun setFullScreen(orientation: Int, isFullscreen: Boolean) {
        activity?.requestedOrientation = orientation
        Handler().postDelayed({
            // Combines the layout and hide flags, clears SYSTEM_UI_FLAG_IMMERSIVE and sets
            // IMMERSIVE_STICKY instead, so bars swiped into view hide again.
            views?.playerView?.setSystemUiVisibility(
                    ((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                            and View.SYSTEM_UI_FLAG_IMMERSIVE.inv())
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        }, 2000L)
        views?.fullscreenButton?.isSelected = isFullscreen
    }

    override fun onPropertyChanged(propertyName: String) = with(viewModel) {
        // Only the shouldBeInFullScreen name is handled: true requests sensor landscape, false
        // requests sensor portrait, and any other name does nothing.
        if (propertyName == ::shouldBeInFullScreen.name) when (shouldBeInFullScreen) {
            true -> setFullScreen(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                    true
            )

            false -> setFullScreen(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                    false
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // On API 24 and up the player is prepared here, paired with the release in onStop.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) views?.playerView?.let {
            viewModel.preparePlayer(it, viewModel.url)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies sticky immersive flags on every resume.
        views?.playerView?.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )
        // Below API 24 this is the only prepare. On newer APIs it also covers a PlayerView that
        // still has no player after onStart.
        if (Util.SDK_INT < Build.VERSION_CODES.N || views?.playerView?.player == null) {
            views?.playerView?.let {
                viewModel.preparePlayer(it, viewModel.url)
            }
        }
    }

    override fun onPause() {
        // fails fast when the view model was never set
        viewModel
        // Stops playback on the player held by the locator's callback owner; that player may be
        // null.
        PlayerManager.resolveCallbackOwner().player?.setPlayWhenReady(false)
        // Below API 24 the release pairs with the prepare in onResume.
        if (Util.SDK_INT < Build.VERSION_CODES.N) viewModel.releasePlayer()
        super.onPause()
    }

    override fun onStop() {
        // On API 24 and up the release pairs with the prepare in onStart.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) viewModel.releasePlayer()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the references makes later safe calls skip work until a new view is created.
        views = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString("KEY_URL", viewModel.url)
            putInt("KEY_POSITION", viewModel.priority)
        }
    }

    override val viewModelClass: KClass<SlideShowVideoItem> get() = SlideShowVideoItem::class

    @Suppress("PLUGIN_WARNING")
    class PlayerViews(view: View) {

        /**
         * The !! throws as soon as PlayerViews is built if the layout lacks any of these ids.
         */
        val playerView: PlayerView = view.findViewById(R.id.main_media_frame)!!
        val lockButton: ImageView = view.findViewById(R.id.exo_lock)!!
        val fullscreenButton: ImageView = view.findViewById(R.id.exo_fullscreen_icon)!!
    }
}
