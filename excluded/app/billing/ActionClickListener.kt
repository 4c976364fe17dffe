// Out-of-build part of app/billing/ActionClickListener.kt (src/main/java): the library kind 2 of this merged class
// (InMobi's native ad click; no app code constructs it), with the imports only it uses.
package app.billing

import com.inmobi.media.N8
import com.inmobi.media.n8_2

class ActionClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                N8.a(target as N8, payload as n8_2, v)
            }
        }
    }
}
