/*
 * ComponentListener in which every lifecycle callback has an empty body, so it can be passed
 * wherever a listener is required but no lifecycle reaction is wanted.
 */
package app.core2;

import android.content.Intent;

import app.base.BaseActivity;

public final class NoOpComponentListener implements ComponentListener {
   @Override
   public void onCreate(BaseActivity activity) {
   }

   @Override
   public void onDestroy(BaseActivity activity) {
   }

   @Override
   public void onPause(BaseActivity activity) {
   }

   /**
    * The Intent is ignored as well, so no delivered intent is acted on.
    */
   @Override
   public void onReceive(BaseActivity activity, Intent intent) {
   }

   @Override
   public void onRestart(BaseActivity activity) {
   }

   @Override
   public void onResume(BaseActivity activity) {
   }

   @Override
   public void onSaveState(BaseActivity activity) {
   }

   @Override
   public void onStart(BaseActivity activity) {
   }

   @Override
   public void onStop(BaseActivity activity) {
   }

}
