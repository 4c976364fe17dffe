/*
 * Exercises HomeActivity's Explore and Profile tabs, the Explore fragment and SampleAvatarActivity
 * with Robolectric, using prompts and samples fetched from the server. startExplore builds
 * HomeActivity, finds the Explore fragment under the tag f0 and waits until its list has prompts;
 * three tests start there. Navigation is checked through the intents Robolectric records instead
 * of by launching the next screens. The back test checks that the exit dialog keeps the activity
 * on the negative button and finishes it on the positive button.
 */
package com.zenrilix.ai.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.finishServerCalls
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.home.HomeActivity
import com.zenrilix.ai.ui.home.ProfileMainFragment
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.pro.ProActivity
import com.zenrilix.ai.ui.sampleavatar.SampleAvatarActivity
import com.zenrilix.ai.ui.setting.SettingsActivity
import app.home.CallbackDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.ExploreFragment

/**
 * Home, Explore and the sample avatars against the stand-in server (stubs/server), which must be
 * running.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Runs after every test.
     */
    @After
    fun letServerCallsEnd() = finishServerCalls()

    private fun startExplore(): Pair<HomeActivity, ExploreFragment> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The Explore page is found by the fragment tag f0; the Profile page is found later under
        // f1.
        val explore = activity.supportFragmentManager.findFragmentByTag("f0") as ExploreFragment
        // A missing adapter counts as 0 items, so polling can start before the prompts arrive.
        idleUntil("the prompts") { (explore.binding.exploreRv.adapter?.itemCount ?: 0) > 0 }
        return activity to explore
    }

    @Test
    fun exploreShowsTheServersPromptsAndTheTabsFilterThem() {
        val (activity, explore) = startExplore()
        assertEquals("Explore", activity.binding.tabLayout.getTabAt(0)!!.text)
        assertEquals("Profile", activity.binding.tabLayout.getTabAt(1)!!.text)
        // The first tab is Female: 4 of the server's 7 prompts.
        assertEquals(4, explore.binding.exploreRv.adapter!!.itemCount)
        // The loading dialog is gone once the prompts are shown.
        assertFalse(explore.dialog.isShowing)
        // Selecting the fragment's own second tab leaves the other 3 of the 7 prompts.
        explore.binding.tabLayout.getTabAt(1)!!.select()
        assertEquals(3, explore.binding.exploreRv.adapter!!.itemCount)
        // Not subscribed: the PRO badge shows.
        idleUntil("the PRO badge") { explore.binding.proImg.visibility == View.VISIBLE }
        // This is the activity's tab layout, not the fragment's; its second tab is Profile.
        activity.binding.tabLayout.getTabAt(1)!!.select()
        // Waited for, since the profile fragment under tag f1 can appear only after the page
        // change.
        idleUntil("the profile page") { activity.supportFragmentManager.findFragmentByTag("f1") is ProfileMainFragment }
    }

    @Test
    fun aPromptTapSendsTheCreateScreenIntent() {
        val (activity, explore) = startExplore()
        val rv: RecyclerView = explore.binding.exploreRv
        // Measured and laid out so the list creates view holders to click.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CreateImageActivity::class.java.name, intent.component!!.className)
        // The first Female prompt has id 101, and the full prompt data goes along as the imageData
        // string.
        assertEquals("101", intent.getStringExtra("id"))
        assertTrue(intent.getStringExtra("imageData")!!.contains("Long Waves"))
    }

    @Test
    fun exploreButtonsOpenTheirScreens() {
        val (activity, explore) = startExplore()
        // The buttons are clicked in order, and each nextStartedActivity call removes its intent,
        // so the list pairs each button with the screen it opened.
        val opened = listOf(explore.binding.proImg, explore.binding.createBtn, explore.binding.settingImg).map {
            it.performClick()
            shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(
            listOf(ProActivity::class.java.name, SampleAvatarActivity::class.java.name, SettingsActivity::class.java.name),
            opened
        )
    }

    @Test
    fun backOnHomeAsksBeforeLeaving() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Back shows the exit confirmation instead of finishing.
        activity.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.are_you_sure_you_want_exit_app), shadowOf(dialog).message)
        // The negative button dismisses the dialog, and idling lets the dismissal run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // The dialog is fetched again because the second back press shows a new one.
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sampleAvatarsShowTheServersGrid() {
        val activity = Robolectric.buildActivity(SampleAvatarActivity::class.java).setup().get()
        idleUntil("the sample avatars") { activity.binding.sampleList.adapter != null }
        // The server's samples give 6 grid items.
        assertEquals(6, activity.binding.sampleList.adapter!!.itemCount)
        assertFalse(activity.dialog.isShowing)
    }

    @Test
    fun aFailedSampleAvatarLoadTakesTheDialogAway() {
        val activity = Robolectric.buildActivity(SampleAvatarActivity::class.java).setup().get()
        // Delivers a ResponseState.Error straight to CallbackDispatcher built for this activity
        // with 0, without any server call.
        CallbackDispatcher(activity, 0).invoke(ResponseState.Error<Any>("failed"))
        assertFalse(activity.dialog.isShowing)
        assertFalse(activity.isFinishing)
    }
}
