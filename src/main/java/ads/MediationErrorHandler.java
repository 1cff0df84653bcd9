/*
 * Logs a mediation adapter's load failure with the adapter class name, code, message and domain.
 * It then reports the failure to the listener three ways: the whole error as a parcel, then code
 * with message, then code alone.
 */
package ads;

import android.os.RemoteException;

public final class MediationErrorHandler implements mediation.MediationLoadCallback {
    public final CoOwnershipBinding listener;
    public final mediation.MediationAdapter adapter;

    public MediationErrorHandler(final CoOwnershipBinding listener, final mediation.MediationAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public final void onFailure(final adcore.AdFailure error) {
        final CoOwnershipBinding listener = this.listener;
        try {
            // getCanonicalName is null for an anonymous or local adapter class, and string
            // concatenation then prints the word null.
            final String canonicalName = this.adapter.getClass().getCanonicalName();
            final int code = error.code;
            final String message = error.message;
            AdsLog.info(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + error.domain);
            listener.reportError(error.toParcel());
            listener.reportErrorMessage(code, message);
            listener.reportErrorCode(code);
        } catch (final RemoteException ex) {
            AdsLog.error("", ex);
        }
    }
}
