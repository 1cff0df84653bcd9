package providers;

import codec.ValueSink;
import app.serialization.SerialDescriptor;

/**
 * Writes a T into a ValueSink under the descriptor from getKey.
 */
public interface ValueWriter<T>
{
    SerialDescriptor getKey();

    void write(ValueSink sink, T value);
}
