/*
 * A provider with two behaviours chosen by kind. Kind 0 resolves the API base URL string; any
 * other kind wraps the search DAO from a database provider in a new SearchCache. The app component
 * uses kind 0 with its AppProviders. Nothing is cached, so every get() recomputes its result.
 */
package app.di8;

import app.cache.SearchCache;
import app.database.DatabaseProvider;
import app.database.writers.SearchDao;
import app.di.AppProviders;
import environments.Environment;
import javax.inject.Provider;
import kotlin.NoWhenBranchMatchedException;

public final class BaseUrlProvider implements Provider {

    public final int kind;
    public final Provider target;

    /**
     * The first argument is ignored. The type target must have depends on kind, and a mismatch
     * surfaces as ClassCastException only when get() runs.
     */
    public BaseUrlProvider(Object ignored, Provider target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                    // Runs and tests against the local API server name it in this setting.
                    final String localUrl = System.getProperty("valrolio.api.url");
                    if (localUrl != null) {
                        return localUrl;
                    }
                    final Provider kind = this.target;
                    AppProviders appProviders = (AppProviders) kind;
                    Environment it = AppProviders.resolveSharedRepository((AppBindings) appProviders.getModule1()).settings.environment;
                    if (it == null) {
                        it = Environment.PRODUCTION;
                    }

                    // Ordinal 0 gives the first URL and ordinal 1 gives the second. An environment
                    // with any other ordinal throws NoWhenBranchMatchedException, so a new enum
                    // value needs a case here.
                    switch (it.ordinal()) {
                        case 0:
                            return "https://prod.example";

                        case 1:
                            return "https://test.example";

                        default:
                            throw new NoWhenBranchMatchedException();
                    }
            default:
                    final Provider kind1 = this.target;
                    DatabaseProvider databaseProvider = (DatabaseProvider) kind1;
                    SearchDao searchDao = (SearchDao) databaseProvider.get();
                    return new SearchCache(searchDao);
        }
    }
}
