// Stand-in for the Google Mobile Ads SDK (play-services-ads can't be had here): only the members the
// app calls. Loads fail as they do with no network.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
