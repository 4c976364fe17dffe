package com.zenrilix.ai.intro

import ads.ClickableLinkSpan
import android.Manifest
import android.app.Application
import android.text.Spanned
import com.zenrilix.ai.ui.PrivacyTermsActivity
import com.zenrilix.ai.ui.category.CategoryActivity
import com.zenrilix.ai.ui.intro.IntroActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @Test
    fun getStartedOpensTheCategoryScreenAsTheSkippableFirstStep() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        activity.binding.getStartedBtn.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isSkip", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theAgreeTextLinksOpenPrivacyAndTerms() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val text = activity.binding.agreeText.text as Spanned
        val links = text.getSpans(0, text.length, ClickableLinkSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("Privacy Policy", "Terms of Use"), links.map {
            text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString()
        })
        val pages = links.map {
            it.onClick(activity.binding.agreeText)
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(PrivacyTermsActivity::class.java.name, pages[0].component!!.className)
        assertEquals(listOf(true, false), pages.map { it.getBooleanExtra("isPrivacyPolicy", false) })
    }

    @Test
    fun theIntroAsksForNotificationsOnlyWhileTheyAreNotGranted() {
        val asking = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertArrayEquals(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(asking).lastRequestedPermission.requestedPermissions
        )
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val granted = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertNull(shadowOf(granted).lastRequestedPermission)
    }
}
