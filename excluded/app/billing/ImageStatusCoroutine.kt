// Out-of-build parts of app/billing/ImageStatusCoroutine.kt (src/main/java): the library stages 2, 3, 8 and 9 of
// this merged class (lifecycle and datastore internals; no app code constructs them), with the imports only they use.
// Some of the merged bodies below read library-internal lifecycle and datastore types.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing

import androidx.datastore.core.Data
import androidx.datastore.core.State
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ImageStatusCoroutine(private val stage: Int, private val target: Any?, private val value: Any?) {
    fun execute(): Any? {
        when (stage) {
            2 -> {
                // Registers the scope as observer once the lifecycle is initialized, otherwise cancels the job
                val coroutineScope = target as CoroutineScope
                val lifecycleScope = value as LifecycleCoroutineScopeImpl

                val lifecycle = lifecycleScope.lifecycle
                // INITIALIZED is the lowest state above DESTROYED, so this only fails once the
                // lifecycle is destroyed.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    // If the scope's context has no Job, nothing is cancelled.
                    coroutineScope.coroutineContext[Job]?.cancel(null)
                }
            }
            3 -> {
                // True when every key has to be migrated or some key is still missing
                val preferences = target as Preferences
                val keys = value as Set<String>

                val transformed = preferences.asMap().keys.map { it.name }
                // This compares identity, not contents, so a different set with equal elements
                // falls through to the per-key check.
                if (keys === b1.j.a) {
                    return true
                }
                // With keys {"a","b"} and only "a" stored, this returns true. An empty key set
                // returns false.
                return keys.any { it !in transformed }
            }
            8 -> {
                val state = target as State<*>
                val other = value as State<*>
                // True only for Data whose version is not newer than the other's. Versions 3 and 5
                // give true, 5 and 3 give false, and a non-Data state gives false.
                return state is Data<*> && state.version <= other.version
            }
            9 -> {
                val preferences = target as Preferences
                (value as (Preferences) -> Unit).invoke(preferences)
            }
        }
        return Unit
    }
}
