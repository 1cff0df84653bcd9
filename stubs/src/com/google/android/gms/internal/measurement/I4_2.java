/*
 * Stand-in for a shrinker-renamed measurement SDK internal (the artifact has its own zz* names),
 * written from app.ioc.ServiceResolver's flag reads: the holder whose supplier b hands the flag set H4_2. The flag value is a guess (off).
 */
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class I4_2 {
    public static final Supplier<H4_2> b = H4_2::new;
}
