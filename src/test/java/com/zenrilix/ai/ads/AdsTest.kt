/*
 * Tests AdManager's subscription check, consent gate and ad loads against a SettingsActivity built
 * for each test. Answers that arrive through the main looper are waited on with idleUntil.
 * Callbacks are recorded in order in the calls list. After each test the cached rewarded and
 * interstitial ads are cleared and the open server calls are allowed to finish, so nothing carries
 * over into the next test. The last tests check the same behaviour through CreateImageActivity and
 * HomeActivity.
 */
package com.zenrilix.ai.ads

import ads.AdLoadAction
import ads.AdManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zenrilix.ai.finishServerCalls
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.home.HomeActivity
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.setting.SettingsActivity
import com.zenrilix.ai.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The subscription check, the consent gate and the ad loads (the SDK stand-in has no network). */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own SettingsActivity and an
     * empty calls list.
     */
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    @After
    fun forgetCachedAdsAndLetServerCallsEnd() {
        // The cached ads live on the AdManager object and would otherwise carry over between
        // tests.
        AdManager.rewardedAd = null
        AdManager.interstitialAd = null
        finishServerCalls()
    }

    @Test
    fun theSubscriptionCheckAnswersNotSubscribedOnTheMainThread() {
        var answer: Any? = null
        AdManager.loadRewardedAd(activity) {
            assertSame(Looper.getMainLooper(), Looper.myLooper())
            answer = it
        }
        idleUntil("the subscription answer") { answer != null }
        assertEquals(false, answer)
    }

    @Test
    fun withoutConsentNoAdLoadsAndTheCallerGoesOn() {
        // No consent is stored, so each loader calls only its success callback, and does so before
        // returning, since the assertion runs with no idling.
        AdManager.loadAd(activity, { calls += "ready" }, { calls += "success" }, { calls += "fail" })
        AdManager.loadAdWithListener(activity, { calls += "loaded" }, { calls += "success" }, { calls += "fail" })
        assertEquals(listOf("success", "success"), calls)
    }

    @Test
    fun withConsentEachLoadFailsAsWithoutNetwork() {
        Prefs(activity).setConsentAd(true)
        AdManager.loadAd(activity, { calls += "ready" }, { calls += "success" }, { calls += "rewarded fail" })
        AdManager.loadAdWithListener(activity, { calls += "loaded" }, { calls += "success" }, { calls += "interstitial fail" })
        // The test waits for two callbacks and compares them as a set, because the two loads may
        // fail in either order.
        idleUntil("both ad loads") { calls.size == 2 }
        assertEquals(setOf("rewarded fail", "interstitial fail"), calls.toSet())
    }

    @Test
    fun onTheCreateScreenTheFailedAdsHideTheBannerAndMakeGenerateReady() {
        Prefs(activity).setConsentAd(true)
        val intent = Intent(activity, CreateImageActivity::class.java).putExtra("imageData", "[]")
        val create = Robolectric.buildActivity(CreateImageActivity::class.java, intent).setup().get()
        idleUntil("the ads") { create.isAdsReady }
        assertEquals(View.GONE, create.binding.bannerAdContainer.visibility)
    }

    @Test
    fun aCachedInterstitialIsHandedOnAndASubscriberGetsNoAd() {
        val cached = object : InterstitialAd() {}
        AdManager.interstitialAd = cached
        var handed: Any? = null
        // invoke(false) passes the cached interstitial to the first callback. Then, with true,
        // both the four-argument and the five-argument form call only the subscribed callback,
        // which gives two entries in the list.
        AdLoadAction(activity, { handed = it }, { calls += "subscribed" }, { calls += "fail" }).invoke(false)
        assertSame(cached, handed)
        AdLoadAction(activity, { calls += "loaded" }, { calls += "subscribed" }, { calls += "fail" }).invoke(true)
        AdLoadAction(activity, { calls += "ready" }, { calls += "subscribed" }, { calls += "fail" }, 0).invoke(true)
        assertEquals(listOf("subscribed", "subscribed"), calls)
    }

    @Test
    fun homeRequestsConsentAndStoresThatAdsMayRun() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Passes once the prefs' consent flag turns true; if it doesn't, idleUntil fails the test
        // after 20 s.
        idleUntil("the consent") { home.prefs.isConsentAd() }
    }
}
