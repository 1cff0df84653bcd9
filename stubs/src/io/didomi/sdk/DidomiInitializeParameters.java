/*
 * Stand-in for the consent SDK's DidomiInitializeParameters (not the SDK), written from the app's
 * calls.
 */
package io.didomi.sdk;

public class DidomiInitializeParameters {
    public final String apiKey;
    /**
     * Didomi.initialize in this stub never reads this path and loads no configuration file. The
     * SDK reads its local configuration from the path it names.
     */
    public final String localConfigurationPath;

    public DidomiInitializeParameters(String apiKey, String localConfigurationPath) {
        this.apiKey = apiKey;
        this.localConfigurationPath = localConfigurationPath;
    }
}
