/*
 * Final generic subclass of BaseProvider that adds no members of its own.
 */
package providers;

import serialization.BaseProvider;

public final class ProviderHolder<T> extends BaseProvider<T>
{

}
