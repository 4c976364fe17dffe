/*
 * Runs Vungle SDK initialization once at a time for the AdMob adapter and passes its outcome to
 * every listener that asked in the meantime. The first initialize call sets initStarted and
 * applies the child-directed setting from MobileAds' request configuration. It then starts
 * VungleAds.init with this object as listener and queues its caller. Later callers are only queued
 * until the outcome arrives, and callers after the SDK reports itself initialized get success at
 * once. onSuccess and onError notify and clear the queue, then reset initStarted so a later call
 * can try again.
 */
package vungle.init

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VunglePrivacySettings
import com.vungle.ads.VungleError
import com.vungle.ads.VungleWrapperFramework
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("SameParameterValue")
object VungleInitializer : InitializationListener {

    /**
     * Version string for vungle adapter.
     */
    private val VERSION_STRING = "7.6.0.0".replace('.', '_')

    /**
     * Listeners waiting for the running initialization to finish.
     */
    val pendingCallbacks = arrayListOf<VungleInitListener>()

    /**
     * getAndSet in initialize lets exactly one caller see false and start the SDK until the flag
     * is reset, while the others see true.
     */
    val initStarted = AtomicBoolean(false)

    init {
        //applied for AdMob adapter registration
        VungleAds.setIntegrationName(
            VungleWrapperFramework.admob,
            VERSION_STRING
        )
    }

    @JvmStatic
    fun applyCoppaStatus(coppaStatus: Int) {
        // Any other value leaves Vungle's COPPA setting as it was.
        when (coppaStatus) {
            RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> VunglePrivacySettings.setCOPPAStatus(
                true
            )


            RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> VunglePrivacySettings.setCOPPAStatus(
                false
            )

        }
    }

    fun initialize(appId: String, context: Context, listener: VungleInitListener) {
        if (VungleAds.isInitialized()) {
            //successfully initialized
            listener.onInitializeSuccess()
            return
        }

        val start = initStarted.getAndSet(true)
        if (start) {
            //return if initialization is already started
            pendingCallbacks.add(listener)
            return
        }

        applyCoppaStatus(MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)

        VungleAds.init(context, appId, this)
        pendingCallbacks.add(listener)
    }

    override fun onError(error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        for (callback in pendingCallbacks) callback.onInitializeError(adError)
        pendingCallbacks.clear()
        // The queue is cleared before the flag is reset, so a retry after an error starts with an
        // empty queue.
        initStarted.set(false)
    }

    override fun onSuccess() {
        for (callback in pendingCallbacks) callback.onInitializeSuccess()
        pendingCallbacks.clear()
        initStarted.set(false)
    }
}
