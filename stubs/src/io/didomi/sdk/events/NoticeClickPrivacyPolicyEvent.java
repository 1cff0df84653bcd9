/*
 * Stand-in for an event class of the consent SDK (not the SDK), written from the app's calls.
 */
package io.didomi.sdk.events;

public class NoticeClickPrivacyPolicyEvent {
}
