/*
 * Checks the package and pro screens' billing paths with Robolectric, where Play Billing has no
 * store to connect to. Before each test a single Person a1 is stored in Prefs; openPackages starts
 * PackageActivity for that person and waits until exactly two packages are listed. The free
 * package continues to ImageStatusActivity and records package 1 for a1. Choosing premium,
 * restoring, and handing the purchase store a purchase whose signature does not verify all leave
 * the stored payment, the screen and the purchase flag unchanged.
 */
package com.zenrilix.ai.billing

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.finishServerCalls
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.packages.PackageActivity
import com.zenrilix.ai.ui.packages.PackageAdapter
import com.zenrilix.ai.ui.pro.ProActivity
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import com.zenrilix.ai.utils.Prefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Packages from the stand-in server (stubs/server, must be running) and Play Billing, which finds
 * no Play Store here: every paid path stops.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Runs after every test.
     */
    @After
    fun letServerCallsEnd() = finishServerCalls()

    private val app = ApplicationProvider.getApplicationContext<HairStyleApp>()
    /**
     * Prefs over the app context, used to seed the person and to read back what the screens
     * stored.
     */
    private val prefs = Prefs(app)

    @Before
    fun storeAvatar() {
        // Replaces every stored person with one person a1 in category 1 with empty image lists;
        // the tests look it up by id a1.
        prefs.setAllPerson(arrayListOf(Person("a1", name = "Ann", category_id = "1", cropImages = arrayListOf(), originalImages = arrayListOf())))
    }

    private fun openPackages(): PackageActivity {
        // The activity opens for person a1 with isNewPackage set to true.
        val intent = Intent(app, PackageActivity::class.java).putExtra("id", "a1").putExtra("isNewPackage", true)
        val activity = Robolectric.buildActivity(PackageActivity::class.java, intent).setup().get()
        // Waits for at least 2 rows and then asserts exactly 2, so a third package fails the test
        // rather than slipping past the wait.
        idleUntil("packages from the server") { activity.binding.recyclerView.childCount >= 2 }
        assertEquals("packages from the server", 2, activity.binding.recyclerView.childCount)
        return activity
    }

    @Test
    fun freePackageGoesToTheStatusScreen() {
        val activity = openPackages()
        // The free package is already selected when the screen opens, before any tap.
        assertEquals("Free", activity.selectedPackage!!.name)
        activity.binding.btnContinue.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ImageStatusActivity::class.java.name, next.component!!.className)
        assertEquals("a1", next.getStringExtra("id"))
        // The chosen package is stored on the person's pack data as package_id 1.
        assertEquals("1", prefs.getAvatarPackDataUsingId("a1")!!.package_id)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun premiumDoesNotPassWithoutAStore() {
        val activity = openPackages()
        // Cast to the adapter's view holder to reach its binding later for the price text.
        val premium = activity.binding.recyclerView.findViewHolderForAdapterPosition(1) as PackageAdapter.MyViewHolder
        premium.itemView.performClick()
        assertEquals("Premium", activity.selectedPackage!!.name)
        activity.binding.btnContinue.performClick()
        // Runs the main-looper tasks queued by the click before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // The premium price stays empty.
        assertEquals("no price without billing", "", premium.binding.tvPackagePrice.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // The stored pack still has an empty payment_id.
        assertEquals("", prefs.getAvatarPackDataUsingId("a1")!!.payment_id)
    }

    @Test
    fun restoreFindsNoPayment() {
        // ProActivity is built without an intent.
        val activity = Robolectric.buildActivity(ProActivity::class.java).setup().get()
        activity.binding.restoreText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Restore ends in the no-payment toast, and the screen stays open with an empty price.
        assertEquals(app.getString(R.string.no_payment_found_to_restore), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals("", activity.binding.priceText.text.toString())
    }

    @Test
    fun purchaseWithAForgedSignatureIsNotGranted() {
        // The purchase store is taken from the application object.
        val store = app.purchaseStore
        // A purchase JSON in purchased state (purchaseState 0) for premium_hairstyle, already
        // acknowledged.
        val json = """{"productId":"premium_hairstyle","purchaseToken":"t1","orderId":"GPA.1","purchaseState":0,"acknowledged":true}"""
        // The second Purchase argument is the signature, which does not match this JSON.
        store.handlePurchase(mutableListOf(Purchase(json, "Zm9yZ2Vk")))
        // isPurchased returns a Flow; first() suspends, so runBlocking reads its first value,
        // which must be false.
        assertFalse(runBlocking { store.isPurchased("premium_hairstyle").first() })
    }
}
