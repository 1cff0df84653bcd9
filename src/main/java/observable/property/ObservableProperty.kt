/*
 * Holds a nullable value behind delegate-style getValue and setValue, calling the overridable
 * beforeChange hook before each assignment. The no-argument constructor always throws, so
 * subclasses must use the Int constructor.
 */
package observable.property

import kotlin.reflect.KProperty

public abstract class ObservableProperty<V> {
  public var value: V? = null

  public constructor() {
    throw NullPointerException()
  }

  public constructor(marker: Int)

  public open fun beforeChange(property: KProperty<*>) {}

  public fun getValue(property: KProperty<*>, thisRef: Any?): V? =
    value

  public fun setValue(property: KProperty<*>, value: V?) {
    beforeChange(property)
    this.value = value
  }

  override fun toString(): String =
    "ObservableProperty(value=$value)"
}
