/*
 * Contract for showing a layout in a Context as a suspending call that reports through
 * DisplayAnalytics and resumes with a MessageBus. It may throw DisplayException, and it offers a
 * flow telling whether the layout is dismissible.
 */
package app.inapp.display;

import android.content.Context;

import app.analytics.DisplayAnalytics;

import com.urbanairship.android.layout.display.DisplayException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface LayoutDisplayer {
   Object display(Context context, DisplayAnalytics reporter, Continuation<? super MessageBus> continuation) throws DisplayException;

   StateFlow<Boolean> observeDismissible();
}
