package ads

import adbridges.FullScreenAdBridge
import adbridges.FullScreenAdLink
import adsources.FullScreenAdHolder
import adsources.FullScreenAdPresenter
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Forwards SDK full-screen events to one target picked by kind: 0 is a no-argument lambda, 1 to 3
 * are holder, presenter and bridge, and the rest go to FullScreenAdLink. The target's type must
 * match kind, or the cast throws ClassCastException.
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
            1 -> {
                super.onAdDismissedFullScreenContent()
                (target as FullScreenAdHolder).listener.onAdClosed()
            }
            2 -> {
                super.onAdDismissedFullScreenContent()
                (target as FullScreenAdPresenter).listener.onAdClosed()
            }
            3 -> {
                super.onAdDismissedFullScreenContent()
                (target as FullScreenAdBridge).listener.onAdClosed()
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                (target as FullScreenAdLink).listener.onAdClosed()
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

            1 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (target as FullScreenAdHolder).listener.onAdFailedToShow(e.code, e.toString())
            }

            2 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (target as FullScreenAdPresenter).listener.onAdFailedToShow(e.code, e.toString())
            }

            3 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (target as FullScreenAdBridge).listener.onAdFailedToShow(e.code, e.toString())
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(e)
                (target as FullScreenAdLink).listener.onAdFailedToShow(e.code, e.toString())
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        // Here only 4 maps to FullScreenAdLink. Kind 0 and unknown kinds just call super, unlike
        // the dismiss and fail handlers.
        when (kind) {
            1 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdHolder).listener.onAdOpened()
            }
            2 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdPresenter).listener.onAdOpened()
            }
            3 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdBridge).listener.onAdOpened()
            }
            4 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdLink).listener.onAdOpened()
            }
            else -> super.onAdShowedFullScreenContent()
        }
    }

    override fun onAdImpression() {
        when (kind) {
            1 -> {
                super.onAdImpression()
                (target as FullScreenAdHolder).listener.onAdImpression()
            }
            2 -> {
                super.onAdImpression()
                (target as FullScreenAdPresenter).listener.onAdImpression()
            }
            3 -> {
                super.onAdImpression()
                (target as FullScreenAdBridge).listener.onAdImpression()
            }
            4 -> {
                super.onAdImpression()
                (target as FullScreenAdLink).listener.onAdImpression()
            }
            else -> super.onAdImpression()
        }
    }

    override fun onAdClicked() {
        when (kind) {
            1 -> {
                super.onAdClicked()
                (target as FullScreenAdHolder).listener.onAdClicked()
            }
            2 -> {
                super.onAdClicked()
                (target as FullScreenAdPresenter).listener.onAdClicked()
            }
            3 -> {
                super.onAdClicked()
                (target as FullScreenAdBridge).listener.onAdClicked()
            }
            4 -> {
                super.onAdClicked()
                (target as FullScreenAdLink).listener.onAdClicked()
            }
            else -> super.onAdClicked()
        }
    }
}
