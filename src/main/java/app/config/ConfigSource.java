package app.config;

/**
 * The configuration module the root component passes to its providers.
 */
public final class ConfigSource {
}
