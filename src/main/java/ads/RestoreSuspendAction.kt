/*
 * Runs one of three suspending reactions to a restore or purchase flag, chosen by which
 * constructor built it. Kind 0 passes the stored flag to a listener, and kind 1 starts a
 * BillingHelper product query when the value it receives is true. Kind 2 tells a ProActivity
 * whether a payment was restored.
 */
package ads

import com.zenrilix.ai.R
import com.zenrilix.ai.billing.BillingHelper
import com.zenrilix.ai.ui.pro.ProActivity

// kind selects the suspended block: 0 forwards the flag, 1 reacts to a collected flag, otherwise restore result
@Suppress("UNCHECKED_CAST")
class RestoreSuspendAction : suspend (Any?) -> Unit {
    val kind: Int
    val target: Any?
    var flag: Boolean = false

    constructor(store: BillingHelper) {
        kind = 1
        target = store
    }

    constructor(listener: (Any?) -> Unit, flag: Boolean) {
        kind = 0
        target = listener
        this.flag = flag
    }

    constructor(flag: Boolean, activity: ProActivity) {
        kind = 2
        this.flag = flag
        target = activity
    }

    override suspend fun invoke(value: Any?) {
        // Only kind 1 reads the argument, which must be a Boolean; kinds 0 and 2 ignore it and use
        // the constructor's flag.
        val flag = if (this.kind == 1) value as Boolean else this.flag
        when (this.kind) {
            0 -> {
                (this.target as (Any?) -> Unit).invoke(flag)
            }
            1 -> {
                if (flag) {
                    (this.target as BillingHelper).querySkuDetailsAsync()
                }
            }
            else -> {
                val activity = this.target as ProActivity
                if (!flag) {
                    val message = activity.getString(R.string.no_payment_found_to_restore)
                    activity.showToast(message)
                } else {
                    val message = activity.getString(R.string.payment_restored)
                    activity.showToast(message)
                    // The screen is closed only after a successful restore; on failure the user
                    // stays on it after the toast.
                    activity.finish()
                }
            }
        }
    }

}
