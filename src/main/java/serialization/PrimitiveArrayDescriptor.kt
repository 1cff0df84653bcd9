/*
 * Descriptor named after its element descriptor's g() value, with the suffix Array.
 */
package serialization

class PrimitiveArrayDescriptor(primitive: Jh.e_2) : Lh.I_2(primitive) {
  val serialName: String = primitive.g() + "Array"

  override fun g(): String = serialName
}
