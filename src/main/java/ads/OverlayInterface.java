package ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

import dynamic.ObjectWrapper;

/**
 *
 * Overlay service interface.
 */
public interface OverlayInterface extends IInterface {
    /**
     * Resume event handler.
     */

    void onResume();

    /**
     * Check if back press is handled.
     *
     * @return if back press is handled.
     */

    boolean isBackPressConsumed();

    /**
     * Start handler.
     */

    void onStart();

    /**
     * Sets the on dismiss callback to be executed.
     */

    void setOnDismissCallback(ObjectWrapper callbackFuture);

    /**
     * Stop handler.
     */

    void onStop();

    /**
     * Create handler.
     */

    void onCreate(Bundle bundle);

    /**
     * Back press handler.
     */

    void onBackPressed();

    /**
     * Destroy handler.
     */

    void onDestroy();

    /**
     * Restart handler.
     */

    void onRestart();

    /**
     * Detached from window handler.
     */

    void onDetachedFromWindow();

    /**
     * User leave event handler.
     */

    void onUserLeaveHint();

    /**
     * Pause event handler.
     */

    void onPause();

    /**
     * Activity result event handler.
     */

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Saves instance state to the out bundle.
     */

    void onSaveInstanceState(Bundle outBundle);
}
