/*
 * Turns touch events into drag translation and fling motion on the ZoomAttacher reached through
 * listener. onTouchEvent branches on the masked action: down records the start point and a
 * VelocityTracker, move translates attacher.userMatrix once past touchSlop, up may post a
 * FlingRunnable sized to the displayed image, and pointer up hands tracking to another finger.
 * lastX, lastY, pointerId, pointerIndex and dragging carry state between calls, so events must
 * arrive in order starting with down. While scaleDetector reports a pinch in progress, moves do
 * not translate.
 */
package ui.gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchGestureHandler {
   /**
    * Fling threshold in pixels per second; on up, the larger velocity component must reach it.
    */
   public final float minFlingVelocity;
   public final float touchSlop;
   public final ZoomListener listener;
   public final ScaleGestureDetector scaleDetector;
   /**
    * Reference point that the next move delta is measured from.
    */
   public float lastX;
   public float lastY;
   public int pointerId;
   /**
    * Index of pointerId within the latest event, recomputed at the end of each call;
    * findPointerIndex gives -1 when the id is absent from the event.
    */
   public int pointerIndex;
   public boolean dragging;
   public VelocityTracker velocityTracker;

   public TouchGestureHandler(Context context, ZoomListener listener) {
      super();
      this.pointerId = -1;
      this.pointerIndex = 0;
      ViewConfiguration configuration = ViewConfiguration.get(context);
      this.minFlingVelocity = (float)configuration.getScaledMinimumFlingVelocity();
      this.touchSlop = (float)configuration.getScaledTouchSlop();
      this.listener = listener;
      ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
      this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
   }

   public final void onTouchEvent(MotionEvent ev) {
      // action codes: 0 down, 1 up, 2 move, 3 cancel, 6 pointer up
      int action = ev.getAction() & 0xff;
      // Used at the end when no pointer is tracked, so pointerIndex then resolves pointer id 0.
      int defaultPointerId = 0;
      if (action != 0) {
         ZoomListener zoomListener = this.listener;
         int otherIndex = 1;
         if (action != 1) {
            if (action != 2) {
               if (action != 3) {
                  if (action == 6) {
                     // Bits 8 to 15 of the action hold the index of the pointer that left, so
                     // 0x0106 gives index 1.
                     int actionIndex = (ev.getAction() & 0xff00) >> 8;
                     if (ev.getPointerId(actionIndex) == this.pointerId) {
                        // the active pointer went up, switch to the other one
                        if (actionIndex != 0) {
                           otherIndex = 0;
                        }
                        // The new pointer is index 1 when index 0 left and index 0 otherwise;
                        // resetting lastX/lastY keeps the next delta from jumping by the distance
                        // between fingers.
                        this.pointerId = ev.getPointerId(otherIndex);
                        this.lastX = ev.getX(otherIndex);
                        this.lastY = ev.getY(otherIndex);
                     }
                  }
               } else {
                  this.pointerId = -1;
                  VelocityTracker tracker = this.velocityTracker;
                  if (tracker != null) {
                     tracker.recycle();
                     this.velocityTracker = null;
                  }
               }
            } else {
               float x;
               try {
                  // Indexed reads fall back to the event's first pointer if pointerIndex is not
                  // valid for this event.
                  x = ev.getX(this.pointerIndex);
               } catch (Exception e) {
                  x = ev.getX();
               }
               float y;
               try {
                  y = ev.getY(this.pointerIndex);
               } catch (Exception e) {
                  y = ev.getY();
               }
               float dx = x - this.lastX;
               float dy = y - this.lastY;
               if (!this.dragging) {
                  // Straight-line distance: with touchSlop 8, dx 6 and dy 6 give about 8.49 and
                  // start a drag, but dx 5 and dy 5 give 7.07; lastX/lastY stay put, so small
                  // moves add up.
                  this.dragging = Math.sqrt(dy * dy + dx * dx) >= this.touchSlop;
               }
               if (this.dragging) {
                  ZoomAttacher attacher = zoomListener.attacher;
                  // During a pinch the translation is skipped, but lastX/lastY still advance, so
                  // no built-up delta is applied when the pinch ends.
                  if (!attacher.gestureHandler.scaleDetector.isInProgress()) {
                     attacher.userMatrix.postTranslate(dx, dy);
                     attacher.applyMatrix();
                     ViewParent parent = attacher.imageView.getParent();
                     if (attacher.allowParentIntercept && !attacher.gestureHandler.scaleDetector.isInProgress() && !attacher.blockParentIntercept) {
                        // let the parent take over once the image is dragged past its edge
                        int edge = attacher.scrollEdge;
                        // scrollEdge 2 releases the parent on any move; 0 releases it only for a
                        // rightward step of at least one pixel, and 1 only for a leftward one;
                        // other cases change nothing.
                        if ((edge == 2 || edge == 0 && dx >= 1.0F || edge == 1 && dx <= -1.0F) && parent != null) {
                           parent.requestDisallowInterceptTouchEvent(false);
                        }
                     } else if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                     }
                  }
                  this.lastX = x;
                  this.lastY = y;
                  VelocityTracker tracker = this.velocityTracker;
                  if (tracker != null) {
                     tracker.addMovement(ev);
                  }
               }
            }
         } else {
            // Cleared first so the final pointerIndex lookup falls back to pointer id 0.
            this.pointerId = -1;
            if (this.dragging && this.velocityTracker != null) {
               float x;
               try {
                  x = ev.getX(this.pointerIndex);
               } catch (Exception e) {
                  x = ev.getX();
               }
               this.lastX = x;
               float y;
               try {
                  y = ev.getY(this.pointerIndex);
               } catch (Exception e) {
                  y = ev.getY();
               }
               this.lastY = y;
               // The up event is added before computing so its last segment counts; 1000 makes the
               // units pixels per second.
               this.velocityTracker.addMovement(ev);
               this.velocityTracker.computeCurrentVelocity(1000);
               float velocityX = this.velocityTracker.getXVelocity();
               float velocityY = this.velocityTracker.getYVelocity();
               // With minFlingVelocity 50, velocities (-30, 120) fling on the 120, while (40, -45)
               // end the gesture with no fling.
               if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= this.minFlingVelocity) {
                  ZoomAttacher attacher = zoomListener.attacher;
                  ZoomAttacher.FlingRunnable fling = attacher.new FlingRunnable(attacher.imageView.getContext());
                  attacher.currentFlingRunnable = fling;
                  View view = attacher.imageView;
                  int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                  int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                  // Negated because the offsets -rect.left and -rect.top grow as the image moves
                  // left or up.
                  int flingVelocityX = (int) -velocityX;
                  int flingVelocityY = (int) -velocityY;
                  attacher.checkBounds();
                  Matrix matrix = attacher.getDrawMatrix();
                  Drawable drawable = attacher.imageView.getDrawable();
                  RectF rect;
                  if (drawable != null) {
                     // displayRect is reused and overwritten with the drawable's intrinsic bounds
                     // mapped through the draw matrix; without a drawable no scroller fling is set
                     // up.
                     rect = attacher.displayRect;
                     rect.set(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                     matrix.mapRect(rect);
                  } else {
                     rect = null;
                  }
                  if (rect != null) {
                     int startX = Math.round(-rect.left);
                     float width = viewWidth;
                     int maxX;
                     int minX;
                     // A wider image gets offsets 0 to (image width - view width), else both
                     // limits equal startX; an image 1500 wide at left -200 in a 1000 area gives
                     // startX 200, range 0 to 500.
                     if (width < rect.width()) {
                        maxX = Math.round(rect.width() - width);
                        minX = 0;
                     } else {
                        maxX = startX;
                        minX = maxX;
                     }
                     int startY = Math.round(-rect.top);
                     float height = viewHeight;
                     int maxY;
                     int minY;
                     if (height < rect.height()) {
                        maxY = Math.round(rect.height() - height);
                        minY = 0;
                     } else {
                        maxY = startY;
                        minY = maxY;
                     }
                     fling.currentX = startX;
                     fling.currentY = startY;
                     // Skipped when both starts already equal their maxima, as when the image fits
                     // the view both ways; currentX/currentY are set either way.
                     if (startX != maxX || startY != maxY) {
                        fling.scroller.fling(startX, startY, flingVelocityX, flingVelocityY, minX, maxX, minY, maxY, 0, 0);
                     }
                  }
                  view.post(attacher.currentFlingRunnable);
               }
            }
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
               tracker.recycle();
               this.velocityTracker = null;
            }
         }
      } else {
         // Down always tracks pointer id 0 and starts a fresh tracker; pointerIndex still holds
         // the value computed at the end of the previous event.
         this.pointerId = ev.getPointerId(0);
         VelocityTracker tracker = VelocityTracker.obtain();
         this.velocityTracker = tracker;
         if (tracker != null) {
            tracker.addMovement(ev);
         }
         float x;
         try {
            x = ev.getX(this.pointerIndex);
         } catch (Exception e) {
            x = ev.getX();
         }
         this.lastX = x;
         float y;
         try {
            y = ev.getY(this.pointerIndex);
         } catch (Exception e) {
            y = ev.getY();
         }
         this.lastY = y;
         this.dragging = false;
      }
      int activeId = this.pointerId;
      this.pointerIndex = ev.findPointerIndex(activeId != -1 ? activeId : defaultPointerId);
   }
}
