/*
 * Returns Dagger's SingleCheck wrapper, which keeps the first value the wrapped provider gives and
 * returns it afterwards.
 */
package app.provider;

import dagger.internal.SingleCheck;
import javax.inject.Provider;

/**
 * Wraps a provider so that its value is made once, without the double-checked lock.
 */
public final class SingleProvider {

    public static <T> Provider<T> of(Provider<T> provider) {
        return SingleCheck.provider(provider);
    }
}
