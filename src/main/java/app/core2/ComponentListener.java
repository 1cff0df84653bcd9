/*
 * Callback contract for activity lifecycle stages, where each method receives the BaseActivity
 * involved and onReceive also receives the Intent delivered to that activity.
 */
package app.core2;

import android.content.Intent;

import app.base.BaseActivity;

public interface ComponentListener {
   void onCreate(BaseActivity activity);

   void onDestroy(BaseActivity activity);

   void onPause(BaseActivity activity);

   void onReceive(BaseActivity activity, Intent intent);

   void onRestart(BaseActivity activity);

   void onResume(BaseActivity activity);

   void onSaveState(BaseActivity activity);

   void onStart(BaseActivity activity);

   void onStop(BaseActivity activity);
}
