/*
 * Static hooks named after the interstitial listener's callbacks, each taking the listener plus ad
 * info or an error. Every body is empty, so calling any of them does nothing; @JvmStatic lets Java
 * call them without the object instance.
 */
package app.ads

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

// No-op default callbacks of the interstitial listener.
object InterstitialAdEvents {
    @JvmStatic
    fun onAdLoaded(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo){
    }
    @JvmStatic
    fun onAdShown(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo){
    }
    @JvmStatic
    fun onAdShowFailed(listener: LevelPlayInterstitialAdListener, error: LevelPlayAdError, adInfo: LevelPlayAdInfo){
    }
    @JvmStatic
    fun onAdClosed(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo){
    }
}
