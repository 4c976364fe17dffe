package app.billing

import com.zenrilix.ai.ui.purchase.ImageStatusActivity

/**
 * Posted after a re-verify tap: the status screen shows its state again once the purchase check
 * has had time to answer.
 */
class ImageStatusRunnable(val activity: ImageStatusActivity, val mode: Int) : Runnable {
    override fun run() {
        activity.refreshState()
    }
}
