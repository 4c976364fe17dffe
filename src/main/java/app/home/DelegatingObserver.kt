/*
 * Adapts a stored function into a LiveData Observer, casting it by kind to the matching callback
 * type before invoking it with each new value. Equality and hashing both go through the function
 * delegate, so two adapters around the same callback count as one observer.
 */
package app.home

import androidx.lifecycle.Observer
import app.hairstyle.ui.CreateImageCallback
import kotlin.jvm.internal.FunctionAdapter
import category.CategoryStateHandler
import ui.ExploreCallback

class DelegatingObserver(val function: (Any?) -> Any?, val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when(kind){

            1 -> {
                (function as CategoryStateHandler).invoke(value)
            }
            3 -> {
                (function as ExploreCallback).invoke(value)
            }
            4 -> {
                (function as CreateImageCallback).invoke(value)

            }
            else ->{
                (function as CallbackDispatcher).invoke(value)

            }
        }

    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only this class.
        if(other is Observer<*> && other is FunctionAdapter)
            return functionDelegate == other.functionDelegate
        else {
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            1 -> function as CategoryStateHandler
            3 -> function as ExploreCallback
            4 -> function as CreateImageCallback
            else -> function as CallbackDispatcher
        }

    override fun hashCode(): Int  = functionDelegate.hashCode()
}
