/*
 * Holds an image loader, an analytics tracker (stored as reporting) and a search-ad template
 * mapper in final fields set once by the constructor, so the three can be handed around as one
 * object.
 */
package app.callbacks3;

import app.ads3.SearchAdTemplateMapper;
import app.analytics.AnalyticsTracker;
import app.imageloading.ImageLoader;

public final class ServiceBundle {

    public final ImageLoader imageLoader;
    public final AnalyticsTracker reporting;
    public final SearchAdTemplateMapper templateMapper;

    public ServiceBundle(ImageLoader imageLoader, AnalyticsTracker analyticsTracker, SearchAdTemplateMapper searchAdTemplateMapper) {
        this.imageLoader = imageLoader;
        this.reporting = analyticsTracker;
        this.templateMapper = searchAdTemplateMapper;
    }

}
