/*
 * Pairs the consent SDK's purpose and vendor sets.
 */
package s3

import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor

/**
 * The purposes and vendors a consent question is about. The empty state (built with 0) stands for
 * an SDK that is not ready.
 */
class ConsentState(val purposes: Set<Purpose>, val vendors: Set<Vendor>) {

    /**
     * The argument is not read, so any value gives empty sets.
     */
    constructor(empty: Int) : this(emptySet(), emptySet())
}
