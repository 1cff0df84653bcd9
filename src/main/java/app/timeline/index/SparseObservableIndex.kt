package app.timeline.index

import app.state.PropertyNameListener
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.exoplayer2.util.Assertions
import java.io.Serializable
import java.util.Collections
import kotlin.reflect.KProperty

// Used either as a timed index (values: Cue[], keys: LongArray)
// or as an observable value holder (values: current value, keys: change listener).
class SparseObservableIndex : Subtitle {
  @JvmField
  var values: Any? = null

  @JvmField
  var keys: Any? = null

  override fun getEventTime(index: Int): Long {
    // Index must be non-negative and below the key count, checked before reading keys.
    Assertions.checkArgument(index >= 0)
    val keys = this.keys as LongArray
    Assertions.checkArgument(index < keys.size)
    return keys[index]
  }

  override fun getCues(key: Long): List<Cue> {
    // A result of -1 means the key has no entry; an entry equal to Cue.EMPTY is also reported as
    // empty.
    val i = com.google.android.exoplayer2.util.Util.binarySearchFloor(keys as LongArray, key, true, false)
    if (i != -1 && (values as Array<Cue>)[i] !== Cue.EMPTY) {
      return Collections.singletonList((values as Array<Cue>)[i])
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

  override fun getEventTimeCount(): Int {
    return (keys as LongArray).size
  }

  override fun getNextEventTimeIndex(key: Long): Int {
    val keys = this.keys as LongArray
    val index = com.google.android.exoplayer2.util.Util.binarySearchCeil(keys, key, false, false)
    // An index equal to keys.size means the search ran past the end, reported as -1.
    if (index < keys.size) {
      return index
    }
    return -1
  }
}
