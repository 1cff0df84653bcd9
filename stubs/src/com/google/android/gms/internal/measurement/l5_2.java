/*
 * Stand-in for a shrinker-renamed measurement SDK internal (the artifact has its own zz* names),
 * written from app.ioc.ServiceResolver's flag reads: a flag set read through m5_2.b. The flag value is a guess (off).
 */
package com.google.android.gms.internal.measurement;

public class l5_2 {
    public boolean n() {
        return false;
    }
}
