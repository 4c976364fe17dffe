package ads

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import xc.w_2

// classId selects the behaviour: 0 rewarded ad, 1 interstitial ad, otherwise preference bookkeeping
class AdLoadAction : ld.l_2 {
    val classId: Int
    val first: Any?
    val fourth: Any?
    val second: Any?
    val third: Any?

    constructor(activity: FragmentActivity, onLoaded: ld.l_2, onSubscribed: ld.a, onFailed: ld.a) {
        // Fields are filled out of order: fourth holds onLoaded, second onSubscribed and third
        // onFailed, matching how branch 1 reads them.
        classId = 1
        first = activity
        fourth = onLoaded
        second = onSubscribed
        third = onFailed
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0 -> {
                val activity = first as FragmentActivity
                val onRewardAdReady = second as ld.a
                val onSubscribed = third as ld.a
                val onRewardAdFailure = fourth as ld.a

                // p1 is the subscription flag. When it is true, no ad is loaded and only
                // onSubscribed runs.
                if (!(p1 as Boolean)) {
                    Log.d("Ads::  isSubscription::", "false")

                    // A cached rewarded ad is reused. The load listeners clear the cache on
                    // failure, so a failed load is retried on the next call.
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
                        onRewardAdReady.invoke()
                    }
                } else {
                    Log.d("Ads::  isSubscription::", "true")

                    onSubscribed.invoke()
                }
                return w_2.a
            }
            1 -> {
                val activity = first as FragmentActivity
                val onInterstitialAdLoaded = fourth as ld.l_2
                val onSubscribed = second as ld.a
                val onInterstitialAdFailure = third as ld.a
                if (!(p1 as Boolean)) {
                    Log.d("Ads::  isSubscription::", "false")
                    // Same reuse rule as the rewarded branch, but the cached interstitial is
                    // handed to the callback.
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

                        onInterstitialAdLoaded.invoke(AdManager.interstitialAd!!)
                    }
                } else {
                    Log.d("Ads::  isSubscription::", "true")

                    onSubscribed.invoke()
                }
                return w_2.a
            }
            else -> {
                val store = first as g9.i_2
                val label = second as String
                val keyName = third as String
                val setKey = fourth as c1.f_2
                val prefs = p1 as c1.b_2
                val labelKey = g9.i_2.d
                // The label matches the last stored one. The set is rewritten only when the stored
                // entry has a different key.
                if ((ue.a.v(prefs, labelKey, "") as String) == label) {
                    val existing = store.e(prefs, label)
                    if ((existing != null) && existing.a != keyName) {
                        synchronized(store) {
                            store.h(prefs, label)
                            // The stored set is copied into a fresh HashSet before adding, so the
                            // value read from prefs is never mutated in place.
                            val labels = HashSet<Any?>(
                                ue.a.v(prefs, setKey, HashSet<Any?>()) as Collection<Any?>
                            )
                            labels.add(label)
                            prefs.e(setKey, labels)
                        }
                    }
                } else {
                    val countKey = g9.i_2.c
                    val count = ue.a.v(prefs, countKey, 0L) as Long
                    // When the count would reach 30, store.a supplies a new base instead. Count 29
                    // becomes store.a(prefs) + 1, and count 5 becomes 6.
                    val adjusted = if (count + 1L == 30L) store.a(prefs) else count
                    val labels = HashSet<Any?>(
                        ue.a.v(prefs, setKey, HashSet<Any?>()) as Collection<Any?>
                    )
                    labels.add(label)
                    prefs.e(setKey, labels)
                    prefs.e(countKey, adjusted + 1L)
                    // The label is written last, so the next call with the same label takes the
                    // first branch.
                    prefs.e(labelKey, label)
                }
                return null
            }
        }
    }
}
