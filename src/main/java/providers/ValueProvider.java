/*
 * Reads a T from a Decoder and names the SerialDescriptor it works with.
 */
package providers;

import kotlinx.serialization.encoding.Decoder;
import app.serialization.SerialDescriptor;

public interface ValueProvider<T>
{
    SerialDescriptor getKey();

    T provide(Decoder reader);
}
