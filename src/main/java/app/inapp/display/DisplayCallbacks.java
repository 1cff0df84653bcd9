package app.inapp.display;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A delegate is one of the two nested types: a suspending display with a result and a readiness
 * flow, or a display that is handed its handle and can be dismissed.
 */
public sealed interface DisplayCallbacks {
   public non-sealed interface ResultDisplay extends DisplayCallbacks {
      Object getResult();

      Object display(Continuation<? super CustomDisplayResolution> continuation);

      StateFlow<Boolean> observeReady();
   }

   public non-sealed interface Dismissible extends DisplayCallbacks {
      void dismiss();

      void display(DisplayHandle handle);
   }
}
