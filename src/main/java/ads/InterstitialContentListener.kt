/*
 * Clears the cached AdManager.interstitialAd on dismissal, on a failed show and as soon as the ad
 * is shown, then calls the matching StatusCallback. A later AdLoadAction request therefore loads a
 * new interstitial instead of reusing one already shown.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.hairstyle.ui.StatusCallback

class InterstitialContentListener(
    val onDismissed: StatusCallback,
    val onFailedToShow: StatusCallback,
    val onShowed: StatusCallback
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("Ads:: ", "Interstitial - onAddRewarded")
        AdManager.interstitialAd = null
        onDismissed.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Log.e("Ads:: ", "Interstitial - onAdFailedToShowFullScreenContent " + error.message)
        AdManager.interstitialAd = null
        onFailedToShow.invoke()
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("Ads:: ", "Interstitial - onAdShowedFullScreenContent")
        AdManager.interstitialAd = null
        onShowed.invoke()
    }
}
