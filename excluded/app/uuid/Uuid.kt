/*
 * Keeps a 128-bit identifier as two Long halves with value equality, a hash folded from both
 * halves, ordering that treats each half as unsigned, and the hyphenated hex text form. The high
 * half is compared first, and the low half is compared only on a tie.
 */
package app.uuid

import java.io.Serializable
import app.hex.HexBytes

class Uuid(val mostSigBits: Long, val leastSigBits: Long) : Comparable<Uuid>, Serializable {
    // Compares both halves as unsigned values.
    override fun compareTo(other: Uuid): Int {
        val a2 = other.mostSigBits
        val a3 = mostSigBits
        // XOR with MIN_VALUE flips the sign bit, so signed compare gives unsigned order: a half
        // with its top bit set becomes positive and sorts above 0x7FFF…FFFF.
        return if (a3 != a2) java.lang.Long.compare(a3 xor Long.MIN_VALUE, a2 xor Long.MIN_VALUE) else java.lang.Long.compare(
            leastSigBits xor Long.MIN_VALUE,
            other.leastSigBits xor Long.MIN_VALUE
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        // Both halves are XORed together, then the 64-bit result is folded to 32 bits by XORing
        // its upper and lower words.
        val l = mostSigBits xor leastSigBits
        return (l xor (l ushr 32)).toInt()
    }

    override fun toString(): String {
        // 36 bytes hold 32 hex digits plus four hyphens (byte 45) at indices 8, 13, 18 and 23,
        // giving the 8-4-4-4-12 grouping.
        val bs = ByteArray(36)
        HexBytes.formatBytesInto(mostSigBits, bs, 0, 0, 4)
        bs[8] = 45
        HexBytes.formatBytesInto(mostSigBits, bs, 9, 4, 6)
        bs[13] = 45
        HexBytes.formatBytesInto(mostSigBits, bs, 14, 6, 8)
        bs[18] = 45
        HexBytes.formatBytesInto(leastSigBits, bs, 19, 0, 2)
        bs[23] = 45
        HexBytes.formatBytesInto(leastSigBits, bs, 24, 2, 8)
        return bs.decodeToString()
    }

    companion object {
        @JvmField
        val NIL = Uuid(0L, 0L)
    }
}
