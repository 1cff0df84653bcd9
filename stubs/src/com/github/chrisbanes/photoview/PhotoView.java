/*
 * Stand-in for the PhotoView library's view (not the library), written from the app's calls: an
 * image view that zooms with a pinch (1x to 3x) and toggles zoom with a double tap.
 */
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        setPivotX(detector.getFocusX());
                        setPivotY(detector.getFocusY());
                        zoomTo(getScaleX() * detector.getScaleFactor());
                        return true;
                    }
                });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                setPivotX(event.getX());
                setPivotY(event.getY());
                // Double tap only switches between 1x and 2x here. The PhotoView library steps
                // through its minimum, medium (1.75 by default) and maximum scales.
                zoomTo(getScaleX() > MIN_SCALE ? MIN_SCALE : MID_SCALE);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return performClick();
            }
        });
    }

    /**
     * This zooms the whole view with setScaleX and setScaleY, and nothing lets a drag pan it. The
     * library instead moves the image inside the view with a matrix and pans on drag.
     */
    private void zoomTo(float scale) {
        float bounded = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        setScaleX(bounded);
        setScaleY(bounded);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scaled = scaleDetector.onTouchEvent(event);
        boolean tapped = tapDetector.onTouchEvent(event);
        return scaled || tapped || super.onTouchEvent(event);
    }
}
