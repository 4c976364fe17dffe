package app.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * A lone element is a one-element context: fold visits only itself, while lookup and removal defer
 * to the Element defaults.
 */
abstract class AbstractContextElement(override val key: Key<*>) : Element {
    public override operator fun <E : Element> get(key: Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        return super.get(key)
    }

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        return operation.invoke(initial, this)
    }

    public override fun minusKey(key: Key<*>): CoroutineContext {
        return super.minusKey(key)
    }

    public override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }
}
