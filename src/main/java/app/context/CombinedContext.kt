/*
 * Stores a coroutine context as a left-leaning chain: each node holds one element plus everything
 * added before it in left, ending in a lone Element. Lookup walks from the newest element
 * leftward, fold visits the oldest first, and plus and toString hand the per-element work to
 * ContextOperation kinds 1 and 0.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

public class CombinedContext(val element: Element, val left: CoroutineContext) : CoroutineContext, Serializable {



    /**
     * Loops instead of recursing; the first match from the newest end wins, and the final left, a
     * plain element, answers the lookup itself.
     */
    public override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            val element = cur.element.get(key)
            if (element != null) return element
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }

    /**
     * Returns left when this node holds the key; otherwise it builds a new node only if removal
     * further left changed something, and collapses to the bare element when nothing is left.
     */
    public override fun minusKey(key: Key<*>): CoroutineContext {
        if (element.get(key) != null) return left
        val newLeft = left.minusKey(key)
        return if (newLeft === left) this
        else if (newLeft === EmptyCoroutineContext) element
            else CombinedContext(element, newLeft)
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the chain always ends in a plain element: a node whose left is an
        // element has size 2, and each further link adds one.
        var cnt = 2

        while (true) {
            cur = cur.left as? CombinedContext ?: return cnt
            cnt++
        }
    }

    private fun contains(element: Element): Boolean {

        return get(element.key) == element
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            cur = if (next is CombinedContext) next else
                return contains(next as Element)
        }
    }

    public override fun equals(other: Any?): Boolean {
        // Equal sizes plus every element of this found in other means both hold the same elements,
        // whatever their order.
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)
    }

    public override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    public override fun toString(): String {
        return "[" + (fold("", ContextOperation(0)) as String) + "]"
    }

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R{
        return operation.invoke(left.fold(initial, operation), element)
    }

    public override fun plus(context: CoroutineContext): CoroutineContext{
        return if (context === EmptyCoroutineContext) this
        else context.fold(this, ContextOperation(1)) as CoroutineContext
    }
}
