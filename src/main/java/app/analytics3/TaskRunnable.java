/*
 * Carries one of three background jobs, chosen by kind at construction, and reuses four untyped
 * fields whose meaning depends on kind. Kind 0 reads a named asset through the Android context and
 * reports the text or an error to a LoadCallback. Kind 1 builds a query from the holder's
 * component and posts a RequestTask. Any other kind asks the connected UploadService for upload
 * batches while holding the monitor of a shared AtomicReference.
 */
package app.analytics3;

import android.content.Context;
import android.os.RemoteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics4.AppComponent;
import analytics4.BatchCallback;
import analytics4.BatchRequest;
import analytics4.ComponentHolder;
import analytics4.Query;
import analytics4.RequestTask;
import analytics4.SessionManager;
import analytics4.UploadService;
import app.core.MessagingConfig;
import app.injection.Preconditions;
import logging.Logger;
import app.mappers.ApiHub;

public final class TaskRunnable implements Runnable {
    // 0: load a default asset file, 1: post a request task, 2: fetch upload batches
    public final int kind;
    public Object source;
    public Object holder;
    public Serializable name;
    public Object tag;

    /**
     * Leaves every field null. Before run, callers must set tag to a SessionManager, name to an
     * AtomicReference, holder to a Query and source to a BatchRequest, or the casts in the default
     * branch fail.
     */
    public TaskRunnable() {
        this.kind = 2;
    }

    /**
     * Kind 0 layout: source is the loader, tag is a label used only in the warning, name is the
     * asset file name, and holder is the callback.
     */
    public TaskRunnable(AssetLoader assetLoader, String src, String fileName,
                        LoadCallback passedCallback){
        this.kind = 0;
        this.source = assetLoader;
        this.tag = src;
        this.name = fileName;
        this.holder = passedCallback;
    }

    /**
     * Kind 1 layout: source is the component holder, holder is the reference handed to
     * RequestTask, and tag and name are its two string arguments.
     */
    public TaskRunnable(ComponentHolder componentHolder, AtomicReference atomicReference, String scionBaseUrl,
                        String string) {
        this.kind = 1;
        this.source = componentHolder;
        this.holder = atomicReference;
        this.tag = scionBaseUrl;
        this.name = string;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AssetLoader client = (AssetLoader) this.source;

                Logger.log(2);
                LoadCallback conn = (LoadCallback) this.holder;
                String dat = (String) this.name;

                String path = dat;
                // A missing file name goes straight to the callback's error path with the same (0,
                // 2) code used for read failures.
                if (path == null) {
                    Logger.log(2);
                    conn.onError(0, 2);
                    return;
                }
                try {
                    // AssetManager.open throws IOException for a file that is absent, which lands
                    // in the catch below.
                    InputStream inputStream = ((Context) client.contextSource.context).getAssets().open(path);
                    if (inputStream != null) {
                        String tttre = AssetLoader.readStream(inputStream);
                        conn.onSuccess(tttre);
                    } else {
                        conn.onError(0, 2);
                    }
                } catch (IOException e) {
                    ApiHub.logWarning("Default asset file not found. " + (String) this.tag + ". Filename: " + path);
                    conn.onError(0, 2);
                }
                return;
            }
            case 1: {
                SessionManager sessionManager = MessagingConfig.prepareQuery((AppComponent) ((ComponentHolder) this.source).component);
                Query query = sessionManager.buildQuery(false);
                sessionManager.post(new RequestTask(sessionManager, (AtomicReference) this.holder,
                        (String) this.tag, (String) this.name, query));
                return;
            }
            default: {
                SessionManager sessionManager = (SessionManager) this.tag;
                AtomicReference holdery_bro = (AtomicReference) this.name;
                Query source = (Query) this.holder;
                BatchRequest request = (BatchRequest) this.source;
                AtomicReference atomicReference = holdery_bro;
                // Holding this monitor lets notifyAll below run legally and pairs the call with
                // any thread waiting on the same reference that BatchCallback receives.
                synchronized (atomicReference) {
                    try {
                        UploadService uploadService = sessionManager.service;
                        // Without a bound service, nothing is requested and only a warning is
                        // logged.
                        if (uploadService == null) {
                            sessionManager.logger().log.warn("[sgtm] Failed to get upload batches; not connected to service");
                        } else {
                            Preconditions.checkNotNull(source);
                            BatchCallback batchCallback = new BatchCallback(atomicReference);
                            uploadService.uploadBatches(source, request, batchCallback);
                            sessionManager.refresh();
                        }
                    } catch (RemoteException e) {
                        sessionManager.logger().log.error((Object) e, "[sgtm] Failed to get upload batches; remote exception");
                        // Wakes waiters on the reference after the remote call fails.
                        atomicReference.notifyAll();
                    }
                }
                return;
            }
        }
    }
}
