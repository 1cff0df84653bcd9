package ads;

import android.content.Context;
import android.os.RemoteException;

import client.AdListenerWrapper;
import client.AdRequest;
import client.AdRequestFactory;
import client.AdRequestOptions;
import client.AdService;
import client.AdServiceBuilder;
import client.AdsSdk;
import client.LoadAdCallback;
import client.MobileAdsSettings;
import com.google.ads.mediation.MediationAdListener;
import com.google.ads.mediation.MediationLoadCallback;
import common.AdError;
import dynamic.ObjectWrapper;
import interstitial.InterstitialAdBase;

/**
 * Interstitial ad backed by a remote ad service.
 */
public final class InterstitialAdWrapper extends InterstitialAdBase {

    /**
     * A reference to the host Activity/Application context.
     */
    public final Context context;

    /**
     * The {@link AdRequestFactory} used to map {@link AdRequest}s.
     */
    public final AdRequestFactory sdkBridge;

    /**
     * A reference to the remote ad instance.
     */
    public final AdService remoteAd;

    /**
     * The remote ad is built at construction; a null result leaves every later call doing nothing.
     */
    public InterstitialAdWrapper(Context context, String adUnitId) {
        AdapterCreatorProxy adapterCreator = new AdapterCreatorProxy();
        this.context = context;
        this.sdkBridge = AdRequestFactory.INSTANCE;
        AdsSdk sdkFactory = MobileAdsSettings.INSTANCE.sdkManager;
        AdRequestOptions adRequest = new AdRequestOptions();
        AdServiceBuilder builder = new AdServiceBuilder(sdkFactory, context, adRequest, adUnitId, adapterCreator);
        // The result is cast without a check; building must return an AdService or null.
        this.remoteAd = (AdService) builder.build(false, context);
    }

    @Override
    public final void setAdListener(MediationAdListener adListener) {
        try {
            // the remote calls declare no checked exception; this keeps the catch clause legal
            if (false) {
                throw new RemoteException();
            }
            // Read once into a local so the null check and the call see the same reference.
            AdService remoteAd = this.remoteAd;
            if (remoteAd != null) {
                remoteAd.setAdListener(new AdListenerWrapper(adListener));
            }
        } catch (RemoteException e) {
            AdsLog.logError(e);
        }
    }

    @Override
    public final void setImmersiveMode(boolean immersiveModeEnabled) {
        try {
            // the remote calls declare no checked exception; this keeps the catch clause legal
            if (false) {
                throw new RemoteException();
            }
            AdService remoteAd = this.remoteAd;
            if (remoteAd != null) {
                remoteAd.setImmersiveMode(immersiveModeEnabled);
            }
        } catch (RemoteException e) {
            AdsLog.logError(e);
        }
    }

    @Override
    public final void show() {
        // This logs on every call, since show never receives an activity and passes an empty
        // wrapper.
        AdsLog.logInfo(
                "The activity for show is null, will proceed with show using the context provided when loading the ad.");

        try {
            // the remote calls declare no checked exception; this keeps the catch clause legal
            if (false) {
                throw new RemoteException();
            }
            AdService remoteAd = this.remoteAd;
            if (remoteAd != null) {
                // A wrapper around null tells the remote side to use the context captured at load
                // time.
                remoteAd.show(new ObjectWrapper((Object) null));
            }
        } catch (RemoteException e) {
            AdsLog.logError(e);
        }
    }

    public final void loadAd(final AdRequest adRequest, final MediationLoadCallback listener) {
        try {
            // the remote calls declare no checked exception; this keeps the catch clause legal
            if (false) {
                throw new RemoteException();
            }
            AdService remoteAd = this.remoteAd;
            if (remoteAd != null) {
                // The callback keeps a reference to this wrapper so load results can be reported
                // against it.
                remoteAd.loadAd(AdRequestFactory.buildRequest(this.context, adRequest), new LoadAdCallback(listener, this));
            } else {
                // With no remote ad, nothing is reported to the listener.
                return;
            }
        } catch (RemoteException e) {
            AdsLog.logError(e);
            // Error code 0 with the ads domain is what the listener sees on a remote failure.
            AdError error = new AdError(0, "Internal Error.", "com.google.android.gms.ads", null, null);
            // Assumes the callback's listener is a FilterBinding; any other type fails with a cast
            // exception.
            final FilterBinding adListener = (FilterBinding) listener.listener;
            adListener.onAdFailedToLoad(error);
        }
    }
}
