/*
 * Wraps a Runnable so that its TaskReleaser is called once the task ends, whether the task returns
 * normally or throws.
 */
package app.db;

/**
 * Runs the task and always notifies the releaser afterwards.
 */
public final class ReleasingRunnable implements Runnable {

    public final Runnable task;

    public final TaskReleaser releaser;

    public ReleasingRunnable(Runnable runnable, TaskReleaser releaser) {
        this.task = runnable;
        this.releaser = releaser;
    }

    @Override
    public final void run() {
        Runnable runnable = task;
        TaskReleaser taskReleaser = releaser;
        try {
            runnable.run();
        } finally {
            // Because this runs in finally, an exception from the task still triggers release and
            // then propagates.
            taskReleaser.release();
        }
    }
}
