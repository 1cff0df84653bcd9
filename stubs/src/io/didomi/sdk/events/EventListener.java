/*
 * Stand-in for the consent SDK's EventListener (not the SDK), written from the app's calls: a base
 * class whose callbacks do nothing until a subclass overrides them.
 */
package io.didomi.sdk.events;

import io.didomi.sdk.functionalinterfaces.DidomiEventListener;

public class EventListener implements DidomiEventListener {
}
