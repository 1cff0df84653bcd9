/*
 * Declares two listener registrations, the second paired with an Executor.
 */
package messaging;

import com.google.firebase.messaging.q_2;

import java.util.concurrent.Executor;

public interface MessageListener {
    void addListener(q_2 listener);
    void addExecutorListener(Executor executor, EventHandler listener);
}
