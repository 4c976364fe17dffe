/*
 * Keeps AdManager.interstitialAd in step with a load attempt: the loaded ad is cached and then
 * passed to onLoaded, while a failure clears the cache before onFailed runs.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadListener(
    val onFailed: () -> Unit,
    val onLoaded: (Any?) -> Unit
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("Ads:: ", "InterstitialAdFailedToLoad- " + error.message)
        AdManager.interstitialAd = null
        onFailed.invoke()
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("Ads:: ", "InterstitialAdLoaded")
        // The ad is stored first, so code run by onLoaded already finds it cached.
        AdManager.interstitialAd = ad
        onLoaded.invoke(ad)
    }
}
