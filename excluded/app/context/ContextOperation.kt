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
