// Out-of-build parts of app.context.ContextOperation (src/main/java/app/context/ContextOperation.kt): library
// branches of the merged class that need library internals, kept as they were.
package app.context

import classifiers.ElementClassifier
import lookup.TypeLookup
import reflection.ClassReference
import registries.Registries
import wrappers.HandlerWrappers

// invoke(), before the when:
        val registry = Registries.DEFAULT

// when (kind) branches:
            1 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as Element
                // Removing the same key first makes a newer element replace an older one instead
                // of appearing twice.
                val removed: CoroutineContext = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext)
                    element
                else {
                    // the interceptor is always kept outermost
                    val interceptor = removed.get(ContinuationInterceptorKey.INSTANCE) as ContinuationInterceptor?
                    if (interceptor == null) CombinedContext(element, removed)

                    else {
                        val left = removed.minusKey(ContinuationInterceptorKey.INSTANCE)
                        // When the interceptor was the only other element, the result is just the
                        // pair.
                        if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                        else {
                            CombinedContext(interceptor, CombinedContext(element, left))
                        }
                    }
                }
            }
            6 -> {
                val clazz = p1 as ClassReference
                val types = p2 as List<*>
                // The lookup result must be non-null; a null throws NullPointerException.
                val handlers = TypeLookup.resolveAll(registry, types, true)!!
                TypeLookup.find(clazz, handlers, ElementClassifier(types, 0))
            }
            7 -> {
                val clazz = p1 as ClassReference
                val types = p2 as List<*>
                val handlers = TypeLookup.resolveAll(registry, types, true)!!
                val handler = TypeLookup.find(clazz, handlers, ElementClassifier(types, 1))
                // No matching handler gives null rather than an empty wrapper.
                if (handler == null) null
                else HandlerWrappers.wrap(handler)
            }
