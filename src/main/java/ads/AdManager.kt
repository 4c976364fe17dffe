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
            val editor = pref.edit()
            editor.apply()
            pref.getBoolean("isAdConsent", false)
        }
    }

    var rewardedAd: RewardedAd? = null
    var interstitialAd: InterstitialAd? = null

    fun loadRewardedAd(activity: Activity, onLoaded: (Any?) -> Unit) {
        // onLoaded runs on an IO thread, not the main thread, and receives the current rewardedAd,
        // which may be null.
        scope.launch {
            onLoaded(rewardedAd)
        }
    }


    fun loadAdWithListener(
        activity: FragmentActivity,
        rewardAction: (Any?) -> Unit,
        success: () -> Unit,
        fail: () -> Unit
    ) {
        // Only an explicit refusal skips the ad; unknown consent still loads it
        if (getAdConsent() == false) {
            success.invoke()
            return
        }
        loadRewardedAd(
            activity = activity,
            onLoaded = AdLoadAction(activity, rewardAction, fail, success)
        )
    }


    /**
     * Uses the same consent gate as loadAdWithListener. An explicit refusal calls success at once.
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
            onLoaded = AdLoadAction(activity, action, fail, success, 0)
        )
    }
}
