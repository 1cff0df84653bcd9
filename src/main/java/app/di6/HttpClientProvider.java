package app.di6;

import core.ClientInterceptor;

import inject.Provider;

import logging.LoggingInterceptor;

public final class HttpClientProvider implements Provider {
    public final int kind;

    /**
     * Only kind matters: 0 yields a ClientInterceptor, any other value a logging interceptor.
     */
    public HttpClientProvider(int kind, Object ignored) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new ClientInterceptor();
            default:
                LoggingInterceptor loggingInterceptor = new LoggingInterceptor(0);
                // Level NONE makes the interceptor present in the chain but silent.
                loggingInterceptor.level = LoggingInterceptor.Level.NONE;
                return loggingInterceptor;
        }
    }
}
