/*
 * Sets up cursor-anchor support for a view. The constructor checks that the initial selection
 * range lies within the bounds of the starting text and passes the clamped ends to
 * RangeChecks.reportInvalid if either end had to change. It then creates the controller through
 * LazyKt.create from an initializer that holds a reference back to this helper.
 */
package ui.platform;

import checks.RangeChecks;

import app.mappers.EnergySectionBinding;
import app.mappers.TextChange;

import kotlin.LazyKt;

import javax.inject.Singleton;
import kotlin.LazyThreadSafetyMode;

import android.graphics.Matrix;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.ArrayList;

@Singleton
public final class CursorAnchorHelper implements StableMarker {
    public final View view;

    public CursorAnchorHelper(View view, AndroidComposeView composeView) {
        MultiWindowHandler multiWindowHandler = new MultiWindowHandler(view);

        Choreographer.getInstance();
        this.view = view;
        long previousRange = EnergySectionBinding.EMPTY_RANGE;
        int textLength = new TextChange("").text.length();
        int defaultValue = EnergySectionBinding.DEFAULT_VALUE;
        // Coerce the packed start/end of the initial range into the bounds of the empty text.
        int rangeStart = (int) (previousRange >> 32);
        int coercedStart;
        // Each end is clamped into 0..textLength; for example, a start of -3 becomes 0, and a
        // start of 12 with textLength 5 becomes 5.
        if (rangeStart < 0) {
            coercedStart = 0;
        } else {
            coercedStart = rangeStart;
        }
        if (coercedStart > textLength) {
            coercedStart = textLength;
        }
        // The end sits in the low 32 bits of the packed range and is clamped the same way as the
        // start.
        int rangeEnd = (int) (previousRange & 0xffffffffL);
        int coercedEnd;
        if (rangeEnd < 0) {
            coercedEnd = 0;
        } else {
            coercedEnd = rangeEnd;
        }
        if (coercedEnd > textLength) {
            coercedEnd = textLength;
        }
        // An in-bounds range passes without a call; only a range changed by clamping is reported.
        if (coercedStart != rangeStart || coercedEnd != rangeEnd) {
            RangeChecks.reportInvalid(coercedStart, coercedEnd);
        }
        int inputDefault = InputDefaults.VALUE;
        new ArrayList<>();
        InputManagerInitializer mapper = new InputManagerInitializer(0, this);
        // Created with LazyThreadSafetyMode.NONE, which takes no lock around the initializer.
        this.controller = LazyKt.create(LazyThreadSafetyMode.NONE, mapper);

        new CursorAnchorInfo.Builder();

        new Matrix();
    }

    /**
     * Assigned once in the constructor from LazyKt.create.
     */
    public final Object controller;
}
