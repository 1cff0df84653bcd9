/*
 * Stand-in for a lazily made value of the push SDK (not the SDK), written from the app's calls:
 * a() makes the value on first use and then returns the same one.
 */
package com.urbanairship;

import java.util.function.Supplier;

public class a_2 {
    private Supplier<?> maker;
    private Object value;

    public a_2(Supplier<?> maker) {
        this.maker = maker;
    }

    public synchronized Object a() {
        if (maker != null) {
            value = maker.get();
            maker = null;
        }
        return value;
    }
}
