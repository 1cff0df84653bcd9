/*
 * Each get call creates a SearchAdTemplateMapper from a new SearchNativeAdModelFormatter and a new
 * DependencyInjector built with 11.
 */
package app.di6;

import core.AppModule;
import app.formatter.SearchNativeAdModelFormatter;

import injector.DependencyInjector;

import app.ads3.SearchAdTemplateMapper;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {
    public ServiceProvider(AppModule module, HttpClientProvider httpClient, AnalyticsProvider analytics) {
    }

    @Override
    public final Object get() {
        // Both collaborators are created inside get, so no two returned mappers share a formatter
        // or an injector.
        SearchNativeAdModelFormatter httpClient = new SearchNativeAdModelFormatter();
        DependencyInjector analytics = new DependencyInjector(11);
        return new SearchAdTemplateMapper(httpClient, analytics);
    }
}
