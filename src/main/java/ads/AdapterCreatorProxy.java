package ads;

/**
 * Proxy for the adapter creator interface.
 */
public final class AdapterCreatorProxy extends DescriptorBinderProxy {
    static {
        // created only for the side effects of its construction
        new AdapterLoader();
    }

    public AdapterCreatorProxy() {
        super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }
}
