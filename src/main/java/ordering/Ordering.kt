/*
 * reversed() switches between the two shared instances instead of allocating a new comparator, so
 * NATURAL_ORDER.reversed() is REVERSE_ORDER and the other way round.
 */
package ordering

import java.util.Comparator

// Compares Comparable values in natural order (kind 0) or in reverse order (any other kind).
@Suppress("UNCHECKED_CAST")
class Ordering(@JvmField val kind: Int) : Comparator<Any> {

    override fun compare(first: Any, second: Any): Int =
        when (kind) {
            // Throws ClassCastException if either value is not Comparable.
            0 -> (first as Comparable<Any>).compareTo(second as Comparable<Any>)
            else -> (second as Comparable<Any>).compareTo(first as Comparable<Any>)
        }

    override fun reversed(): Comparator<Any> =
        when (kind) {
            0 -> REVERSE_ORDER
            else -> NATURAL_ORDER
        }

    companion object {
        @JvmField val NATURAL_ORDER: Ordering = Ordering(0)
        @JvmField val REVERSE_ORDER: Ordering = Ordering(1)
    }
}
