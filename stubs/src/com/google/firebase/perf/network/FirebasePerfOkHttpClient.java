/*
 * Stand-in for Firebase Performance's OkHttp hook (not the SDK), written from the app's calls: it
 * runs the call as it is, measuring nothing.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
