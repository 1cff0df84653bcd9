/*
 * Returns a value chosen by kind. Kind 0 hands back its payload as a ProjectEntity. Every other
 * kind treats the payload as a ServiceLocator and returns its "firebase" entry.
 */
package app.bootstrap;

import java.util.concurrent.Callable;

import app.listing.store.ProjectEntity;

import services.ServiceLocator;

public final class ValueCallable implements Callable {

    public final Object payload;
    public final int kind;

    public ValueCallable(int type, Object obj) {
        this.kind = type;
        this.payload = obj;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0:
                return (ProjectEntity) this.payload;
            // Any non-zero kind lands here, and a payload that is not a ServiceLocator throws
            // ClassCastException on the cast.
            default:
                ServiceLocator serviceLocator = (ServiceLocator) this.payload;
                return serviceLocator.get("firebase");
        }
    }

}
