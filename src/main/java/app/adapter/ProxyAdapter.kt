/*
 * Holds a target object tagged with an integer kind; hideKeyboard treats the target as a View and
 * hides the soft keyboard from that view's window.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

open class ProxyAdapter {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    fun hideKeyboard() {
        // A null target makes this a no-op; a non-null target must be a View.
        val view: View? = target as View?
        if (view != null) {
            val inputMethodManager: InputMethodManager =
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }
}
