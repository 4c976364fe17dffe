package ads

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.zenrilix.ai.HairStyleApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared ad state. The fields are plain vars, written from ad callbacks and read inside the IO
 * scope.
 */
object AdManager {

    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns null when HairStyleApp.instance is null, and false when the key has never been
     * stored.
     */
    fun getAdConsent(): Boolean? {
        return HairStyleApp.instance?.let {
            val pref = it.getSharedPreferences("Fantasybooth", Context.MODE_PRIVATE)
            pref.edit().apply()
            pref.getBoolean("isAdConsent", false)
        }
    }

    var rewardedAd: RewardedAd? = null
    var interstitialAd: InterstitialAd? = null

    /**
     * The subscription check: onLoaded receives true when the user is subscribed, on the main
     * thread (its callers touch views and load ads).
     */
    fun loadRewardedAd(activity: Activity, onLoaded: (Any?) -> Unit) {
        scope.launch {
            val billingHelper = (activity.application as HairStyleApp).purchaseStore
            launch(Dispatchers.Main, block = RestoreSuspendAction(onLoaded, billingHelper.hasSubscription()))
        }
    }


    fun loadAdWithListener(
        activity: FragmentActivity,
        rewardAction: (Any?) -> Unit,
        success: () -> Unit,
        fail: () -> Unit
    ) {
        // Until consent has allowed ads (isAdConsent stored true), no ad is loaded
        if (getAdConsent() == false) {
            success.invoke()
            return
        }
        loadRewardedAd(
            activity = activity,
            onLoaded = AdLoadAction(activity, rewardAction, success, fail)
        )
    }


    /**
     * Uses the same consent gate as loadAdWithListener: without consent it calls success at once.
     */
    fun loadAd(
        activity: FragmentActivity,
        action: () -> Unit,
        success: () -> Unit,
        fail: () -> Unit
    ) {
        if (getAdConsent() == false) {
            success.invoke()
            return
        }
        loadRewardedAd(
            activity = activity,
            onLoaded = AdLoadAction(activity, action, success, fail, 0)
        )
    }
}
