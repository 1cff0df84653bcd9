package app.core2;

import function.Function0;

import runtime.Unit;

public interface MainThreadRunner {
   /**
    * The action returns Unit, so any result it computes is discarded.
    */
   void runOnMain(Function0<Unit> action);
}
