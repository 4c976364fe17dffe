/*
 * Passes emitted values on to a downstream collector in one of three ways, chosen by kind. Kind 0
 * drops values until the transform predicate first returns false, then passes that value and every
 * later one. Kind 1 bumps a shared counter and hands the value to FlowAborts. Any other kind runs
 * the emission through FlowUtils in the stored coroutine context; the second constructor always
 * picks this path as kind 2.
 */
package adapters

import flowsupport.FlowUtils
import threading.ThreadContexts
import java.io.Serializable
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST")
class CollectorWrapper : Collector {
    @JvmField val kind: Int
    @JvmField val source: Any
    @JvmField val downstream: Any?
    @JvmField val transform: Any?

    constructor(source: Serializable, downstream: Collector, transform: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.downstream = downstream
        this.transform = transform
    }

    // Emits in the given context; downstream holds the context's thread element count here.
    constructor(downstream: Collector, block: CoroutineContext) {
        kind = 2
        source = block
        this.downstream = ThreadContexts.countElements(block)
        transform = SuspendStateMachine(downstream, null, 4)
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val guard = source as kotlin.jvm.internal.v_2
                // Once the flag is set, values go straight downstream and the predicate is not
                // called again.
                if (guard.a) {
                    (downstream as Collector).emit(value)
                    return
                }
                if (!(transform as suspend (Any?) -> Boolean)(value)) {
                    // The flag is set before emitting, so for 1,2,3,4 where the predicate is true
                    // only for 1 and 2, values 3 and 4 are emitted.
                    guard.a = true
                    (downstream as Collector).emit(value)
                }
            }
            1 -> {
                val counter = source as kotlin.jvm.internal.x_2
                val n = counter.a + 1
                counter.a = n
                if (n >= 1) {
                    FlowAborts.emitAndAbort(downstream as Collector, value, transform)
                } else {
                    (downstream as Collector).emit(value)
                }
            }
            else -> {
                val context = source as CoroutineContext
                val result = transform as SuspendStateMachine
                FlowUtils.emitInContext(context, value, downstream, result)
            }
        }
    }
}
