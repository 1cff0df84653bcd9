package app.sync2;

import persisted.InstallationEntry;

/**
 * Reacts to the state of an installation entry or to an error that occurred while reading it.
 */
public interface StatusHandler {

    /**
     * Inspects the status of the installation entry and propagates it accordingly.
     *
     * @param installationEntry The {@link InstallationEntry} to inspect.
     * @return Whether this handler delivered a result for the entry.
     */
    boolean handleStatus(InstallationEntry installationEntry);

    /**
     * Propagates a given exception to the listener, if this handler cares about it.
     *
     * @param exception The encountered {@link Exception}.
     * @return Whether the exception was handled.
     */
    boolean handleException(Exception exception);
}
