/*
 * Passes the PixelCopy result code, with the target and token held since construction, to ab_2.a
 * once the copy finishes.
 */
package app.callback

import android.view.PixelCopy
import com.inmobi.media.ab_2
import kotlin.jvm.internal.v_2

class PixelCopyCallback1(
    val target: v_2,
    val token: ab_2
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        ab_2.a(target, token, copyResult)
    }
}
