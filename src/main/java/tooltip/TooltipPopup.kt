/*
 * Shows a tooltip in a PopupWindow next to an anchor view, with an arrow that points at the
 * anchor's centre. The constructor builds a LinearLayout wrapper holding the arrow ImageView and
 * the inflated content, and keeps the wrapper invisible. show() registers overlayPositionListener
 * and then opens the window. Placement then runs as a chain of global-layout passes: the window is
 * placed (refreshTooltipPosition), then the arrow (refreshTooltipArrowPosition), then the wrapper
 * is revealed (refreshTooltipPositionAfterChangingSize). Each stage swaps its own listener for the
 * next one's. The dismissed flag is shared by every stage, and onDismiss removes the overlay and
 * all listeners.
 */
package tooltip

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.annotation.ColorInt

import databinding.LayoutTooltipBinding

/**
 * buttonText is the TooltipData for this tooltip, and its anchorView must be non-null here,
 * because the constructor dereferences it with !!.
 */
class TooltipPopup internal constructor(context: Context, buttonText: TooltipData) :
        PopupWindow.OnDismissListener {

    /**
     * Defines an interface to be notified when the user clicks the button on the tooltip.
     */
    interface OnButtonClickListener {
        /**
         * Callback for when the button of the [TooltipPopup] is clicked.
         *
         * @param tooltip The clicked tooltip.
         */
        fun onButtonClick(tooltip: TooltipPopup)
    }

    val context: Context
    val data: TooltipData
    /**
     * Container is the anchor's root view, or that root's only child when the child is a
     * FrameLayout; the overlay is added to and removed from this view.
     */
    val container: ViewGroup
    /**
     * Arrow direction is the side of the tooltip that faces the anchor, derived from data.gravity
     * in the constructor.
     */
    val arrowDirection: ArrowDrawable.ArrowDirection
    val popupWindow: PopupWindow
    val contentView: View
    val arrowView: ImageView
    val contentLayout: LinearLayout
    lateinit var overlay: View
    /**
     * Width cap in pixels; 0f means no cap, because refreshTooltipPosition only applies it when
     * maxWidth > 0.
     */
    val maxWidth: Float
    /**
     * Set by dismiss() and onDismiss(), and checked by every stage and listener, so no stage runs
     * after the window is closed.
     */
    var dismissed = false
    val touchInterceptor: TouchInterceptor
    /**
     * Each of these three listeners runs one placement stage and is registered on the wrapper's
     * ViewTreeObserver only while that stage is pending.
     */
    val overlayPositionListener: ViewTreeObserver.OnGlobalLayoutListener
    val arrowPositionListener: ViewTreeObserver.OnGlobalLayoutListener
    val contentVisibilityListener: ViewTreeObserver.OnGlobalLayoutListener
    val contentLayoutListener: ContentLayoutListener

    /**
     * Shows the tooltip displaying it below the target view.
     */
    fun show() {
        // A tooltip cannot be shown again once dismissed, since the flag is never reset.
        if (dismissed){
            return
        }
        // Listeners go on before the window opens so that its first layout pass starts the
        // placement chain.
        contentLayout.viewTreeObserver
                .addOnGlobalLayoutListener(overlayPositionListener)
        contentLayout.viewTreeObserver
                .addOnGlobalLayoutListener(contentLayoutListener)
        // Showing is posted so it runs after pending layout of the container. The flag is checked
        // again because dismiss() may be called before the posted block runs.
        container.post {
            if (!dismissed) {
                // The window opens at (0, 0); refreshTooltipPosition moves it to its real place on
                // the first layout.
                popupWindow.showAtLocation(container, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    /**
     * Dismiss the tooltip.
     */
    fun dismiss() {
        if (dismissed) {
            return
        }
        // The flag is set before popupWindow.dismiss(). That call reaches onDismiss through the
        // registered listener, which sets the flag again and does the cleanup, so a second
        // dismiss() is a no-op.
        dismissed = true
        popupWindow.dismiss()
    }

    private fun refreshTooltipArrowPosition(popupWindow: PopupWindow) {
        if (dismissed) {
            return
        }
        // This local shadows the contentView field: popupWindow.contentView is the wrapper
        // (contentLayout), not the inflated content.
        val contentView: View = popupWindow.contentView
        // The stage removes itself and queues the reveal stage, so the arrow is placed once and
        // the next layout makes the tooltip visible.
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(arrowPositionListener)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(contentVisibilityListener)
        val anchorView = data.anchorView!!
        // Both rects use screen coordinates, so their centre difference is the offset between
        // anchor and tooltip.
        val anchorPopupRect = getScreenRect(this, anchorView)
        val tooltipPopupRect = getScreenRect(this, contentLayout)
        // One pixel by which the arrow is moved toward the content on the axis facing it. BOTTOM
        // and RIGHT arrows move by -1, and TOP and LEFT arrows by +1.
        val paddingOffset = 1
        // Two density-independent pixels expressed in screen pixels, e.g. 5.25 px at density
        // 2.625.
        val minimumArrowMargin = 2 * Resources.getSystem().displayMetrics.density
        val finalX: Float
        val finalY: Float
        if (arrowDirection == ArrowDrawable.ArrowDirection.TOP || arrowDirection == ArrowDrawable.ArrowDirection.BOTTOM) {
            val minimumArrowX =
                    contentLayout.paddingLeft + minimumArrowMargin
            // Puts the arrow's centre under the anchor's centre, measured from the tooltip's left
            // edge. Example: tooltip width 200, arrow width 20, tooltip centreX 500, anchor
            // centreX 450 gives 100 - 10 - 50 = 40.
            var arrowX =
                    tooltipPopupRect.width() / 2f - arrowView.width / 2f - (tooltipPopupRect.centerX() - anchorPopupRect.centerX())
            // Clamps arrowX to [minimumArrowX, width - arrowWidth - minimumArrowX]. With padding 0
            // and density 2, the minimum is 4. An anchor at 350 gives -60, which becomes 4. An
            // anchor at 650 gives 240, which becomes 200 - 20 - 4 = 176.
            if (arrowX > minimumArrowX) {
                if (arrowX + arrowView.width + minimumArrowX > tooltipPopupRect.width()) {
                    arrowX = (tooltipPopupRect.width() - arrowView.width - minimumArrowX)
                }
            } else {
                arrowX = minimumArrowX
            }
            finalX = arrowX
            finalY = (arrowView.top + if (arrowDirection == ArrowDrawable.ArrowDirection.BOTTOM) -paddingOffset else paddingOffset).toFloat()
        } else {
            finalX = (arrowView.left + if (arrowDirection == ArrowDrawable.ArrowDirection.RIGHT) -paddingOffset else paddingOffset).toFloat()
            val minimumArrowY = contentLayout.paddingTop + minimumArrowMargin
            // Same centring and clamping as the horizontal case, on the vertical axis, for LEFT
            // and RIGHT arrows.
            var arrowY =
                    tooltipPopupRect.height() / 2f - arrowView.height / 2f - (tooltipPopupRect.centerY() - anchorPopupRect.centerY())
            if (arrowY > minimumArrowY) {
                if (arrowY + arrowView.height + minimumArrowY > tooltipPopupRect.height()) {
                    arrowY = (tooltipPopupRect.height() - arrowView.height - minimumArrowY)
                }
            } else {
                arrowY = minimumArrowY
            }
            finalY = arrowY
        }

        // positions the arrow through its left and top margins
        val arrowLeftParams = when (val layoutParams = arrowView.layoutParams) {
            // The when covers arrow params that are missing, already margin params, or of another
            // kind. As a LinearLayout child, the arrow normally has LinearLayout.LayoutParams,
            // which are margin params, so that object and its gravity are kept.
            null -> ViewGroup.MarginLayoutParams(arrowView.width, arrowView.height)
            is ViewGroup.MarginLayoutParams -> layoutParams
            else -> ViewGroup.MarginLayoutParams(layoutParams)
        }
        // The margin is the wanted position minus the current left. For TOP and BOTTOM arrows this
        // is the clamped arrowX minus the arrow's centred left; for LEFT and RIGHT it is the
        // one-pixel offset.
        arrowLeftParams.leftMargin = finalX.toInt() - arrowView.left
        arrowView.layoutParams = arrowLeftParams
        // The params are read back after being set, so in the usual case this is the same object
        // and both margins are kept.
        val arrowTopParams = when (val layoutParams = arrowView.layoutParams) {
            null -> ViewGroup.MarginLayoutParams(arrowView.width, arrowView.height)
            is ViewGroup.MarginLayoutParams -> layoutParams
            else -> ViewGroup.MarginLayoutParams(layoutParams)
        }
        arrowTopParams.topMargin = finalY.toInt() - arrowView.top
        arrowView.layoutParams = arrowTopParams
        // Requesting layout causes another global-layout pass, which fires the
        // contentVisibilityListener queued above.
        contentView.requestLayout()
    }

    private fun refreshTooltipPosition(popupWindow: PopupWindow) {
        if (dismissed) {
            return
        }
        // This uses the inflated content, not the wrapper. If it is wider than the cap, it is
        // narrowed and the method returns with overlayPositionListener still registered, so the
        // next layout runs this method again. Example: cap 300, content 420 sets width 300. On the
        // next pass 300 is not > 300, so placement proceeds.
        if (maxWidth > 0 && contentView.width > maxWidth) {
            val layoutParams = contentView.layoutParams ?:
                    ViewGroup.LayoutParams(maxWidth.toInt(), contentView.height)
            layoutParams.width = maxWidth.toInt()
            contentView.layoutParams = layoutParams
            popupWindow.update(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return
        }
        val contentView: View = popupWindow.contentView
        // From here the stage runs once: it removes itself and queues the arrow stage.
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(overlayPositionListener)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(arrowPositionListener)
        val anchorView = data.anchorView!!

        // compute window coordinates of the anchor view
        val anchorLocation = IntArray(2)
        // The anchor rect is built from window coordinates, and its size comes from the anchor's
        // measured size.
        anchorView.getLocationInWindow(anchorLocation)
        val anchorRect = RectF(
                anchorLocation[0].toFloat(),
                anchorLocation[1].toFloat(),
                (anchorLocation[0] + anchorView.measuredWidth).toFloat(),
                (anchorLocation[1] + anchorView.measuredHeight).toFloat()
        )
        val tooltipCenter = PointF(anchorRect.centerX(), anchorRect.centerY())
        val gravity = data.gravity
        val point = PointF()
        // Picks the window's top-left from the anchor rect and the wrapper size. As declared,
        // data.gravity is BOTTOM, the BOTTOM branch applies. Example: anchor at (100, 400) sized
        // 80x40 with a wrapper 200 wide gives x = 140 - 100 = 40, y = 440.
        when (gravity) {
            Gravity.CENTER -> {
                point.x = tooltipCenter.x - popupWindow.contentView.width / 2f
                point.y = tooltipCenter.y - popupWindow.contentView.height / 2f
            }
            Gravity.START -> {
                point.x = anchorRect.left - popupWindow.contentView.width
                point.y = tooltipCenter.y - popupWindow.contentView.height / 2f
            }
            Gravity.END -> {
                point.x = anchorRect.right
                point.y = tooltipCenter.y - popupWindow.contentView.height / 2f
            }
            Gravity.TOP -> {
                point.x = tooltipCenter.x - popupWindow.contentView.width / 2f
                point.y = anchorRect.top - popupWindow.contentView.height
            }
            Gravity.BOTTOM -> {
                point.x = tooltipCenter.x - popupWindow.contentView.width / 2f
                point.y = anchorRect.bottom
            }
            else -> throw IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.")
        }

        // Clipping is off while the window sits at (0, 0) and is turned on only for the real
        // placement.
        popupWindow.isClippingEnabled = true
        popupWindow.update(
                point.x.toInt(), point.y.toInt(), popupWindow.width, popupWindow.height
        )
        // The resulting layout pass fires arrowPositionListener, which was registered above.
        popupWindow.contentView.requestLayout()
        // A new plain View is created each time this stage gets past the width check. The stage
        // removes its own listener, so that happens once per show.
        overlay = View(context)
        if (data.overlayMatchParent) {
            overlay.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
        } else {
            // This size is the container's size at this moment, so it does not follow later
            // resizes of the container.
            overlay.layoutParams =
                    ViewGroup.LayoutParams(container.width, container.height)
        }
        container.addView(overlay)
    }

    private fun refreshTooltipPositionAfterChangingSize() {
        if (dismissed) {
            return
        }
        // This is the final stage. It removes its own listener and reveals the wrapper, which
        // stayed INVISIBLE while size, position and arrow were being settled.
        popupWindow.contentView.viewTreeObserver.removeOnGlobalLayoutListener(contentVisibilityListener)
        contentLayout.visibility = View.VISIBLE
    }

    override fun onDismiss() {
        dismissed = true
        // Overlay exists only if refreshTooltipPosition got past its width check. Dismissing
        // earlier leaves the lateinit unset, and this guard avoids reading it.
        if (::overlay.isInitialized) {
            container.removeView(overlay)
        }
        // All four listeners are removed whether or not they are still registered, so no stage can
        // run on a closed window.
        popupWindow.contentView.viewTreeObserver
                .removeOnGlobalLayoutListener(overlayPositionListener)
        popupWindow.contentView.viewTreeObserver
                .removeOnGlobalLayoutListener(arrowPositionListener)
        popupWindow.contentView.viewTreeObserver
                .removeOnGlobalLayoutListener(contentVisibilityListener)
        popupWindow.contentView.viewTreeObserver
                .removeOnGlobalLayoutListener(contentLayoutListener)
    }

    companion object {
        /**
         * Returns the view's screen-space bounds: left and top from getLocationOnScreen, and width
         * and height from the measured size. Measured values are used, so results are only
         * meaningful after a layout pass.
         */
        fun getScreenRect(popupWindow: TooltipPopup, view: View): RectF {
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            return RectF(
                    viewLocation[0].toFloat(),
                    viewLocation[1].toFloat(),
                    (viewLocation[0] + view.measuredWidth).toFloat(),
                    (viewLocation[1] + view.measuredHeight).toFloat()
            )
        }
    }

    /**
     * Content and settings of a [TooltipPopup].
     */
    class TooltipData {
        var titleText = ""
        var isTitleVisible = false
        var bodyText = ""
        var isBodyVisible = false
        var buttonText = ""
        var isButtonVisible = false

        /**
         * This colour is passed to the ArrowDrawable and is also visible to the layout binding
         * through binding.item.
         */
        @ColorInt
        var backgroundColor = 0

        @ColorInt
        var textColor = 0
        /**
         * Must be set before a TooltipPopup is constructed, because the constructor and both
         * refresh stages read it with !!.
         */
        var anchorView: View? = null

        /**
         * Fixed to BOTTOM, so the arrow direction is TOP and the tooltip is placed below the
         * anchor.
         */
        val gravity: Int = Gravity.BOTTOM

        /**
         * Dismiss tooltip on inside touch.
         *
         * @return True if dismiss on inside touch, false otherwise.
         */
        val shouldDismissOnInsideTouch = true

        /**
         * Dismiss tooltip on outside touch.
         *
         * @return True if dismiss on outside touch, false otherwise.
         */
        var shouldDismissOnOutsideTouch = true

        /**
         * Whether the overlay over the anchor should be enabled or not.
         *
         * @return True if enabled, false otherwise.
         */
        private val overlayEnabled = false

        /**
         * The background color of the target view.
         *
         * @return The color resource ID.
         */
        private val overlayWindowBackgroundColor = 0

        /**
         * Highlight shape of target.
         *
         * @return Highlight shape enum.
         */
        val overlayShape: OverlayShape = OverlayShape.OVAL

        /**
         * Whether the overlay matches its parent or takes the parent's current size.
         *
         * @return True if the overlay matches its parent, false otherwise.
         */
        val overlayMatchParent = true

        /**
         * The alpha value of the background color of the target view.
         *
         * @return The alpha resource ID.
         */
        private val overlayAlpha = R.fraction.default_tooltip_overlay_alpha

        /**
         * Maximum width to use for this tooltip.
         *
         * @return The dimension for the maximum width.
         */
        val maxWidthRes = 0

        /**
         * The listener which will be called when the [TooltipPopup] is dismissed.
         *
         * @return The instance of the [OnDismissListener].
         */
        private val onDismissListener: OnDismissListener? = null

        /**
         * The listener which will be called when the [TooltipPopup] is shown.
         *
         * @return The instance of the [OnShowListener].
         */
        val onShowListener: OnShowListener? = null

        /**
         * Whether the popup window should be focusable or not.
         *
         * @return True if focusable, false otherwise.
         */
        var isFocusable = false

        /**
         * The listener which will be called when the button on the [TooltipPopup] is clicked.
         *
         * @return The instance of the [OnButtonClickListener].
         */
        var buttonClickListener: OnButtonClickListener? = null

        /**
         * Compares content, visibility flags, colours, placement flags, overlay shape and alpha,
         * focusability and the click listener. Listeners are compared with their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TooltipData) return false

            if (titleText != other.titleText) return false
            if (isTitleVisible != other.isTitleVisible) return false
            if (bodyText != other.bodyText) return false
            if (isBodyVisible != other.isBodyVisible) return false
            if (buttonText != other.buttonText) return false
            if (isButtonVisible != other.isButtonVisible) return false
            if (backgroundColor != other.backgroundColor) return false
            if (textColor != other.textColor) return false
            if (gravity != other.gravity) return false
            if (shouldDismissOnInsideTouch != other.shouldDismissOnInsideTouch) return false
            if (shouldDismissOnOutsideTouch != other.shouldDismissOnOutsideTouch) return false
            if (overlayShape != other.overlayShape) return false
            if (overlayMatchParent != other.overlayMatchParent) return false
            if (overlayAlpha != other.overlayAlpha) return false
            if (isFocusable != other.isFocusable) return false
            if (buttonClickListener != other.buttonClickListener) return false

            return true
        }

        /**
         * Combines fields with the usual multiply-by-31 scheme. The fields mixed in here but not
         * compared by equals are all vals with fixed initializers, so two equal instances still
         * hash the same.
         */
        override fun hashCode(): Int {
            var result = titleText.hashCode()
            result = 31 * result + (if (isTitleVisible) 1 else 0)
            result = 31 * result + bodyText.hashCode()
            result = 31 * result + (if (isBodyVisible) 1 else 0)
            result = 31 * result + buttonText.hashCode()
            result = 31 * result + (if (isButtonVisible) 1 else 0)
            result = 31 * result + backgroundColor
            result = 31 * result + textColor
            result = 31 * result + gravity
            result = 31 * result + (if (shouldDismissOnInsideTouch) 1 else 0)
            result = 31 * result + (if (shouldDismissOnOutsideTouch) 1 else 0)
            result = 31 * result + (if (overlayEnabled) 1 else 0)
            result = 31 * result + overlayWindowBackgroundColor
            result = 31 * result + overlayShape.hashCode()
            result = 31 * result + (if (overlayMatchParent) 1 else 0)
            result = 31 * result + overlayAlpha
            result = 31 * result + maxWidthRes
            result = 31 * result + (onDismissListener?.hashCode() ?: 0)
            result = 31 * result + (onShowListener?.hashCode() ?: 0)
            result = 31 * result + (if (isFocusable) 1 else 0)
            result = 31 * result + (buttonClickListener?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists every field, including the private ones, under the labels shown, some of which
         * differ from the property names.
         */
        override fun toString(): String {
            return "TooltipData(" +
                    "titleText=$titleText, " +
                    "isTitleVisible=$isTitleVisible, " +
                    "bodyText=$bodyText, " +
                    "isBodyVisible=$isBodyVisible, " +
                    "buttonText=$buttonText, " +
                    "isButtonVisible=$isButtonVisible, " +
                    "backgroundColor=$backgroundColor, " +
                    "textColor=$textColor, " +
                    "gravity=$gravity, " +
                    "dismissOnInsideTouch=$shouldDismissOnInsideTouch, " +
                    "dismissOnOutsideTouch=$shouldDismissOnOutsideTouch, " +
                    "overlayEnabled=$overlayEnabled, " +
                    "overlayWindowBackgroundColor=$overlayWindowBackgroundColor, " +
                    "overlayHighlightShape=$overlayShape, " +
                    "overlayMatchParent=$overlayMatchParent, " +
                    "overlayAlpha=$overlayAlpha, " +
                    "maxWidthRes=$maxWidthRes, " +
                    "onDismissListener=$onDismissListener, " +
                    "onShowListener=$onShowListener, " +
                    "focusable=$isFocusable, " +
                    "onButtonClickedListener=$buttonClickListener" +
                    ")"
        }
    }

    init {
        this.context = context
        data = buttonText
        val anchorView: View = buttonText.anchorView!!
        // The root is cast to ViewGroup, which fails for a non-ViewGroup root. A single
        // FrameLayout child is preferred as the host for the overlay.
        var parent = anchorView.rootView as ViewGroup
        if (parent.childCount == 1 && parent.getChildAt(0) is FrameLayout) {
            parent = parent.getChildAt(0) as ViewGroup
        }
        container = parent
        val arrowWidth = context.resources.getDimension(R.dimen.default_arrow_width)
        val arrowHeight = context.resources.getDimension(R.dimen.default_arrow_height)
        // maxWidthRes of 0 is treated as "no resource", giving an uncapped 0f.
        maxWidth =
                if (buttonText.maxWidthRes != 0) context.resources.getDimension(buttonText.maxWidthRes) else 0f
        context.resources.getDimension(R.dimen.default_arrow_height)
        // The arrow sits on the side facing the anchor, e.g. a tooltip above the anchor (TOP) gets
        // a BOTTOM arrow. Any gravity other than the five listed fails construction.
        arrowDirection = when (buttonText.gravity) {
            Gravity.TOP -> ArrowDrawable.ArrowDirection.BOTTOM
            Gravity.BOTTOM -> ArrowDrawable.ArrowDirection.TOP
            Gravity.START -> ArrowDrawable.ArrowDirection.RIGHT
            Gravity.END -> ArrowDrawable.ArrowDirection.LEFT
            Gravity.CENTER -> ArrowDrawable.ArrowDirection.TOP
            else -> throw IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.")
        }
        val arrowDrawable =
                ArrowDrawable(context, buttonText.backgroundColor, arrowDirection)
        
        // creates the popup
        popupWindow = PopupWindow(context, null, android.R.attr.popupWindowStyle)
        popupWindow.setOnDismissListener(this)
        // Wrap-content sizing lets the window follow the wrapper's measured size in each update.
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A transparent background means only the tooltip's own views are visible around the
        // arrow.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // the touch interceptor is only created further below, so none is set yet
        popupWindow.setTouchInterceptor(null)
        // Clipping is re-enabled in refreshTooltipPosition once the window is moved to its
        // computed place.
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = buttonText.isFocusable
        val binding = LayoutTooltipBinding.inflate(LayoutInflater.from(context), null, false)
        binding.item = buttonText
        // The listener is read from data at click time, so a listener assigned after construction
        // is still used.
        binding.primaryButton.setOnClickListener { data.buttonClickListener?.onButtonClick(this) }
        contentView = binding.root

        // wraps the view to compute the tooltip size, also supporting the arrow
        val layoutWrapper = LinearLayout(context)
        layoutWrapper.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The orientation puts the arrow beside the content for LEFT and RIGHT arrows, and above
        // or below it otherwise.
        layoutWrapper.orientation =
                if (arrowDirection == ArrowDrawable.ArrowDirection.LEFT || arrowDirection == ArrowDrawable.ArrowDirection.RIGHT) {
                    LinearLayout.HORIZONTAL
                } else {
                    LinearLayout.VERTICAL
                }
        layoutWrapper.setPadding(0, 0, 0, 0)
        arrowView = ImageView(context)
        arrowView.setImageDrawable(arrowDrawable)
        // Horizontal arrows swap width and height, so the arrow's long side always runs along the
        // tooltip edge.
        val arrowLayoutParams =
                if (arrowDirection == ArrowDrawable.ArrowDirection.TOP || arrowDirection == ArrowDrawable.ArrowDirection.BOTTOM) LinearLayout.LayoutParams(
                        arrowWidth.toInt(),
                        arrowHeight.toInt(),
                        0f
                ) else LinearLayout.LayoutParams(arrowHeight.toInt(), arrowWidth.toInt(), 0f)
        // Centres the arrow on the cross axis; refreshTooltipArrowPosition later moves it with
        // margins.
        arrowLayoutParams.gravity = Gravity.CENTER
        arrowView.setLayoutParams(arrowLayoutParams)
        // Child order puts the arrow after the content for BOTTOM and RIGHT arrows, and before it
        // otherwise.
        if (arrowDirection == ArrowDrawable.ArrowDirection.BOTTOM || arrowDirection == ArrowDrawable.ArrowDirection.RIGHT) {
            layoutWrapper.addView(contentView)
            layoutWrapper.addView(arrowView)
        } else {
            layoutWrapper.addView(arrowView)
            layoutWrapper.addView(contentView)
        }
        val contentLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0f
        )
        contentLayoutParams.gravity = Gravity.CENTER
        // The content is inflated without a parent, so its LinearLayout params are set here after
        // it is added.
        contentView.setLayoutParams(contentLayoutParams)
        contentLayout = layoutWrapper
        // The wrapper stays INVISIBLE until the final layout stage.
        contentLayout.visibility = View.INVISIBLE
        popupWindow.contentView = contentLayout

        touchInterceptor = TouchInterceptor(this)
        // Each stage listener skips its work after dismissal, because a layout pass may still be
        // delivered after the window closes.
        overlayPositionListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!dismissed) {
                    refreshTooltipPosition(popupWindow)
                }
            }
        }
        arrowPositionListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!dismissed) {
                    refreshTooltipArrowPosition(popupWindow)
                }
            }
        }
        contentVisibilityListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!dismissed) {
                    refreshTooltipPositionAfterChangingSize()
                }
            }
        }
        // Registered in show() together with overlayPositionListener, and removed in onDismiss().
        contentLayoutListener = ContentLayoutListener(this)
    }
}
