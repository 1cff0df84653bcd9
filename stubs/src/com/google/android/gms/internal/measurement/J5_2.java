/*
 * Stand-in for a shrinker-renamed measurement SDK internal (the artifact has its own zz* names),
 * written from app.ioc.ServiceResolver's flag reads: a flag set read through G5_2.b. The flag value is a guess (off).
 */
package com.google.android.gms.internal.measurement;

public class J5_2 {
    public boolean a() {
        return false;
    }
}
