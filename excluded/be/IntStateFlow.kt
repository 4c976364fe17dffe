package be

import adapters.e1_2
import adapters.k1_2
import zd.a

class IntStateFlow(
    replay: Int,
    bufferCapacity: Int,

    bufferPolicy: a
) : e1_2(
    replay, bufferCapacity,
    bufferPolicy

), k1_2 {
    // Reads the most recently emitted value from the ring buffer.
    override val value: Any?
        get() = synchronized(this) {
            // The mask needs a power-of-two buffer: with size 8, index 9 reads slot 1.
            val buffer = h!!
            (buffer[(i + (m() + k - i).toInt() - 1L).toInt() and (buffer.size - 1)] as Number).toInt()
        }

    // Emits the latest value increased by delta.
    fun increment(delta: Int) {
        // Reading and emitting under one lock keeps synchronized callers from losing each other's
        // increments.
        synchronized(this) {
            val buffer = h!!
            b((buffer[(i + (m() + k - i).toInt() - 1L).toInt() and (buffer.size - 1)] as Number).toInt() + delta)
        }
    }
}
