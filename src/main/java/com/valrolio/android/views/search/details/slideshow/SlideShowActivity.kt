/*
 * Shows a listing's photos and optional video full screen in a ViewPager2, starting from the
 * bundle that intent() builds. onCreate binds the layout to ListingDetailViewModel2, stores the
 * listing, fills the view model's mediaCollection and attaches a SlideShowAdapter. Page changes
 * update a counter message and a loading flag. From onResume on, they also record the page in
 * loadCount, which sets the page again after recreation. onPropertyChanged reacts to the view
 * model's shouldClose and isFavorite, and header buttons close, toggle the favorite or share.
 */
package com.valrolio.android.views.search.details.slideshow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseViewModelFragment
import ui.binding.DetailsBinding
import com.valrolio.android.R
import app.listing.detail.DefaultUrlActionItem
import app.listing.detail.ListingDetailViewModel2
import app.listing.detail.SlideShowVideoItem
import app.ioc.ServiceResolver
import kotlin.reflect.KClass
import media.player.SlideShowAdapter
import app.listing5.Listing
import app.service.ServiceLocator

class SlideShowActivity : BaseViewModelFragment<ListingDetailViewModel2>() {

  override val viewModelClass: KClass<ListingDetailViewModel2>
    get() = ListingDetailViewModel2::class

  private lateinit var binding: DetailsBinding

  init {
    ServiceResolver.resolveAbTest().setTestMode(false)
    // These are set at construction, so they hold before onCreate runs.
    orientationLocked = true
  }

  override fun onPropertyChanged(propertyName: String) {
    // Names are taken from property references, so they keep matching the view model properties if
    // those are renamed. The slide show closes only when shouldClose is true.
    when (propertyName) {
      getViewModel()::shouldClose.name -> {
        getViewModel().shouldClose.let { if (it) onBackPressed() }
      }
      getViewModel()::isFavorite.name -> {
        binding.photoTwo.setImageDrawable(
          if (getViewModel().isFavorite)
            applicationContext.getDrawable(R.drawable.ic_fiche_annonce_favori_on)
          else
            applicationContext.getDrawable(R.drawable.ic_fiche_annonce_favori_off)
        )
      }
    }
  }

  fun getPager(): ViewPager2 {
    return binding.photoPager
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView<DetailsBinding>(this, R.layout.activity_slide_show)

    binding.lifecycleOwner = this
    binding.setDetails(getViewModel())

    // The bundle and its entries may be missing.
    val bundle = intent.getBundleExtra("SLIDE_SHOW_BUNDLE")
    val picUrls = bundle?.getStringArray("SLIDE_SHOW_PICTURE_URLS")
    val videoUrl = bundle?.getString("SLIDE_SHOW_VIDEO_URL")
    val position = bundle?.getInt("POSITION_IN_SLIDE_SHOW")
    val slideShowListing = bundle?.getParcelable<Listing>("SLIDE_SHOW_LISTING")

    slideShowListing?.let { getViewModel().listing = it }
    if (picUrls != null || videoUrl != null) {
      with(getViewModel().mediaCollection) {
        // Don't re-add items that are already there.
        if (items.isEmpty()) {
          videoUrl?.let {
            if (it.isNotBlank()) { add(SlideShowVideoItem(it)) }
          }
          picUrls?.let { mediaList: Array<String> ->
            val base = items.size
            appendAll(mediaList.mapIndexed { index: Int, mediaUrl: String ->
              DefaultUrlActionItem(mediaUrl, base + index)
            })
          }
        }
      }
      getPager().adapter = (SlideShowAdapter(getViewModel(), this))
      getPager().registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(p: Int) {
          with(getViewModel()) {
            val liveData = loadingState
            // With a video, page 0 shows no counter and sets loading false, while page 2 shows
            // count 2 because page 1 is the first photo. Without a video, page 0 shows count 1, so
            // the count is always 1-based against listing.photos.size.
            if ((p != 0 || listing.videoUrl.isBlank())) {
              val count = p + if (listing.videoUrl.isBlank()) 1 else 0
              messageLiveData.setValue(ServiceLocator.resolveResourceStrings().getString(R.string.detail2_slide_show_indicator, count, listing.photos.size))
              liveData.set(true)
            } else {
              liveData.set(false)
            }
          }
        }
      })
      // After recreation the saved loadCount wins, then the bundle position, then 0.
      getPager().currentItem = when {
        savedInstanceState != null -> getViewModel().loadCount
        position != null -> position
        else -> 0
      }
    }
    binding.executePendingBindings()
  }

  override fun onResume() {
    super.onResume()
    // The immersive flags are reapplied on every resume.
    window.decorView.systemUiVisibility =
      (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

    binding.photoOne.setOnClickListener { onBackPressed() }
    binding.photoTwo.setOnClickListener { getViewModel().toggleFavorite() }
    binding.photoThree.setOnClickListener { getViewModel().share(this) }

    // Registered on each resume, and every registered callback writes the selected page into
    // loadCount.
    getPager().registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) { getViewModel().loadCount = position }
    })

    with(getViewModel()) {
      // A gallery view is tracked on each resume, not only the first.
      trackingEventTracker.trackEstateViewGallery(listing)
    }
  }

  companion object {

    /**
     * What AppNavigator.openSlideShow starts: the listing's photos and video, opened at [position].
     */
    @JvmStatic
    fun intent(context: Context, listing: Listing, position: Int): Intent =
      Intent(context, SlideShowActivity::class.java).putExtra("SLIDE_SHOW_BUNDLE", Bundle().apply {
        // These keys match the ones onCreate reads from "SLIDE_SHOW_BUNDLE".
        putStringArray("SLIDE_SHOW_PICTURE_URLS", listing.photos.toTypedArray())
        putString("SLIDE_SHOW_VIDEO_URL", listing.videoUrl)
        putInt("POSITION_IN_SLIDE_SHOW", position)
        putParcelable("SLIDE_SHOW_LISTING", listing)
      })
  }
}
