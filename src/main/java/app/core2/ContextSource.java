/*
 * Contract for handing callers the current Activity and a Context.
 */
package app.core2;

import android.app.Activity;
import android.content.Context;

public interface ContextSource {
   Activity getActivity();

   Context getContext();
}
