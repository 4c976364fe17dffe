/*
 * Continues an interstitial load once the Vungle SDK initialization reports back. On success it
 * builds the ad from the stored context, placement id and config. On error it logs the AdError and
 * reports a load failure to the object returned by VungleInterstitialAdapter.j, if there is one.
 */
package vungle;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.AdConfig;
import com.vungle.ads.InterstitialAd;
import com.vungle.mediation.VungleInterstitialAdapter;

import vungle.init.VungleInitListener;

public final class VungleLoadCallback implements VungleInitListener {
    @Override
    public final void onInitializeError(AdError adError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleInterstitialAdapter vungleInterstitialAdapter = this.adapter;
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, adError);
        }
    }

    @Override
    public final void onInitializeSuccess() {
        // The new ad is passed to l before h is read, and the listener is attached before load is
        // called, so the results of the load reach a VungleAdListener.
        VungleInterstitialAdapter.l(this.adapter, new InterstitialAd(this.context, this.placementId, this.adConfig));
        VungleInterstitialAdapter.h(this.adapter).setAdListener(new VungleAdListener(this.adapter));
        VungleInterstitialAdapter.h(this.adapter).load((String) null);
    }

    public final VungleInterstitialAdapter adapter;
    public final AdConfig adConfig;
    public final Context context;
    public final String placementId;

    public VungleLoadCallback(VungleInterstitialAdapter vungleInterstitialAdapter, Context context, String placementId, AdConfig adConfig) {
        this.adapter = vungleInterstitialAdapter;
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig;
    }
}
