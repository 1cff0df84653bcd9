/*
 * Serves as a query-parameter source that also holds either a lazily built database or a
 * ContextKey, in one field. getDatabase expects a kotlin Lazy there and getHolder expects a
 * ContextKey, so each works only for the matching constructor. The other cast throws
 * ClassCastException. Supported tags are "api" and "v2" followed by whatever getExtraKeys,
 * supplied by subclasses, returns.
 */
package app.bootstrap;

import kotlin.collections.SetsKt;

import app.network.config.ContextKey;

import app.network.config.QueryParams;

import com.valrolio.android.database.ApplicationDatabase;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import connectivity.ConnectivityResolver;

import kotlin.Lazy;

public abstract class BaseDatabaseHolder implements QueryParams {

    // Holds either the lazily created database or the context key passed in.
    public final Serializable lazyDatabase;

    public BaseDatabaseHolder() {
        // Nothing is created here; the database is built on the first getDatabase call through the
        // Lazy.
        lazyDatabase = ConnectivityResolver.lazy(new ServiceProvider(0));
    }

    public BaseDatabaseHolder(ContextKey holder) {
        this.lazyDatabase = holder;
    }

    public ApplicationDatabase getDatabase() {
        return (ApplicationDatabase) ((Lazy) this.lazyDatabase).getValue();
    }

    public abstract Set getExtraKeys();

    @Override
    public Object defaultValue() {
        return null;
    }

    @Override
    public Map getParameters() {
        // Each call returns a new empty mutable map, so callers can fill it without affecting
        // later calls.
        return new LinkedHashMap();
    }

    @Override
    public LinkedHashMap emptyProperties() {
        return new LinkedHashMap();
    }

    @Override
    public LinkedHashSet getSupportedTags() {
        // A LinkedHashSet keeps insertion order and drops repeats. Extras {"v2", "x"} give [api,
        // v2, x].
        LinkedHashSet linkedHashSet = new LinkedHashSet(SetsKt.setOf(new String[]{"api", "v2"}));
        linkedHashSet.addAll(getExtraKeys());
        return linkedHashSet;
    }

    @Override
    public ContextKey getHolder() {
        return (ContextKey) this.lazyDatabase;
    }
}
