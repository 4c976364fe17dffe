/*
 * Acts as the identity context: lookup finds nothing, fold returns the seed unchanged, removing a
 * key returns itself, and plus returns the other context.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

public object EmptyCoroutineContext : CoroutineContext, Serializable {


    public override fun <E : Element> get(key: Key<E>): E?  = null


    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    public override fun minusKey(key: Key<*>): CoroutineContext = this


    public override fun plus(context: CoroutineContext): CoroutineContext  = context

    public override fun hashCode(): Int  = 0

    public override fun toString(): String  = "EmptyCoroutineContext"

    /**
     * Returns the single instance on deserialization, so identity checks against it keep working.
     */
    private fun readResolve(): Any = EmptyCoroutineContext
}
