package app.context

import defaults.ContextDefaults

/**
 * A lone element is a one-element context: fold visits only itself, while lookup and removal defer
 * to ContextDefaults.
 */
abstract class AbstractContextElement(override val key: Key<*>) : Element {
    public override operator fun <E : Element> get(key: Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        return ContextDefaults.get(this, key) as E?
    }

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        return operation.invoke(initial, this)
    }

    public override fun minusKey(key: Key<*>): CoroutineContext {
        return ContextDefaults.minusKey(this, key)
    }

    public override fun plus(context: CoroutineContext): CoroutineContext {
        return ContextDefaults.plus(this, context)
    }
}
