package com.zenrilix.ai.ui.intro

import ads.ClickableLinkSpan
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.avatar.MultiCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.ActivityIntroBinding
import com.zenrilix.ai.ui.PrivacyTermsActivity
import com.zenrilix.ai.ui.category.CategoryActivity
import com.zenrilix.ai.utils.Prefs

/**
 * The launcher: the intro picture with its title, description, "get started" and the agreement
 * text.
 */
class IntroActivity : AppCompatActivity() {
    lateinit var binding: ActivityIntroBinding
    val prefs by lazy { Prefs(this) }

    /** Push messages show only with POST_NOTIFICATIONS (API 33 and later); refused, the intro goes on. */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The push token, stored under fcmToken once the messaging library has one.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(MultiCallback(this, 1))
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // The first avatar pack starts here; with isSkip the category screen can go on to home.
        binding.getStartedBtn.setOnClickListener {
            startActivity(Intent(this, CategoryActivity::class.java).putExtra("isSkip", true))
            finish()
        }
        val agreeText = SpannableString(getString(R.string.agree_text))
        linkPage(agreeText, getString(R.string.privacy_policy), true)
        linkPage(agreeText, getString(R.string.terms_of_use), false)
        binding.agreeText.text = agreeText
        binding.agreeText.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Makes [page] within [text] a link to its PrivacyTermsActivity page. */
    private fun linkPage(text: SpannableString, page: String, isPrivacyPolicy: Boolean) {
        val start = text.indexOf(page)
        val span = ClickableLinkSpan()
        span.onClickAction = {
            startActivity(
                Intent(this, PrivacyTermsActivity::class.java).putExtra("isPrivacyPolicy", isPrivacyPolicy)
            )
        }
        text.setSpan(span, start, start + page.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
