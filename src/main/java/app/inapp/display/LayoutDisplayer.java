package app.inapp.display;

import android.content.Context;

import com.urbanairship.android.layout.display.DisplayException;

import flow.StateFlow;

import layouts.DisplayLayout;

import request.RequestData;

public interface LayoutDisplayer {
   /**
    * Suspending call: the result arrives through the continuation, and DisplayException reports a
    * failed display.
    */
   Object display(Context context, DisplayLayout layout, RequestData<? super DisplayResult> continuation) throws DisplayException;

   StateFlow<Boolean> observeDismissible();
}
