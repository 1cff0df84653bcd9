package app.inapp.display;

import flow.StateFlow;

/**
 * The nested types add either a result with a readiness flow or dismissal.
 */
public interface DisplayCallbacks {
   public interface ResultDisplay extends DisplayCallbacks {
      Object getResult();

      StateFlow<Boolean> observeReady();
   }

   public interface Dismissible extends DisplayCallbacks {
      void dismiss();
   }
}
