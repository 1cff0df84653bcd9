/*
 * Inflates the banner layout into this ConstraintLayout and fills its title, icon and icon
 * visibility from the MoreToolBannerView XML attributes.
 */
package com.valrolio.android.views.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrolio.android.R
import extensions.VisibilityOption
import extensions.visible

class MoreToolBannerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

  init {
    LayoutInflater.from(context).inflate(R.layout.view_core_tool_banner, this, true)

    // The TypedArray must be recycled, and finally does this even when a findViewById!! throws.
    context.theme.obtainStyledAttributes(attrs, R.styleable.MoreToolBannerView, 0, 0).apply {

      try {
        findViewById<TextView>(R.id.banner_title)!!.text = getString(R.styleable.MoreToolBannerView_title)
        findViewById<ImageView>(R.id.banner_icon)!!.apply {
          // with_icon defaults to true when the attribute is absent, and GONE is used as the
          // hidden state.
          visible(VisibilityOption.GONE, getBoolean(R.styleable.MoreToolBannerView_with_icon, true))
          setImageDrawable(getDrawable(R.styleable.MoreToolBannerView_drawable))
        }
      } finally {
        recycle()
      }
    }
  }
}
