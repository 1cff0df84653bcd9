package app.timeline.index

import app.state.PropertyNameListener
import java.io.Serializable
import java.util.Collections
import kotlin.reflect.KProperty

// Used either as a timed index (values: P5.a_2[], keys: LongArray)
// or as an observable value holder (values: current value, keys: change listener).
class SparseObservableIndex : P5.f_2 {
  @JvmField
  var values: Any? = null

  @JvmField
  var keys: Serializable? = null

  override fun E(index: Int): Long {
    // Index must be non-negative and below the key count, checked before reading keys.
    B6.b_2.d(index >= 0)
    val keys = this.keys as LongArray
    B6.b_2.d(index < keys.size)
    return keys[index]
  }

  override fun Q(key: Long): List<P5.a_2> {
    // A result of -1 means the key has no entry; an entry equal to P5.a_2.r is also reported as
    // empty.
    val i = com.google.android.exoplayer2.util.Util.e(keys as LongArray, key, false)
    if (i != -1 && (values as Array<P5.a_2>)[i] !== P5.a_2.r) {
      return Collections.singletonList((values as Array<P5.a_2>)[i])
    }
    return Collections.emptyList()
  }

  fun getValue(property: KProperty<*>): Any? {
    return values
  }

  fun setValue(property: KProperty<*>, value: Any?) {
    // Listeners fire only when the value actually changes, so assigning an equal value notifies
    // nobody.
    if (values != value) {
      values = value
      // In holder mode keys stores the change listener, which may be null, in which case the value
      // is set silently.
      val listener = keys as PropertyNameListener?
      if (listener != null) {
        listener.invoke(property.name)
      }
    }
  }

  override fun c0(): Int {
    return (keys as LongArray).size
  }

  override fun u(key: Long): Int {
    val keys = this.keys as LongArray
    val index = com.google.android.exoplayer2.util.Util.b(keys, key, false)
    // An index equal to keys.size means the search ran past the end, reported as -1.
    if (index < keys.size) {
      return index
    }
    return -1
  }
}
