/*
 * Records the processor count, then passes a kind-0 TaskSupplier to A4.a_2.n and keeps the result.
 * processorCount is set first because that supplier reads it.
 */
package app.tasks2;

import E7.e_2;

import com.valrolio.android.ValroLioApp;

public final class ExecutorHolder {
    public e_2 reference;
    public final int processorCount;

    public ExecutorHolder(ValroLioApp valroLioApp) {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        this.processorCount = availableProcessors;
        this.reference = (e_2) A4.a_2.n(new TaskSupplier(0, this));
    }
}
