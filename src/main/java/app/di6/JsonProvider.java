package app.di6;

import app.ads3.SearchUtilsKt;

import app.remote.api.RemoteConfigInitializer;

import javax.inject.Provider;

public final class JsonProvider implements Provider {
    public final int kind;

    /**
     * The second argument is not stored; kind 0 selects search utilities, anything else the remote
     * config initializer.
     */
    public JsonProvider(int kind, Object ignored) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The search utilities are top-level functions: their file class has no instance.
                return SearchUtilsKt.class;
            default:
                return new RemoteConfigInitializer();
        }
    }
}
