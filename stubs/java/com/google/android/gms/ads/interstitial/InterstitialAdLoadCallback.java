// Stand-in for the Google Mobile Ads SDK (play-services-ads can't be had here): only the members the
// app calls. Loads fail as they do with no network.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
