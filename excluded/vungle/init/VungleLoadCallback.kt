/*
 * Reacts to Vungle initialization for one rewarded placement. On error it logs the AdError under
 * the adapter's TAG and passes it to onFailure. On success it builds a RewardedAd from the stored
 * context, the placement id and the value of a and passes it with the adapter to f. Through c it
 * then sets the adapter as ad listener, sets the user id only when d returns a non-empty string,
 * and calls load(null).
 */
package vungle.init

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.RewardedAd

class VungleLoadCallback(
    private val adapter: VungleMediationAdapter,
    private val context: Context,
    private val placementId: String
) : VungleInitListener {
    override fun onInitializeError(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        VungleMediationAdapter.b(adapter).onFailure(error)
    }

    override fun onInitializeSuccess() {
        val adConfig = VungleMediationAdapter.a(adapter)

        VungleMediationAdapter.f(adapter, RewardedAd(context, placementId, adConfig))
        VungleMediationAdapter.c(adapter).setAdListener(adapter)

        if (!TextUtils.isEmpty(VungleMediationAdapter.d(adapter))) {
            VungleMediationAdapter.c(adapter).setUserId(VungleMediationAdapter.d(adapter))
        }

        VungleMediationAdapter.c(adapter).load(null)
    }
}
