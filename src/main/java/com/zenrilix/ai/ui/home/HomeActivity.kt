package com.zenrilix.ai.ui.home

import ads.ConsentManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.databinding.ActivityHomeBinding
import com.zenrilix.ai.utils.Prefs

/**
 * Home: the Explore and Profile tabs. Back asks before leaving the app; ads start once consent
 * allows them.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var binding: ActivityHomeBinding
    val prefs: Prefs by lazy { Prefs(this) }
    lateinit var googleMobileAdsConsentManager: ConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun initializeMobileAds() {
        TODO("ads: start the ads once consent allows them")
    }
}
