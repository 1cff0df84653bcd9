/*
 * Answers binder transactions for a native ad by reading fields of the mapper held by
 * UnifiedNativeAdMapperWrapper. dispatchTransaction switches on the transaction code, writes a
 * no-exception header into the reply, then writes the single value for that code, and returns
 * true. Codes that read the mapper cast this to UnifiedNativeAdMapperWrapper, so they throw
 * ClassCastException on any other subclass. Images, the icon and the ad object are rewrapped as
 * ImageBinder or ObjectWrapper so they travel as interfaces. Codes 20 to 22 instead read wrapped
 * arguments from the request.
 */
package ads;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ParcelStub extends BinderBase {
    /**
     * i10 is the transaction code, parcel the request and parcel2 the reply. In every handled case
     * writeNoException comes before the value, so the caller reads the header first and the value
     * second.
     */
    @Override
    public final boolean dispatchTransaction(int i10, Parcel parcel, Parcel parcel2) {
        ArrayList arrayList;
        switch (i10) {
            case 2:
                // Text fields are written as stored, so a null headline, body, call to action,
                // advertiser, store or price reaches the caller as a null string.
                String headline = ((UnifiedNativeAdMapperWrapper) this).mapper.headline;
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 3:
                ArrayList images = ((UnifiedNativeAdMapperWrapper) this).mapper.images;
                arrayList = new ArrayList();
                // A null image list sends an empty list rather than null. Each NativeImage becomes
                // an ImageBinder that copies its drawable, uri, scale, width and height, so two
                // images give a two-element list.
                if (images != null) {
                    for (nativead.NativeImage image : (ArrayList<nativead.NativeImage>) images) {
                        arrayList.add(new ImageBinder(image.getDrawable(), image.getUri(), image.getScale(), image.getWidth(), image.getHeight()));
                    }
                }
                parcel2.writeNoException();
                parcel2.writeList(arrayList);
                return true;
            case 4:
                String body = ((UnifiedNativeAdMapperWrapper) this).mapper.body;
                parcel2.writeNoException();
                parcel2.writeString(body);
                return true;
            case 5:
                NativeAdImageWrapper icon = ((UnifiedNativeAdMapperWrapper) this).mapper.icon;
                // A null icon is sent as a null interface. Otherwise the icon's fields go into a
                // new ImageBinder of the same shape as the image list entries.
                IInterface iconBinder = icon != null ? new ImageBinder(icon.drawable, icon.uri, icon.scale, icon.width, icon.height) : null;
                parcel2.writeNoException();
                ParcelUtil.writeStrongInterface(parcel2, iconBinder);
                return true;
            case 6:
                String callToAction = ((UnifiedNativeAdMapperWrapper) this).mapper.callToAction;
                parcel2.writeNoException();
                parcel2.writeString(callToAction);
                return true;
            case 7:
                String advertiser = ((UnifiedNativeAdMapperWrapper) this).mapper.advertiser;
                parcel2.writeNoException();
                parcel2.writeString(advertiser);
                return true;
            case 8:
                Double starRating = ((UnifiedNativeAdMapperWrapper) this).mapper.starRating;
                // A primitive double can't carry null, so -1.0 marks a missing rating: a rating of
                // 4.5 is sent as 4.5, and a null rating as -1.0.
                double starValue = -1.0d;
                if (starRating != null) {
                    starValue = starRating.doubleValue();
                }
                parcel2.writeNoException();
                parcel2.writeDouble(starValue);
                return true;
            case 9:
                String store = ((UnifiedNativeAdMapperWrapper) this).mapper.store;
                parcel2.writeNoException();
                parcel2.writeString(store);
                return true;
            case 10:
                String price = ((UnifiedNativeAdMapperWrapper) this).mapper.price;
                parcel2.writeNoException();
                parcel2.writeString(price);
                return true;
            case 11:
                adcore.VideoStateHolder videoController = ((UnifiedNativeAdMapperWrapper) this).mapper.videoController;
                IInterface controller = null;
                // The controller is read while holding the holder's lock object. A null holder
                // leaves controller null, which is sent as a null interface.
                if (videoController != null) {
                    Object obj = videoController.lock;
                    synchronized (obj) {
                        controller = videoController.controller;
                    }
                }
                parcel2.writeNoException();
                ParcelUtil.writeStrongInterface(parcel2, controller);
                return true;
            case 12:
                // Codes 12, 13 and 14 each reply with a null binder after the header.
                parcel2.writeNoException();
                parcel2.writeStrongBinder(null);
                return true;
            case 13:
                parcel2.writeNoException();
                parcel2.writeStrongBinder(null);
                return true;
            case 14:
                parcel2.writeNoException();
                parcel2.writeStrongBinder(null);
                return true;
            case 15:
                Object adObject = ((UnifiedNativeAdMapperWrapper) this).mapper.adObject;
                // The raw ad object is wrapped in an ObjectWrapper so it crosses as an interface;
                // a null object is sent as null.
                IInterface wrapped = adObject != null ? new wrapper.ObjectWrapper<>(adObject) : null;
                parcel2.writeNoException();
                ParcelUtil.writeStrongInterface(parcel2, wrapped);
                return true;
            case 16:
                Bundle extras = ((UnifiedNativeAdMapperWrapper) this).mapper.extras;
                parcel2.writeNoException();
                ParcelUtil.writeReturnParcelable(parcel2, extras);
                return true;
            case 17:
                boolean overrideImpression = ((UnifiedNativeAdMapperWrapper) this).mapper.overrideImpressionRecording;
                parcel2.writeNoException();
                // Booleans travel as ints, 1 for true and 0 for false.
                parcel2.writeInt(overrideImpression ? 1 : 0);
                return true;
            case 18:
                boolean overrideClick = ((UnifiedNativeAdMapperWrapper) this).mapper.overrideClickHandling;
                parcel2.writeNoException();
                parcel2.writeInt(overrideClick ? 1 : 0);
                return true;
            case 19:
                parcel2.writeNoException();
                return true;
            case 20:
                wrapper.BinderInterface clickWrapper = wrapper.BinderInterface.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                View clickedView = (View) wrapper.ObjectWrapper.unwrap(clickWrapper);
                parcel2.writeNoException();
                return true;
            case 21:
                // Three wrappers are read in a fixed order: the view, then the clickable map, then
                // the non-clickable map. The caller must write them in that order.
                wrapper.BinderInterface viewWrapper = wrapper.BinderInterface.Stub.asInterface(parcel.readStrongBinder());
                wrapper.BinderInterface clickableWrapper = wrapper.BinderInterface.Stub.asInterface(parcel.readStrongBinder());
                wrapper.BinderInterface nonClickableWrapper = wrapper.BinderInterface.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                // The unwrapped objects are cast without checks, so a wrapper holding another type
                // throws ClassCastException here.
                HashMap hashMap = (HashMap) wrapper.ObjectWrapper.unwrap(clickableWrapper);
                HashMap hashMap2 = (HashMap) wrapper.ObjectWrapper.unwrap(nonClickableWrapper);
                View view = (View) wrapper.ObjectWrapper.unwrap(viewWrapper);
                // view tracking is unavailable here; both of these cases end in a NullPointerException
                if (view instanceof nativead.AdContainerView) {
                    throw null;
                }
                // bindings is looked up by the view object itself.
                if ((nativead.AdViewBinding) nativead.AdViewBinding.bindings.get(view) != null) {
                    throw null;
                }
                // The header is written only when the view is not an AdContainerView and has no
                // entry in bindings.
                parcel2.writeNoException();
                return true;
            case 22:
                wrapper.BinderInterface untrackWrapper = wrapper.BinderInterface.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                View untrackedView = (View) wrapper.ObjectWrapper.unwrap(untrackWrapper);
                parcel2.writeNoException();
                return true;
            case 23:
                parcel2.writeNoException();
                // Codes 23, 24 and 25 each reply with 0.0f.
                parcel2.writeFloat(0.0f);
                return true;
            case 24:
                parcel2.writeNoException();
                parcel2.writeFloat(0.0f);
                return true;
            case 25:
                parcel2.writeNoException();
                parcel2.writeFloat(0.0f);
                return true;
            default:
                // An unknown code writes nothing and returns false.
                return false;
        }
    }

    public ParcelStub(String str) {
        super(str);
    }
}
