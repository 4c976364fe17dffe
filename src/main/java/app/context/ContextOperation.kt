/*
 * Packs several unrelated two-argument callbacks into one function object, with the constructor's
 * kind choosing the branch. Kinds 0 and 1 are the fold steps CombinedContext uses to render its
 * text and to merge another context into itself. Kinds 2 to 5 and 9 count or pick over elements,
 * while kind 10 and the else branch add the element to the accumulated context. Each branch casts
 * its arguments, so passing the wrong types for the chosen kind throws ClassCastException.
 */
package app.context

import android.util.Log
import android.view.View
import com.zenrilix.ai.data.model.SavedPersonImageModel
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

// kind selects which two-argument operation this instance performs
public class ContextOperation(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any?  {

        return when (kind) {
            0 -> {
                val acc = p1 as String
                val element = p2 as Element
                // An empty accumulator means this is the first element, so no leading comma is
                // added: folding A and then B gives "A, B".
                if (acc.length == 0) {
                    element.toString()
                } else {
                    "$acc, $element"
                }
            }
            1 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as Element
                // Removing the key first means a later element replaces an earlier one with the
                // same key rather than sitting beside it.
                val removed: CoroutineContext = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext)
                    element
                else {
                    // the interceptor is always kept outermost
                    val interceptor = removed.get(ContinuationInterceptor.Key) as ContinuationInterceptor?
                    if (interceptor == null) CombinedContext(element, removed)

                    else {
                        // Taking the interceptor out and putting it back at the head lets get find
                        // it in one step: with acc = [interceptor, X], adding Y gives
                        // CombinedContext(interceptor, CombinedContext(Y, X)).
                        val left = removed.minusKey(ContinuationInterceptor.Key)
                        if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                        else {
                            CombinedContext(interceptor, CombinedContext(element, left))
                        }
                    }
                }
            }
            2 -> {
                val acc = p1 as Int
                acc + 1
            }
            3 -> {
                val element = p2 as Element
                if (element !is ThreadContextElement<*>)
                    p1
                else {
                    // A non-Int accumulator counts as 1; a ThreadContextElement yields itself only
                    // when the count is 0, and otherwise yields the count plus one.
                    val count = p1 as? Int
                    val index = if (count != null) count else 1
                    if (index == 0) element
                    else index + 1
                }
            }
            4 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as Element
                // Keeps the first ThreadContextElement met during the fold and ignores later ones.
                if (found != null) {

                    found
                } else if (element is ThreadContextElement<*>) {

                    element
                } else {
                    null
                }
            }
            5 -> {
                p1
            }
            8 -> {
                val model = p1 as SavedPersonImageModel
                val view = p2 as View
                Log.d("OnImageLongClick::", "True")
                Unit
            }
            9 -> p1
            10 -> {
                val start = p1 as CoroutineContext
                val element = p2 as Element
                start.plus(element)
            }
            else -> {
                val start = p1 as CoroutineContext
                val element = p2 as Element
                start.plus(element)
            }

        }
    }
}
