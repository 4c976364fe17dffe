package ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Forwards SDK full-screen events to the target picked by kind: 0 is a no-argument lambda (the
 * library adapters' kinds stay under excluded/). The target's type must match kind, or the cast
 * throws ClassCastException.
 */
class FullScreenCallbackWrapper(private val target: Any, private val kind: Int) : FullScreenContentCallback() {

    @Suppress("UNCHECKED_CAST")
    override fun onAdDismissedFullScreenContent() {
        // Kind 0 clears AdManager.rewardedAd before running the lambda, so a dismissed ad is never
        // handed out again.
        when (kind) {
            0 -> {
                AdManager.rewardedAd = null
                Log.d("Ads:: ", "RewardedAd- Closed")
                (target as () -> Unit)()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        // Kind 0 only logs and clears the stored ad. The target lambda is not invoked on this
        // path.
        when (kind) {
            0 -> {
                Log.e("Ads:: ", "RewardedAd- onAdFailedToShowFullScreenContent ${e.message}")
                AdManager.rewardedAd = null
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        // Kind 0 just calls super, unlike the dismiss and fail handlers.
        when (kind) {
            else -> super.onAdShowedFullScreenContent()
        }
    }

    override fun onAdImpression() {
        when (kind) {
            else -> super.onAdImpression()
        }
    }

    override fun onAdClicked() {
        when (kind) {
            else -> super.onAdClicked()
        }
    }
}
