package app.state

import android.os.Bundle
import androidx.lifecycle.n_2
import androidx.lifecycle.w_2
import yc.i_2

/**
 * Controller that restores and saves the state kept by [registry],
 * which is exposed through [savedStateRegistry].
 */
class SavedStateController(@JvmField val registry: b2.a) {

    @JvmField
    val savedStateRegistry: StateRegistry = StateRegistry(registry)

    /**
     * Restore the state of the controller, attaching the registry first if needed.
     * This must be called only once and only if the lifecycle of the owner is not
     * at least [n_2.STARTED].
     *
     * @param savedState The saved state from a previous controller or `null`.
     */
    fun restoreState(savedState: Bundle?) {
        val impl = registry
        val owner = impl.a
        // Attaches the registry first if it is not yet attached.
        if (!impl.e) {
            impl.a()
        }
        // Restoring is refused once the owner has reached STARTED or any later state.
        if ((owner.lifecycle as w_2).d.compareTo(n_2.STARTED) >= 0) {
            throw IllegalStateException("performRestore cannot be called when owner is " + (owner.lifecycle as w_2).d)
        }
        // Restoring twice is an error.
        if (impl.g) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }
        // A missing bundle or missing key leaves no restored state.
        impl.f = if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            i_2.J(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key")
        } else {
            null
        }
        impl.g = true
    }

    /**
     * Save the state of the controller.
     * @param outBundle Bundle in which to save the state of the registry.
     */
    fun saveState(outBundle: Bundle) {
        val impl = registry
        val state = com.bumptech.glide.f_2.a(*arrayOf<Pair<String, Any?>>())
        val restored = impl.f
        // Restored state that no provider claimed is carried into the new bundle so it survives
        // another save.
        if (restored != null) {
            state.putAll(restored)
        }
        // The provider map is read under impl.c. A provider's bundle replaces any restored value
        // with the same key, because it is written after putAll.
        synchronized(impl.c) {
            for (entry in (impl.d as Map<*, *>).entries) {
                val key = entry.key as String
                val providedState = (entry.value as StateProvider).saveState()
                state.putBundle(key, providedState)
            }
        }
        // When nothing was restored and no provider is registered, outBundle is left untouched.
        if (!state.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state)
        }
    }
}
