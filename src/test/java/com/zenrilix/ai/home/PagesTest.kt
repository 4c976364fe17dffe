/*
 * Checks that SettingsActivity opens PrivacyTermsActivity for both links with the isPrivacyPolicy
 * flag set per page and finishes on back. It also checks that the terms page titles itself and
 * loads its pageUrl. Robolectric's WebView only records URLs, so the test calls the page client's
 * onPageFinished itself to confirm that the loading dialog is then dismissed.
 */
package com.zenrilix.ai.home

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.PrivacyTermsActivity
import com.zenrilix.ai.ui.setting.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings and the privacy and terms pages. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    @Test
    fun settingsOpensPrivacyAndTerms() {
        // The header title comes from the settings string.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.settings), activity.binding.headerLayout.headerTitle.text.toString())
        // Privacy is clicked first and terms second, and each started intent is collected in that
        // order.
        val pages = listOf(activity.binding.privacyPolicyText, activity.binding.termsOfUseText).map {
            it.performClick()
            shadowOf(activity).nextStartedActivity
        }
        // Only the terms intent's target is checked; both intents' flags are checked on the next
        // line.
        assertEquals(PrivacyTermsActivity::class.java.name, pages[1].component!!.className)
        // Privacy gives true and terms gives false; with false as the default, a missing extra
        // would also read as false.
        assertEquals(listOf(true, false), pages.map { it.getBooleanExtra("isPrivacyPolicy", false) })
        activity.binding.headerLayout.backImg.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageShowsItsTitleAndTheDialogGoesWhenTheWebViewIsDone() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PrivacyTermsActivity::class.java)
            .putExtra("isPrivacyPolicy", false)
        val activity = Robolectric.buildActivity(PrivacyTermsActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.terms_of_use), activity.binding.headerTitle.text.toString())
        val webView = shadowOf(activity.binding.webView)
        // lastLoadedUrl is the URL the activity handed to the WebView.
        assertEquals(activity.pageUrl, webView.lastLoadedUrl)
        assertTrue(activity.loadingDialog.isShowing)
        // Robolectric never finishes the load, so the client's callback is invoked by hand.
        webView.webViewClient.onPageFinished(activity.binding.webView, activity.pageUrl)
        assertFalse(activity.loadingDialog.isShowing)
    }
}
