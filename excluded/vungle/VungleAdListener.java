/*
 * Serves several roles through one untyped target field. As an ad listener it forwards Vungle ad
 * events to the object returned by VungleInterstitialAdapter.j. As a corruption handler it passes
 * the exception to a Function1. As a factory it builds a TaggedTuple from a ContextHolder's
 * context. Each method casts target to the type its role needs, so an instance can only fill the
 * role whose type target holds; any other role throws ClassCastException.
 */
package vungle;

import android.content.Context;
import android.util.Log;

import ba.IndexedFactory;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.w_2;
import com.vungle.mediation.VungleInterstitialAdapter;

import g9.IndexedCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import ld.Function1;

import q3.TaggedTuple;

import u0.ContextHolder;

import y0.CorruptionException;
import y0.CorruptionHandler;

import z5.ObjectFactory;

public final class VungleAdListener implements w_2, ObjectFactory, CorruptionHandler {
    @Override
    public final void onAdClicked(BaseAd ad) {
        // Every forwarding callback checks the result of j for null first, so events that arrive
        // with nothing returned there are not passed on.
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            // A single click is reported as both a click and an open, in that order.
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdClicked(vungleInterstitialAdapter);
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdOpened(vungleInterstitialAdapter);
        }
    }

    @Override
    public final void onAdEnd(BaseAd ad) {
    }

    @Override
    public final void onAdFailedToLoad(BaseAd ad, VungleError error) {
        // The Vungle error is converted to an AdError once, and that one object feeds both the
        // warning log and the forwarded load failure.
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, adError);
        }
    }

    @Override
    public final void onAdFailedToPlay(BaseAd ad, VungleError error) {
        // A play failure is only logged; nothing is forwarded.
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
    }

    @Override
    public final void onAdImpression(BaseAd ad) {
    }

    @Override
    public final void onAdLeftApplication(BaseAd ad) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLeftApplication(vungleInterstitialAdapter);
        }
    }

    @Override
    public final void onAdLoaded(BaseAd ad) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLoaded(vungleInterstitialAdapter);
        }
    }

    @Override
    public final void onAdStart(BaseAd ad) {
    }

    public final Object target;

    @Override
    public final Object handleCorruption(CorruptionException corruptionException) {
        return ((Function1) this.target).invoke(corruptionException);
    }

    @Override
    public final Object get() {
        Context context = (Context) ((ContextHolder) this.target).context;
        // Every call builds a new tuple, so callers never share an instance.
        return new TaggedTuple(context, new IndexedCallback(8), new IndexedFactory(8), 14);
    }

    public VungleAdListener(Object target) {
        this.target = target;
    }

    /**
     * Instances made here hold an ArrayList when kind is 2 and an AtomicInteger for any other
     * kind, so the casts in the methods above do not match what they hold.
     */
    public VungleAdListener(int kind) {
        if (kind == 2) {
            this.target = new ArrayList();
        } else {
            this.target = new AtomicInteger(0);
        }
    }
}
