/*
 * Shows the settings screen with links to the privacy policy and the terms of use. Both texts call
 * openPage, which starts PrivacyTermsActivity with the boolean extra isPrivacyPolicy: true for the
 * privacy text and false for the terms text. The back arrow goes through the back-pressed
 * dispatcher. The header's settings icon is INVISIBLE, so it is hidden but keeps its space.
 */
package com.zenrilix.ai.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.ActivitySettingsBinding
import com.zenrilix.ai.ui.PrivacyTermsActivity

/**
 * Settings: the privacy policy and terms of use pages.
 */
class SettingsActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerLayout.headerTitle.text = getString(R.string.settings)
        binding.headerLayout.settingImg.visibility = View.INVISIBLE
        binding.headerLayout.backImg.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.privacyPolicyText.setOnClickListener { openPage(true) }
        binding.termsOfUseText.setOnClickListener { openPage(false) }
    }

    private fun openPage(isPrivacyPolicy: Boolean) {
        startActivity(Intent(this, PrivacyTermsActivity::class.java).putExtra("isPrivacyPolicy", isPrivacyPolicy))
    }
}
