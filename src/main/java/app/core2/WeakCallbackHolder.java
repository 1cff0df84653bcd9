package app.core2;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

/**
 * targetRef is weak, so the target can be collected while callback is still held strongly.
 */
public final class WeakCallbackHolder {
   public WeakReference<Object> targetRef;
   public Function1 callback;

   // Not meant to be called; instances are created through the int constructor.
   public WeakCallbackHolder() {
      throw null;
   }

   public WeakCallbackHolder(int i) {
   }
}
