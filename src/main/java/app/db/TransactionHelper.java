/*
 * Runs an IndexedLambda(5) block in a transaction of the given type and turns any finished result
 * into Unit.
 */
package app.db;

import app.mappers.IndexedLambda;

/**
 * Helper for {@link TransactionRunner}.
 */
public final class TransactionHelper {

    /**
     * Returns Unit unless the runner suspended.
     */
    public static final Object runTransaction(TransactionRunner transactionRunner, String type, internal.ContinuationImpl continuation) {
        Object runInTransaction = transactionRunner.runInTransaction(type, new IndexedLambda(5), continuation);
        // The suspended marker must pass through unchanged so that the caller suspends too. Any
        // other result, null included, becomes Unit.
        return runInTransaction == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? runInTransaction : lang.Unit.INSTANCE;
    }
}
