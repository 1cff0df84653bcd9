/*
 * Abstract base for a failed outcome; each subclass supplies the Throwable behind it.
 */
package app.error;

public abstract class FailureResult {
    public abstract Throwable getThrowable();
}
