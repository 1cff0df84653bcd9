/*
 * Describes a class-like structure whose element names are filled in order through addElement;
 * once the last slot is filled, a name-to-index map is built and used for all name lookups. Child
 * serializers, type-parameter descriptors and the hash code are each computed lazily, at most once
 * per published value, by supplier objects on first access. Equality requires the same name, the
 * same type-parameter descriptors, the same count, and matching element descriptors at every
 * index.
 */
package serialization

import app.inapp.display.MappingFunction
import suppliers.ChildSerializersSupplier
import app.dispatch.StateTask
import java.lang.annotation.Annotation

/**
 * Descriptor whose element names are registered one by one through [addElement].
 */
open class ClassDescriptor(val serialName: String,
                           val generatedSerializer: Lh.y_2<*>?,
                           val elementsCount: Int) : Jh.e_2, Lh.k {

  override fun f(): Jh.i_2 = Jh.j_2.a_2.a
  /**
   * Starts at -1 so the first addElement writes slot 0; calling addElement more than elementsCount
   * times throws an out-of-bounds exception.
   */
  var position = -1
  /**
   * Holds a placeholder until addElement fills the slot, so k() returns the placeholder for slots
   * not yet added.
   */
  val elementNames = Array(elementsCount) { "[UNINITIALIZED]" }
  val elementAnnotations = arrayOfNulls<List<Annotation>?>(elementsCount)
  val elementOptional = BooleanArray(elementsCount)

  /**
   * Stays empty until all elementsCount names are added, so i() returns -3 and a() is empty before
   * then.
   */
  var indexMap: Map<String, Int> = emptyMap()

  /**
   * Serializers of the elements, resolved lazily.
   */
  val childSerializers: Array<Hh.c_2<*>> by lazy(LazyThreadSafetyMode.PUBLICATION, ChildSerializersSupplier(1, this))

  /**
   * Descriptors of the type parameters, compared in [equals].
   */
  val typeParameterDescriptors: Array<Jh.e_2> by lazy(LazyThreadSafetyMode.PUBLICATION, StateTask(2, this))

  val hashCodeValue: Int by lazy(LazyThreadSafetyMode.PUBLICATION, HashCodeSupplier(0, this))

  fun addElement(name: String) {
    val i = ++position
    elementNames[i] = name
    elementOptional[i] = false
    elementAnnotations[i] = null
    // With elementsCount 3, the third call (i = 2) builds the map; a duplicate name maps to its
    // later index, and with elementsCount 0 the map is never built.
    if (i == elementsCount - 1) {
      indexMap = HashMap<String, Int>().apply {
        elementNames.forEachIndexed { index, name ->
          put(name, index)
        }
      }
    }
  }

  final override fun g(): String = serialName

  final override fun j(): Int = elementsCount

  final override val annotations: List<Annotation> get() = emptyList()

  final override fun a(): Set<String> = indexMap.keys

  /**
   * Returns -3 both for an unknown name and for any name queried before the map is built.
   */
  final override fun i(name: String): Int = indexMap[name] ?: -3

  final override fun k(index: Int): String = elementNames[index]

  final override fun l(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()

  override fun m(index: Int): Jh.e_2 = childSerializers[index].a()

  final override fun n(index: Int): Boolean = elementOptional[index]

  override fun toString(): String = (0 until elementsCount).joinToString(", ", serialName + "(", ")", transform = MappingFunction(2, this))

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is Jh.e_2 -> false
    serialName != other.g() -> false
    // A descriptor of another type with the same name still compares unequal here.
    other !is ClassDescriptor -> false
    !typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) -> false
    elementsCount != other.j() -> false
    else -> (0 until elementsCount).all { index ->
      m(index).g() == other.m(index).g() && m(index).f() == other.m(index).f()
    }
  }

  override fun hashCode(): Int = hashCodeValue
}
