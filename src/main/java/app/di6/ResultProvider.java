/*
 * Builds a new ResultHandler on each get call, after first pulling a ResultService from the
 * injected resolver and passing the ServiceRegistry held in the config's argument to
 * AppProviders.resolveRegisteredService.
 */
package app.di6;

import core.AppModule;

import app.di.AppProviders;

import app.di8.ServiceRegistry;

import javax.inject.Provider;

import result.ResultHandler;
import result.ResultService;

public final class ResultProvider implements Provider {
    public final ServiceResolver dependency;
    public final AppProviders config;

    public ResultProvider(AppModule module, ServiceResolver dependency, AppProviders config) {
        this.dependency = dependency;
        this.config = config;
    }

    @Override
    public final Object get() {
        ResultService service = (ResultService) this.dependency.get();
        // The cast throws ClassCastException if config.argument holds anything other than a
        // ServiceRegistry, and that happens before the handler is created.
        ServiceRegistry factory = (ServiceRegistry) this.config.argument;
        AppProviders.resolveRegisteredService(factory);
        ResultHandler helper = new ResultHandler();
        return helper;
    }
}
