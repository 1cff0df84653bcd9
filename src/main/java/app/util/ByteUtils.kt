/*
 * Static helpers for bytes, longs and argument checks, plus a `ValueSupplier` whose `get` reads
 * from `I4_2.b` according to `kind`. The helpers cover float packing, atomic request counters that
 * treat `Long.MAX_VALUE` as unbounded, and bounds and null checks. They also cover rope joining,
 * C-style byte escaping and hex formatting. Apart from `get`, each helper works only on its
 * arguments.
 */
package app.util

import com.google.android.gms.internal.measurement.H4_2
import com.google.android.gms.internal.measurement.I4_2
import com.google.protobuf.f_2
import hex.HexDigits
import java.util.concurrent.atomic.AtomicLong
import io.reactivex.plugins.RxJavaPlugins as ErrorHooks
import rope.ConcatRope
import rope.Rope
import supplier.ValueSupplier
import text.Concat
import tree.Node

class ByteUtils(val kind:Int) : ValueSupplier {
	
	/**
	 * `kind` 2 returns `K()`, 3 returns `c()` as an Int, and any other value returns `n0()`.
	 */
	override fun get(): Any? = when (kind) {
		2 -> (I4_2.b.get() as H4_2).K()
		3 -> (I4_2.b.get() as H4_2).c().toInt()
		else -> (I4_2.b.get() as H4_2).n0()
	}
	
	companion object {
		/**
		 * Packs the raw bits of [f] into the high half and those of [f1] into the low half.
		 */
		@JvmStatic
		fun packFloats(f: Float, f1: Float): Long {
			val high = f.toRawBits().toLong()
			// The mask stops a negative low half from sign-extending over the high half. For
			// example, -1.0f has raw bits 0xBF800000, which would widen to 0xFFFFFFFFBF800000
			// without the mask but stays 0x00000000BF800000 with it.
			return (f1.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
		}
		
		/**
		 * Adds [n] to [requested], capping the sum at [Long.MAX_VALUE].
		 */
		@JvmStatic
		fun addCap(requested: AtomicLong, n: Long) {
			var current: Long
			var next: Long
			do {
				current = requested.get()
				next = Long.MAX_VALUE
				// Once the counter is unbounded it stays unbounded.
				if (current == Long.MAX_VALUE) {
					return
				}
				val sum = current + n
				// A negative sum means the addition overflowed, so the counter is capped. For
				// example, MAX-1 plus 5 wraps negative and MAX_VALUE is stored instead.
				if (sum >= 0L) {
					next = sum
				}
			} while (!requested.compareAndSet(current, next))
		}
		
		@JvmStatic
		fun rangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
			// No bounds are checked, so callers must keep both ranges inside their arrays. A
			// `byteCount` of 0 returns true.
			for (i in 0 until byteCount) {
				if (a[i + aOffset] != b[i + bOffset]) {
					return false
				}
			}
			return true
		}
		
		@JvmStatic
		fun checkArgument(message: String, expression: Boolean) {
			if (!expression) {
				throw IllegalArgumentException(message)
			}
		}
		
		@JvmStatic
		fun checkNotNullArgument(o: Any?) {
			checkNotNullWithMessage(o, "Argument must not be null")
		}
		
		@JvmStatic
		fun checkNotNullWithMessage(o: Any?, message: String) {
			if (o == null) {
				throw NullPointerException(message)
			}
		}
		
		@JvmStatic
		fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
			// OR-ing the two values makes the sign bit show if either one is negative. Comparing
			// `size - offset` avoids the overflow `offset + byteCount` could cause. For example,
			// size 10, offset 4 and byteCount 7 throws because 6 < 7.
			if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
				throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
			}
		}
		
		/**
		 * Returns [second] if [first] is empty, [first] if [second] is empty, otherwise both joined.
		 */
		@JvmStatic
		fun concatRopes(first: Rope, second: Rope): Rope = when {
			// An empty side returns the other rope itself, not a new node.
			first.isEmpty() -> second
			second.isEmpty() -> first
			else -> ConcatRope(first, second)
		}
		
		/**
		 * Escapes the bytes C-style; non-printable bytes become three-digit octal escapes.
		 */
		@JvmStatic
		fun escapeBytes(bytes: f_2): String {
			val builder = StringBuilder(bytes.size())
			for (i in 0 until bytes.size()) {
				// `toInt` sign-extends, so bytes above 127 become negative and fall into the octal
				// branch. There the masks still yield the right digits: byte 0xFF is -1 and
				// becomes \377.
				val b = bytes.c(i).toInt()
				when (b) {
					34 -> builder.append("\\\"")
					39 -> builder.append("\\'")
					92 -> builder.append("\\\\")
					7 -> builder.append("\\a")
					8 -> builder.append("\\b")
					9 -> builder.append("\\t")
					10 -> builder.append("\\n")
					11 -> builder.append("\\v")
					12 -> builder.append("\\f")
					13 -> builder.append("\\r")
					else -> {
						if (b >= 32 && b <= 126) {
							builder.append(b.toChar())
						} else {
							builder.append('\\')
							builder.append(((b ushr 6 and 3) + 48).toChar())
							builder.append(((b ushr 3 and 7) + 48).toChar())
							builder.append(((b and 7) + 48).toChar())
						}
					}
				}
			}
			return builder.toString()
		}
		
		@JvmStatic
		fun isAttachedRoot(node: Node): Boolean {
			if (node.owner != null) {
				val parent = node.parent()
				// A node with an owner counts as a root when its parent is missing, its parent has
				// no owner, or its state is standalone.
				if ((parent?.owner) == null || node.state.standalone) {
					return true
				}
			}
			return false
		}
		
		@JvmStatic
		fun permitsRequestBody(method: String): Boolean {
			// The comparison is case-sensitive, so "get" permits a body.
			return method != "GET" && method != "HEAD"
		}
		
		/**
		 * Subtracts [n] from [requested]; an unbounded value stays unchanged, and going below zero
		 * is reported and clamped to zero.
		 */
		@JvmStatic
		fun produced(requested: AtomicLong, n: Long) {
			var current: Long
			var next: Long
			do {
				current = requested.get()
				// An unbounded counter is never decremented.
				if (current == Long.MAX_VALUE) {
					return
				}
				next = current - n
				// For example, current 3 and n 5 give -2. This is reported through
				// `ErrorHooks.onError` and 0 is stored instead.
				if (next < 0L) {
					ErrorHooks.onError(IllegalStateException(Concat.appendLong(next, "More produced than requested: ")))
					next = 0L
				}
			} while (!requested.compareAndSet(current, next))
		}
		
		/**
		 * Formats [i] as hexadecimal without leading zeros.
		 */
		@JvmStatic
		fun intToHex(i: Int): String {
			var start = 0
			// Zero returns early because stripping leading zeros would leave nothing.
			if (i == 0) {
				return "0"
			}
			val digits = HexDigits.chars
			val cs = charArrayOf(
				digits[i shr 28 and 0xf], digits[i shr 24 and 0xf], digits[i shr 20 and 0xf], digits[i shr 16 and 0xf],
				digits[i shr 12 and 0xf], digits[i shr 8 and 0xf], digits[i shr 4 and 0xf], digits[i and 0xf]
			)
			// For 0x1A the first six digits are zeros, so `start` ends at 6 and two digits remain.
			// A negative input keeps all eight, since its top nibble is nonzero.
			while (start < 8 && cs[start] == '0') {
				start++
			}
			return cs.concatToString(start)
		}
	}
}
