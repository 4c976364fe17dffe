package ads

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * The create screen's banner: a loaded banner goes into its container, a failed one hides it.
 */
class BannerAdListener(val container: RelativeLayout, val adView: AdView) : AdListener() {
    override fun onAdLoaded() {
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("Ads:: ", "BannerAdFailedToLoad- " + error.message)
        container.visibility = View.GONE
    }
}
