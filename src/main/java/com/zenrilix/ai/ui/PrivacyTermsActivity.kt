/*
 * Shows either the privacy policy or the terms of use in a WebView, chosen by the boolean extra
 * "isPrivacyPolicy". onCreate lets the base class set up edge to edge first and then repaints the
 * status bar. Next it inflates and checks every layout view, binds the layout and sets it as
 * content. Last, it shows a loading dialog and loads the chosen page. The lateinit fields are set
 * only when onCreate gets past every view check.
 */
package com.zenrilix.ai.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.base.EdgeToEdgeBaseActivity
import com.zenrilix.ai.databinding.ActivityPrivacyTermsBinding
import dialog.LoadingDialog
import web.PageFinishedClient

class PrivacyTermsActivity : EdgeToEdgeBaseActivity() {
    /**
     * onCreate replaces this before any load, so the starting value matters only if it is read
     * before onCreate.
     */
    var pageUrl: String = "https://legal.example/privacy.html"
    lateinit var binding: ActivityPrivacyTermsBinding
    lateinit var loadingDialog: LoadingDialog
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Black status bar with light status bar icons
        window.statusBarColor = ContextCompat.getColor(window.context, R.color.black)
        // This runs after super.onCreate, so it overrides the transparent bar and the
        // mode-dependent icon shade that the base class set.
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.isAppearanceLightStatusBars = false

        // Binds the layout views; a missing view fails with its resource name
        val rootView = layoutInflater.inflate(R.layout.activity_privacy_terms, null, false)
        // missingId is moved to each id just before that id is looked up, so a null lookup leaves
        // it naming the view that failed; for example, a layout without headerTitle throws a
        // message that ends in id/headerTitle.
        var missingId = R.id.backImg
        val backImg = ViewBindings.findChildViewById<View>(rootView, R.id.backImg) as ImageView?
        if (backImg != null) {
            missingId = R.id.headerLayout
            // headerLayout, settingLayout and skipBtn are only checked to exist, and their views
            // are not kept here.
            if ((ViewBindings.findChildViewById<View>(rootView, R.id.headerLayout) as ConstraintLayout?) != null) {
                missingId = R.id.headerTitle
                val headerTitle = ViewBindings.findChildViewById<View>(rootView, R.id.headerTitle) as TextView?
                if (headerTitle != null) {
                    missingId = R.id.settingImg
                    val settingImg = ViewBindings.findChildViewById<View>(rootView, R.id.settingImg) as ImageView?
                    if (settingImg != null) {
                        missingId = R.id.settingLayout
                        if ((ViewBindings.findChildViewById<View>(rootView, R.id.settingLayout) as RelativeLayout?) != null) {
                            missingId = R.id.skipBtn
                            if ((ViewBindings.findChildViewById<View>(rootView, R.id.skipBtn) as TextView?) != null) {
                                missingId = R.id.webView
                                val webView = ViewBindings.findChildViewById<View>(rootView, R.id.webView) as WebView?
                                if (webView != null) {
                                    val layout = rootView as ConstraintLayout
                                    binding = ActivityPrivacyTermsBinding.bind(layout)
                                    // This goes through the base class's View overload, which
                                    // hooks its insets listener onto this root.
                                    setContentView(layout)
                                    binding.backImg.setOnClickListener(View.OnClickListener { v: View? -> onBackPressedDispatcher.onBackPressed() })
                                    // INVISIBLE hides the icon but keeps its space in the header.
                                    binding.settingImg.setVisibility(View.INVISIBLE)
                                    loadingDialog = LoadingDialog(this, getString(R.string.please_wait))
                                    loadingDialog.show()


                                    // A missing extra reads as false, so the default is the terms
                                    // of use title and page; the same test picks pageUrl below.
                                    if (intent.getBooleanExtra("isPrivacyPolicy", false)) {
                                        binding.headerTitle.setText(getString(R.string.privacy_policy))
                                    } else {
                                        binding.headerTitle.setText(getString(R.string.terms_of_use))
                                    }

                                    pageUrl = if (intent.getBooleanExtra(
                                            "isPrivacyPolicy",
                                            false
                                        )
                                    ) "https://legal.example/privacy.html" else "https://legal.example/terms.html"

                                    val webSettings = binding.webView.getSettings()
                                    // JavaScript is enabled before loadUrl so the page's scripts
                                    // run on the first load.
                                    webSettings.setJavaScriptEnabled(true)
                                    binding.webView.setWebViewClient(PageFinishedClient(this))
                                    binding.webView.loadUrl(pageUrl)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup above returned null; getResourceName gives a
        // package:type/entry name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
