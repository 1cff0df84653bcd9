/*
 * Binder stub registered under the IUnifiedNativeAdMapper descriptor that keeps a reference to the
 * given a_2 mapper.
 */
package ads;

public final class UnifiedNativeAdMapperWrapper extends ParcelStub {
    public final com.google.ads.mediation.a_2 mapper;

    public UnifiedNativeAdMapperWrapper(com.google.ads.mediation.a_2 mapper) {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
        this.mapper = mapper;
    }
}
