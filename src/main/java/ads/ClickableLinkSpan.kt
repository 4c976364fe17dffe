/*
 * Shows its text white and underlined and runs onClickAction when tapped; set the action before
 * any click, or the lateinit access throws.
 */
package ads

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan : ClickableSpan() {
    lateinit var onClickAction: () -> Unit

    override fun onClick(widget: View) {
        onClickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.color = Color.WHITE
    }
}
