package app.db;

public interface TransactionRunner {

    /**
     * May suspend; returns {@code COROUTINE_SUSPENDED} in that case.
     */
    Object runInTransaction(String type, functions.Function1 block, internal.ContinuationImpl continuation);
}
