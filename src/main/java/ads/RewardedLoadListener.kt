/*
 * Mirrors a rewarded-ad load into AdManager.rewardedAd: the ad is cached before onLoaded runs, and
 * a failure clears the cache before onFailed runs. Neither callback receives the ad itself.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadListener(
    val onFailed: () -> Unit,
    val onLoaded: () -> Unit
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("Ads:: ", "RewardedAdFailedToLoad- " + error.message)
        AdManager.rewardedAd = null
        onFailed.invoke()
    }

    override fun onAdLoaded(ad: RewardedAd) {
        Log.d("Ads:: ", "RewardedAdLoaded")
        AdManager.rewardedAd = ad
        onLoaded.invoke()
    }
}
