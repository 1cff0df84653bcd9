package app.timing2;

import android.app.Application;

/**
 * Activity lifecycle callbacks that can be registered on a {@link TickerController}.
 */
public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks { }
