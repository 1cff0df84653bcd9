/*
 * One class that takes several roles chosen by kind, each constructor storing a different object
 * in delegate. forwardEvent treats delegate as an EventProxy, onSettingsLoaded as a SettingsTask,
 * and toString returns it as a String when kind is 7. Each method casts delegate to the type its
 * role expects, so calling a method on an instance built for another role throws
 * ClassCastException.
 */
package crash.reporting;

import app.analytics4.EventListener;

import remote.EventProxy;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import startup.SettingsTask;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdRequestBuilder;
import shortcuts.ShortcutCache;

public final class StartupSettingsHandler implements common.Callback, EventListener, com.google.android.gms.tasks.Continuation {

    // Selects the role of this instance and so what the delegate holds.
    public final int kind;
    /**
     * Its type depends on the constructor: an AtomicBoolean for kind 0, the builder for kind 2, a
     * new TaskCompletionSource for kind 4, or whatever object the caller passes.
     */
    public final Object delegate;

    public StartupSettingsHandler() {
        this.kind = 4;
        this.delegate = new TaskCompletionSource();
    }

    public StartupSettingsHandler(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public StartupSettingsHandler(AdRequestBuilder builder, ShortcutCache shortcutCache) {
        this.kind = 2;
        this.delegate = builder;
    }

    public StartupSettingsHandler(boolean isPapsAvailable) {
        this.kind = 0;
        this.delegate = new AtomicBoolean(isPapsAvailable);
    }

    @Override
    public final void forwardEvent(long time, Bundle bundle, String origin, String name) {
        try {
            ((EventProxy) this.delegate).onEvent(time, bundle, origin, name);
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown unchecked with the original as its cause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final com.google.android.gms.tasks.Task onSettingsLoaded(Object obj) {
        // With null settings no cached reports are sent, but a completed task is still returned so
        // the startup chain continues.
        if (((settings.AppSettings) obj) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }
        SettingsTask settingsTask = (SettingsTask) this.delegate;
        // The controller is prepared before its sender, worker and completion fields are used
        // below.
        firebase.installation.ReportController.prepare((firebase.installation.ReportController) settingsTask.controller);
        firebase.installation.ReportController controller = (firebase.installation.ReportController) settingsTask.controller;
        // Cached reports are sent on the worker's executor, then completion is set so anything
        // waiting on it can proceed.
        controller.reportSender.send(null, controller.worker.executor);
        controller.completion.setResult(null);
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only kind 7 stores a String delegate; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 7:
                return (String) this.delegate;
            default:
                return super.toString();
        }
    }
}
