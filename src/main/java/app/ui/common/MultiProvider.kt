/*
 * Holds four untyped slots tagged with a kind number, and can build one from a header view by
 * finding its children. bind looks up each required child in order, updating id before every
 * lookup, so a missing child is reported by its resource name in a NullPointerException. When all
 * are present it stores the back image, title, settings image and skip button in slots one to four
 * with kind 8.
 */
package app.ui.common

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrilix.ai.R

/**
 * Shared holder whose four slots are used differently depending on [kind].
 */
class MultiProvider {
    val kind: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null

    constructor(root: ConstraintLayout, title: TextView, leading: View, middle: Any?, trailing: View, kind: Int) {
        this.kind = kind
        this.first = title
        this.second = leading
        this.third = middle
        this.fourth = trailing
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    companion object {
        @JvmStatic
        fun bind(view: View): MultiProvider {
            // id always holds the ID of the next lookup, so the throw reports the first child that
            // was not found.
            var id = R.id.backImg
            val backImg = ViewBindings.findChildViewById<View>(view, R.id.backImg) as ImageView?
            if (backImg != null) {
                id = R.id.headerTitle
                val headerTitle = ViewBindings.findChildViewById<View>(view, R.id.headerTitle) as TextView?
                if (headerTitle != null) {
                    id = R.id.settingImg
                    val settingImg = ViewBindings.findChildViewById<View>(view, R.id.settingImg) as ImageView?
                    if (settingImg != null) {
                        id = R.id.settingLayout
                        if (ViewBindings.findChildViewById<View>(view, R.id.settingLayout) as RelativeLayout? != null) {
                            id = R.id.skipBtn
                            val skipBtn = ViewBindings.findChildViewById<View>(view, R.id.skipBtn) as TextView?
                            if (skipBtn != null) {
                                // The root must be a ConstraintLayout; otherwise this cast throws.
                                view as ConstraintLayout
                                return MultiProvider(backImg, headerTitle, settingImg, skipBtn, 8)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            // Reached only when some lookup returned null.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
