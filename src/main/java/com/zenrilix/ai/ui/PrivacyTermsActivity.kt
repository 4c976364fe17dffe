package com.zenrilix.ai.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.base.EdgeToEdgeBaseActivity
import databinding.AvatarItemBinding
import dialog.LoadingDialog
import h0.e_2
import q9.c_2
import r0.b2_2
import r0.c2_2
import r0.d2_2
import web.ClientClass

class PrivacyTermsActivity : EdgeToEdgeBaseActivity() {
    /**
     * Replaced in onCreate from the intent extra, so this value is only seen before that.
     */
    var pageUrl: String = "https://legal.example/privacy.html"
    lateinit var binding: AvatarItemBinding
    lateinit var loadingDialog: LoadingDialog
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Black status bar with light status bar icons
        window.statusBarColor = e_2.getColor(window.context, R.color.black)
        // The controller variant is picked by API level: 35+, 30+, 26+, then older. The last
        // argument is 1 from 30 up and 0 below.
        val keyboardController = c_2(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        val insetsController = if (sdkInt >= 35) {
            d2_2(window, keyboardController, 1)
        } else if (sdkInt >= 30) {
            b2_2(window, keyboardController, 1)
        } else if (sdkInt >= 26) {
            c2_2(window, keyboardController, 0)
        } else {
            b2_2(window, keyboardController, 0)
        }
        insetsController.z(false)

        // Binds the layout views; a missing view fails with its resource name
        val rootView = layoutInflater.inflate(R.layout.activity_privacy_terms, null, false)
        // Set before each lookup, so the exception names the first view that is missing.
        var missingId = R.id.backImg
        val backImg = com.bumptech.glide.c_2.k(R.id.backImg, rootView) as ImageView?
        if (backImg != null) {
            missingId = R.id.headerLayout
            // headerLayout, settingLayout and skipBtn are only checked for presence and are not
            // kept in the binding.
            if ((com.bumptech.glide.c_2.k(R.id.headerLayout, rootView) as ConstraintLayout?) != null) {
                missingId = R.id.headerTitle
                val headerTitle = com.bumptech.glide.c_2.k(R.id.headerTitle, rootView) as TextView?
                if (headerTitle != null) {
                    missingId = R.id.settingImg
                    val settingImg = com.bumptech.glide.c_2.k(R.id.settingImg, rootView) as ImageView?
                    if (settingImg != null) {
                        missingId = R.id.settingLayout
                        if ((com.bumptech.glide.c_2.k(R.id.settingLayout, rootView) as RelativeLayout?) != null) {
                            missingId = R.id.skipBtn
                            if ((com.bumptech.glide.c_2.k(R.id.skipBtn, rootView) as TextView?) != null) {
                                missingId = R.id.webView
                                val webView = com.bumptech.glide.c_2.k(R.id.webView, rootView) as WebView?
                                if (webView != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    val layout = rootView as ConstraintLayout
                                    binding = AvatarItemBinding(layout, backImg, headerTitle, settingImg, webView)
                                    setContentView(layout)
                                    // Going through the dispatcher lets any registered back
                                    // callbacks run before the activity finishes.
                                    binding.backImg.setOnClickListener(View.OnClickListener { v: View? -> onBackPressedDispatcher.onBackPressed() })
                                    // INVISIBLE keeps the icon's space, so the header layout does
                                    // not shift.
                                    binding.settingImg.setVisibility(View.INVISIBLE)
                                    loadingDialog = LoadingDialog(this, getString(R.string.please_wait))
                                    loadingDialog.show()


                                    // A missing extra counts as false, so the title becomes terms
                                    // of use.
                                    if (intent.getBooleanExtra("isPrivacyPolicy", false)) {
                                        binding!!.headerTitle.setText(getString(R.string.privacy_policy))
                                    } else {
                                        binding!!.headerTitle.setText(getString(R.string.terms_of_use))
                                    }

                                    // Uses the same extra as the title, so the page always matches
                                    // the header.
                                    pageUrl = if (intent.getBooleanExtra(
                                            "isPrivacyPolicy",
                                            false
                                        )
                                    ) "https://legal.example/privacy.html" else "https://legal.example/terms.html"

                                    val webSettings = binding.webView.getSettings()
                                    webSettings.setJavaScriptEnabled(true)
                                    // The client receives this activity.
                                    binding.webView.setWebViewClient(ClientClass(this))
                                    binding.webView.loadUrl(pageUrl)
                                    // Returning here skips the missing-view exception below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
