/*
 * Contract for running a Kotlin no-argument action on the main thread.
 */
package app.core2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface MainThreadRunner {
   void runOnMain(Function0<Unit> action);
}
