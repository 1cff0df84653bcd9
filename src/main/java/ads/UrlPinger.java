/*
 * Sends a single ping request to a URL and reports success only for a 2xx response code. Every
 * other outcome is logged as a warning and yields false instead of throwing.
 */
package ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import client.ClientRegistry;

public final class UrlPinger {

    public final boolean pingUrl(final String url) {
        boolean success = false;
        try {
            HttpURLConnection connection;
            AdsLog.logDebugChunks("Pinging URL: " + url);
            // A malformed URL throws MalformedURLException, an IOException, and a non-HTTP scheme
            // fails the cast with a RuntimeException; both are caught below and logged.
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            try {
                ClientUtilities utilities = ClientRegistry.instance.utilities;
                // Connect and read timeouts are 60 seconds each; redirects are followed and caches
                // are bypassed so the ping is not answered from a cache.
                connection.setConnectTimeout(60000);
                connection.setInstanceFollowRedirects(true);
                connection.setReadTimeout(60000);
                connection.setUseCaches(false);
                // the shared lock is taken around each stage of the request
                synchronized (SharedLock.LOCK) {
                }
                new ArrayList<>();
                synchronized (SharedLock.LOCK) {
                }
                // getResponseCode performs the request; e.g. 204 counts as success, while 404 or
                // 500 is logged and the method returns false.
                int responseCode = connection.getResponseCode();
                synchronized (SharedLock.LOCK) {
                }
                if (responseCode >= 200 && responseCode < 300) {
                    success = true;
                } else {
                    AdsLog.logWarningChunks(
                            "Received non-success response code " + responseCode + " from pinging URL: " + url);
                }
            } finally {
                // disconnect runs in finally so the connection is released even when reading the
                // response throws.
                connection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            AdsLog.logWarningChunks("Error while parsing ping URL: " + url + ". " + e.getMessage());
        } catch (IOException | RuntimeException e) {
            AdsLog.logWarningChunks("Error while pinging URL: " + url + ". " + e.getMessage());
        }
        return success;
    }
}
