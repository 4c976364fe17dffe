/*
 * Inflates the home layout, gives a two-page pager its tab titles, sends Back to a dispatcher and
 * asks for updated consent information, whose listeners take the result. initializeMobileAds
 * starts the Mobile Ads SDK separately and is public, so it can be called from outside this class.
 */
package com.zenrilix.ai.ui.home

import ads.ConsentManager
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.analytics.MultiCallback
import app.home.CallbackDispatcher
import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.ConsentRequestParameters
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.ActivityHomeBinding
import com.zenrilix.ai.utils.Prefs
import ui.AdInitListener
import ui.HairstylePagerAdapter
import app.avatar.MultiCallback as AvatarMultiCallback

/**
 * Home: the Explore and Profile tabs. Back asks before leaving the app; ads start once consent
 * allows them.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var binding: ActivityHomeBinding
    val prefs: Prefs by lazy { Prefs(this) }
    /**
     * Set in onCreate just before the consent request that reads it; any read before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var googleMobileAdsConsentManager: ConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pagerAdapter = HairstylePagerAdapter(supportFragmentManager, lifecycle)
        // The count must match tabTitles below: the mediator calls tabTitles[position] for each
        // page, so a third page would index past the two-element array.
        pagerAdapter.itemCount = 2
        binding.viewPager2.adapter = pagerAdapter
        val tabTitles = arrayOf(getString(R.string.explore), getString(R.string.profile))
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        onBackPressedDispatcher.addCallback(this) { CallbackDispatcher(this@HomeActivity, 19).invoke(this) }

        // Consent first: its result (or a failed update) decides whether the ads start.
        googleMobileAdsConsentManager = ConsentManager(this)
        // One object serves both outcomes: it is wrapped in the success listener and also receives
        // the error in the failure lambda.
        val consentCallback = AvatarMultiCallback(this, 10)
        googleMobileAdsConsentManager.consentInformation.requestConsentInfoUpdate(
            this,
            ConsentRequestParameters.Builder().build(),
            MultiCallback(1, this, consentCallback)
        ) { error -> consentCallback.onConsentUpdate(error) }
    }

    fun initializeMobileAds() {
        MobileAds.initialize(this, AdInitListener())
    }
}
