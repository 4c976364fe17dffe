/*
 * Decides, from a Boolean passed to invoke, whether to report a subscription or make sure an ad is
 * ready: classId 0 handles a rewarded ad and classId 1 an interstitial. In both, true only calls
 * the subscribed callback. False reuses the ad cached in AdManager when there is one, and
 * otherwise starts a load whose listener fills that cache and calls back. The four stored slots
 * hold the activity and callbacks, their roles differ by classId, and any other classId does
 * nothing.
 */
package ads

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

// classId selects the behaviour: 0 rewarded ad, 1 interstitial ad
@Suppress("UNCHECKED_CAST")
class AdLoadAction : (Any?) -> Unit {
    val classId: Int
    val first: Any?
    val fourth: Any?
    val second: Any?
    val third: Any?

    constructor(activity: FragmentActivity, onLoaded: (Any?) -> Unit, onSubscribed: () -> Unit, onFailed: () -> Unit) {
        // This constructor always selects the interstitial branch, placing onLoaded in fourth,
        // onSubscribed in second and onFailed in third to match how that branch reads them.
        classId = 1
        first = activity
        fourth = onLoaded
        second = onSubscribed
        third = onFailed
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, classId: Int) {
        // Callers must order the values per branch. For classId 0, first is the activity, second
        // the ready callback, third the subscribed callback and fourth the failure callback.
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke(p1: Any?) {
        when (this.classId) {
            0 -> {
                val activity = first as FragmentActivity
                val onRewardAdReady = second as () -> Unit
                val onSubscribed = third as () -> Unit
                val onRewardAdFailure = fourth as () -> Unit

                if (!(p1 as Boolean)) {
                    Log.d("Ads::  isSubscription::", "false")

                    // A cached rewarded ad is reused instead of requesting another;
                    // RewardedLoadListener sets AdManager.rewardedAd on success and clears it on
                    // failure.
                    if (AdManager.rewardedAd == null) {
                        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
                        RewardedAd.load(
                            activity,
                            "YOUR_REWARDED_AD_UNIT_ID",
                            adRequest,
                            RewardedLoadListener(onRewardAdFailure, onRewardAdReady)
                        )
                    } else {
                        Log.d("Ads:: ", "Already RewardedAdLoaded")
                        // The ready callback takes no argument, so the rewarded ad is not handed
                        // over here.
                        onRewardAdReady.invoke()
                    }
                } else {
                    Log.d("Ads::  isSubscription::", "true")

                    onSubscribed.invoke()
                }
                return
            }
            1 -> {
                val activity = first as FragmentActivity
                // Slot roles differ from classId 0: fourth is the loaded callback, which takes the
                // ad, second is the subscribed callback and third the failure callback.
                val onInterstitialAdLoaded = fourth as (Any?) -> Unit
                val onSubscribed = second as () -> Unit
                val onInterstitialAdFailure = third as () -> Unit
                if (!(p1 as Boolean)) {
                    Log.d("Ads::  isSubscription::", "false")
                    if (AdManager.interstitialAd == null) {
                        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()

                        InterstitialAd.load(
                            activity,
                            "YOUR_INTERSTITIAL_AD_UNIT_ID",
                            adRequest,
                            InterstitialLoadListener(
                                onInterstitialAdFailure,
                                onInterstitialAdLoaded
                            )
                        )
                    } else {
                        Log.d("Ads:: ", "Already InterstitialAdLoaded")

                        // The cached ad goes to the same callback that InterstitialLoadListener
                        // calls on a fresh load, so both paths deliver an InterstitialAd.
                        onInterstitialAdLoaded.invoke(AdManager.interstitialAd!!)
                    }
                } else {
                    Log.d("Ads::  isSubscription::", "true")

                    onSubscribed.invoke()
                }
                return
            }
        }
    }
}
