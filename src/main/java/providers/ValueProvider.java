package providers;

import codec.ValueReader;
import app.serialization.SerialDescriptor;

/**
 * Reads a T from a ValueReader; getKey names its serial descriptor.
 */
public interface ValueProvider<T>
{
    SerialDescriptor getKey();

    T provide(ValueReader reader);
}
