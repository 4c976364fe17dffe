// Stand-in for the Google Mobile Ads SDK (play-services-ads can't be had here): only the members the
// app calls. Loads fail as they do with no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What a load without a network ends with. */
    public static LoadAdError networkError() {
        return new LoadAdError(2, "Network error.", "com.google.android.gms.ads");
    }
}
