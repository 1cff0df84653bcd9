/*
 * Writes an object as an empty composite structure, and reads it back by requiring that the
 * decoder reports no element before returning the stored instance.
 */
package serialization

import kotlinx.serialization.SerializationException
import tasks.ObjectDescriptorTask

/**
 * Serializes a single object instance as an empty structure.
 */
class ObjectSerializer<T : Any>(val objectInstance: Unit) : Hh.c_2<T> {

  val descriptor: Jh.e_2 by lazy(LazyThreadSafetyMode.PUBLICATION, ObjectDescriptorTask(2, this))

  override fun a(): Jh.e_2 = descriptor

  override fun b(encoder: Kh.d_2, value: T) {
    val serialDescriptor = a()
    encoder.b(serialDescriptor).c(serialDescriptor)
  }

  override fun c(decoder: Kh.c_2): T {
    val serialDescriptor = a()
    val composite = decoder.b(serialDescriptor)
    // Any index other than -1 throws SerializationException, so input that contains any element is
    // rejected.
    loop@ do {
      val index = composite.e(serialDescriptor)
      when (index) {
        -1 -> {
          break@loop
        }
        else -> {
          throw SerializationException(
            "Unexpected index $index"
          )
        }
      }
    } while (true)
    composite.c(serialDescriptor)
    return objectInstance as T
  }
}
