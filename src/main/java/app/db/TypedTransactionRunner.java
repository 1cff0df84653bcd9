/*
 * Subtype of TransactionRunner that adds a type parameter and no members.
 */
package app.db;

public interface TypedTransactionRunner<T> extends TransactionRunner {
}
