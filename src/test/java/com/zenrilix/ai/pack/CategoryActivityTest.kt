package com.zenrilix.ai.pack

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.ai.R
import com.zenrilix.ai.finishServerCalls
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.category.CategoryActivity
import com.zenrilix.ai.ui.home.HomeActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The pack's first step against the stand-in server (stubs/server), which must be running. */
@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {
    @After
    fun letServerCallsEnd() = finishServerCalls()

    private fun build() = Robolectric.buildActivity(CategoryActivity::class.java, Intent().putExtra("isSkip", true))

    @Test
    fun categoriesLoadFirstIsChosenATapChoosesAndContinueOpensDetails() {
        val activity = build().setup().get()
        val list = activity.binding.categoryRecycleView
        idleUntil("categories") { list.adapter != null }
        assertEquals("1", activity.categoryId)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("2", activity.categoryId)

        activity.binding.btnContinue.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AvatarDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.getStringExtra("categoryId"))
        assertEquals(false, next.getBooleanExtra("isNewPackage", true))
        assertEquals(true, next.getBooleanExtra("isSkip", false))
    }

    @Test
    fun continueBeforeTheCategoriesAsksForOneAndBackFromTheIntroGoesHome() {
        // Tapped before the server's answer is handled: nothing is chosen yet.
        val controller = build().create()
        val activity = controller.get()
        activity.binding.btnContinue.performClick()
        assertEquals(activity.getString(R.string.please_first_select_category), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        controller.start().resume()
        activity.binding.headerLayout.backImg.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
