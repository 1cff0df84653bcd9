/*
 * Holds five collaborators (settings, a networking holder, a clock, preference storage and a
 * message type factory) as final public fields set once in the constructor, so they travel
 * together as one value.
 */
package app.di2;

import fonts.Clock;

import messaging.MessageTypeFactory;

import prefs.PreferenceStorage;

import settings.SettingsProvider;

import networking.GslNetworkingHolder;

public final class DependencyBundle {
    public final Clock clock;
    public final PreferenceStorage dispatcher;
    public final MessageTypeFactory storage;
    public final SettingsProvider settings;
    public final GslNetworkingHolder repository;

    /**
     * Each argument is stored by its type, not its parameter name: the Clock named storage goes to
     * clock, the PreferenceStorage to dispatcher, and the MessageTypeFactory to storage.
     */
    public DependencyBundle(SettingsProvider settingsProvider, GslNetworkingHolder repository, Clock storage, PreferenceStorage analyticsProvider, MessageTypeFactory messageTypeFactory) {
        this.settings = settingsProvider;
        this.repository = repository;
        this.clock = storage;
        this.dispatcher = analyticsProvider;
        this.storage = messageTypeFactory;
    }
}
