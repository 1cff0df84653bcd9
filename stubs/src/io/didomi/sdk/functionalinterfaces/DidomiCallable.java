/*
 * Stand-in for the consent SDK's DidomiCallable (not the SDK), written from the app's calls.
 */
package io.didomi.sdk.functionalinterfaces;

public interface DidomiCallable {
    void call() throws Exception;
}
