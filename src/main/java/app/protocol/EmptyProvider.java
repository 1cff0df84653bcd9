/*
 * A single shared Function0 whose invoke returns Kotlin's shared empty list, so callers needing a
 * supplier of an empty result can reuse one instance.
 */
package app.protocol;

import headers.ClassHeader;

import kotlin.collections.EmptyList;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class EmptyProvider implements Function0 {
    public static final EmptyProvider instance = new EmptyProvider();

    @Override
    public Object invoke() {
        Set<ClassHeader.Kind> kinds = KindRegistry.kinds;
        return EmptyList.INSTANCE;
    }
}
