// Out-of-build parts of ads.FullScreenCallbackWrapper (src/main/java/ads/FullScreenCallbackWrapper.kt):
// the library branches (kinds 1-4, Unity Ads SCAR adapter listeners) of each callback, in the
// order of the callbacks, and their imports, kept as they were.
import adbridges.FullScreenAdBridge
import adbridges.FullScreenAdLink
import adsources.FullScreenAdHolder
import adsources.FullScreenAdPresenter

            /**
             * Kind picks the class that target is cast to: 1 a FullScreenAdHolder, 2 a
             * FullScreenAdPresenter, 3 a FullScreenAdBridge. If kind does not match target's real
             * class, the cast throws ClassCastException.
             */
            1 -> {
                // In every branch the base callback runs first, and then the target's listener is
                // told.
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
                // In the dismissed and failed-to-show callbacks, any kind other than 1, 2 or 3
                // reaches this branch, so target must then be a FullScreenAdLink.
                super.onAdDismissedFullScreenContent()
                (target as FullScreenAdLink).listener.onAdClosed()
            }
            1 -> {
                // The listener gets the error's numeric code and its whole toString text, not only
                // its message.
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
            /**
             * In the showed, impression and clicked callbacks, the link is matched only by kind 4
             * and is not the fallback.
             */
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
            1 -> {
                // The impression is forwarded by itself, separate from the onAdOpened call in the
                // showed callback.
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
            1 -> {
                // Clicks follow the same order as the other callbacks: the base handling first,
                // then the listener of the target that kind picks.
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
            /**
             * Kind 4 casts target to FullScreenAdLink here as well, so a link target gets clicks
             * just as it gets impressions.
             */
            4 -> {
                super.onAdClicked()
                (target as FullScreenAdLink).listener.onAdClicked()
            }
