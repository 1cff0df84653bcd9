/*
 * Defers building a refresh log message until invoke runs, so the string concatenation costs
 * nothing unless a caller asks for the text.
 */
package app.remotedata;

import kotlin.jvm.functions.Function0;

public final class RefreshResultLogger implements Function0 {

    public final RefreshResult result;
    public final RemoteData.RefreshStatus status;

    public RefreshResultLogger(RefreshResult result, RemoteData.RefreshStatus status) {
        this.result = result;
        this.status = status;
    }

    @Override
    public Object invoke() {
        return "Remote data refresh result: " + this.result + " status: " + this.status;
    }
}
