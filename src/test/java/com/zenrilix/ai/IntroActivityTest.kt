/*
 * Checks that the manifest's launcher is IntroActivity and that the Robolectric application is the
 * same object as HairStyleApp.instance. It then builds IntroActivity from the launch intent and
 * compares the get-started button text and the title text with their string resources.
 */
package com.zenrilix.ai

import androidx.test.core.app.ApplicationProvider
import com.zenrilix.ai.ui.intro.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    @Test
    fun launcherStartsIntroThroughTheApplication() {
        val app = ApplicationProvider.getApplicationContext<HairStyleApp>()
        assertSame(app, HairStyleApp.instance)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(IntroActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.get_started), activity.binding.getStartedBtn.text.toString())
        assertEquals(app.getString(R.string.intro_title), activity.binding.titleText.text.toString())
    }
}
