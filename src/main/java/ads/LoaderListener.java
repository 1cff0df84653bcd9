/*
 * Binder interface for driving a remote loader. Every call except setCallback passes its target as
 * an ObjectWrapper; setSetting adds an int, loadSignals adds a SignalKey, and setCallback
 * registers a BinderInterface listener.
 */
package ads;

import android.os.IInterface;

public interface LoaderListener extends IInterface {
    void destroy(wrapper.ObjectWrapper objectWrapper);

    void pause(wrapper.ObjectWrapper objectWrapper);

    void initialize(wrapper.ObjectWrapper objectWrapper);

    void setSetting(wrapper.ObjectWrapper objectWrapper, int value);

    void loadSignals(wrapper.ObjectWrapper objectWrapper, SignalKey signalKey);

    void show(wrapper.ObjectWrapper objectWrapper);

    void stop(wrapper.ObjectWrapper objectWrapper);

    void start(wrapper.ObjectWrapper objectWrapper);

    void setCallback(wrapper.BinderInterface listener);
}
