/*
 * Three-argument suspend lambda that turns two Boolean flow values into one display decision.
 * invoke builds a fresh collector per call, copying the inverted flag and storing both Booleans,
 * then calls invokeSuspend directly, which returns without suspending.
 */
package app.inapp.display;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import function.TriFunction;

import request.RequestData;

import runtime.ResultChecks;
import runtime.Unit;

@DebugMetadata(c = "com.urbanairship.iam.adapter.DelegatingDisplayAdapter$2", f = "DelegatingDisplayAdapter.kt", l = {}, m = "invokeSuspend", v = 1)
public final class ShouldDisplayCollector
   extends SuspendLambda
   implements TriFunction {
   public final boolean inverted;

   public boolean enabled;
   public boolean visible;

   public ShouldDisplayCollector(boolean inverted, RequestData<? super ShouldDisplayCollector> continuation) {
      super(3, (RequestData) continuation);
      this.inverted = inverted;
   }

   @Override
   public Object invoke(Object enabledValue, Object visibleValue, Object continuation) {
      // A new instance per call keeps each pair of values out of the shared prototype's fields.
      ShouldDisplayCollector collector = new ShouldDisplayCollector(this.inverted, (RequestData) continuation);
      collector.enabled = ((Boolean) enabledValue).booleanValue();
      collector.visible = ((Boolean) visibleValue).booleanValue();
      return collector.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Object invokeSuspend(Object object) {

      ResultChecks.throwOnFailure(object);

      // Visible is always required; enabled matters only when inverted is set. For example,
      // inverted=true, enabled=false, visible=true gives false, while inverted=false with
      // visible=true gives true whatever enabled is.
      return (!this.inverted || this.enabled) && this.visible;
   }
}
