/*
 * Writes a T to an Encoder and names the SerialDescriptor it works with.
 */
package providers;

import kotlinx.serialization.encoding.Encoder;
import app.serialization.SerialDescriptor;

public interface ValueWriter<T>
{
    SerialDescriptor getKey();

    void write(Encoder sink, T value);
}
