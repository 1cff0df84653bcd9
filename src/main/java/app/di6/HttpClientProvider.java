/*
 * Returns one of two new objects chosen by kind: a SearchNativeAdModelFormatter for kind 0, or an
 * HttpLoggingInterceptor for any other value.
 */
package app.di6;

import app.formatter.SearchNativeAdModelFormatter;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientProvider implements Provider {
    public final int kind;

    public HttpClientProvider(int kind, Object ignored) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new SearchNativeAdModelFormatter();
            default:
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // With level NONE the interceptor logs nothing, so every nonzero kind yields a
                // silent interceptor.
                loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
                return loggingInterceptor;
        }
    }
}
