/*
 * A no-argument callback whose action value picks how the status screen reacts. Values 0, 2 and 3
 * only stop loading and refresh the state, and 4 does nothing. Value 1 and any value above 4 clear
 * isWaiting, then either show the result or reveal the retry view before stopping loading and
 * refreshing.
 */
package app.hairstyle.ui

import android.view.View
import com.zenrilix.ai.ui.image.SingleImageStatusActivity

class StatusCallback(
    val activity: SingleImageStatusActivity,
    val action: Int
) : () -> Unit {

    override fun invoke() {

        when (action) {
            0 -> {
                activity.stopLoading()
                activity.refreshState()
            }

            1 -> {
                activity.isWaiting = false
                // processStatus is compared as text, so only the exact string "2" leads to
                // showResult; for example, "1" reveals the retry view instead.
                if (this.activity.processStatus == "2") {
                    this.activity.showResult()
                } else {
                    this.activity.binding.retryView.visibility = View.VISIBLE
                }
                activity.stopLoading()
                activity.refreshState()
            }

            2 -> {
                activity.stopLoading()
                activity.refreshState()
            }

            3 -> {
                activity.stopLoading()
                activity.refreshState()
            }

            4 -> {
                // nothing to do for this case
            }

            else -> {
                activity.isWaiting = false
                if (this.activity.processStatus == "2") {
                    this.activity.showResult()
                } else {
                    this.activity.binding.retryView.visibility = View.VISIBLE
                }
                activity.stopLoading()
                activity.refreshState()
            }
        }
    }
}
