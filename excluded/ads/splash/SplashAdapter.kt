/*
 * Displays a loaded splash ad for an app-open mediation request. showAd adds a new RelativeLayout
 * to the activity's content view and passes it, with bidToken, to the handler held by
 * splashHolder. Nothing happens while splashHolder is null.
 */
package ads.splash

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.mbridge.msdk.out.MBSplashHandler
import ads.AdRequestParams
import ads.BaseAdapter

class SplashAdapter(callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
                    params: AdRequestParams,
) : BaseAdapter(callback,params) {
    /**
     * Must be assigned before showAd runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bidToken: String


    override fun showAd(context: Context) {
        // Throws ClassCastException if the context is not an Activity, for example an application
        // context.
        val activity = context as Activity
        if (splashHolder != null) {
            val relativeLayout = RelativeLayout(activity)
            // Each call adds another container to the content view.
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).addView(relativeLayout)
            val holder = splashHolder!!
            val token = bidToken
            (holder.handler as MBSplashHandler?)?.show(relativeLayout,token)
        }
    }



}
