/*
 * Constants only, with no state or methods; bindings refer to these ids by value.
 */
package com.valrolio.android;

/**
 * The binding variable ids that the data binding compiler generates for the app module; the
 * bindings name only _all (any property of an observed object changed).
 */
public class BR {
  public static final int _all = 0;
}
