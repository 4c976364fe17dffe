package com.zenrilix.ai.status

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.billing.PurchaseSyncCoroutine
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.finishServerCalls
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.packages.PackageActivity
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import com.zenrilix.ai.utils.Prefs
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The avatar status screen against the stand-in server (stubs/server, must be running); Play
 * Billing finds no Play Store here.
 */
@RunWith(RobolectricTestRunner::class)
class ImageStatusActivityTest {
    @After
    fun letServerCallsEnd() = finishServerCalls()

    private val app = ApplicationProvider.getApplicationContext<HairStyleApp>()
    private val prefs = Prefs(app)

    private fun storeAvatar(paymentId: String = "") {
        val crops = ArrayList((1..2).map { n ->
            File(app.filesDir, "crop$n.png").also { File("src/main/res/drawable/logo.png").copyTo(it, true) }.path
        })
        prefs.setAllPerson(arrayListOf(Person("a1", name = "Ann", category_id = "1", package_id = "1", style = "2",
            variation = "1", payment_id = paymentId, cropImages = crops, originalImages = ArrayList(crops))))
    }

    private fun open(): ActivityController<ImageStatusActivity> {
        val intent = Intent(app, ImageStatusActivity::class.java).putExtra("id", "a1").putExtra("isNewPackage", true)
        return Robolectric.buildActivity(ImageStatusActivity::class.java, intent).setup()
    }

    private fun stored() = prefs.getAvatarPackDataUsingId("a1")!!

    @Test
    fun freePackUploadsAndFollowsTheServerToTheAvatars() {
        storeAvatar()
        val activity = open().get()
        idleUntil("upload answer") { stored().server_id.isNotEmpty() }
        assertEquals(View.VISIBLE, activity.binding.btnNotifyMe.visibility)
        idleUntil("first status") { stored().processStatus == "0" }
        for (status in listOf("1", "2", "3")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            idleUntil("status $status") { stored().processStatus == status }
        }
        assertTrue(activity.isReady)

        activity.binding.btnDone.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GeneratedAvatarActivity::class.java.name, next.component!!.className)
        assertEquals(stored().server_uid, next.getStringExtra("serverUId"))
        assertEquals("1", next.getStringExtra("categoryId"))
    }

    @Test
    fun reopenedPackPollsWithoutUploadingAgain() {
        storeAvatar()
        val first = open()
        idleUntil("upload answer") { stored().server_id.isNotEmpty() }
        idleUntil("first status") { stored().processStatus == "0" }
        first.pause().stop().destroy()
        val serverId = stored().server_id

        open()
        idleUntil("next status") { stored().processStatus == "1" }
        assertEquals(serverId, stored().server_id)
    }

    @Test
    fun notifyMeSendsTheStoredTokenAndHidesTheButton() {
        storeAvatar()
        prefs.setFcmToken("token-1")
        val activity = open().get()
        idleUntil("upload answer") { stored().server_id.isNotEmpty() }
        activity.binding.btnNotifyMe.performClick()

        assertTrue(prefs.isAvatarNotify())
        assertEquals(View.GONE, activity.binding.btnNotifyMe.visibility)
        idleUntil("token answer") { activity.imageCreateViewModel.addedFcmTokenForAvatarLiveData.value != null }
    }

    @Test
    fun paidPackWithoutAStoreFailsAndRePaymentOpensThePackages() {
        storeAvatar(paymentId = "t1")
        val activity = open().get()
        idleUntil("verification answer") { activity.binding.btnRePayment.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.paymentFailed), activity.binding.verifyPurchaseTv.text.toString())
        idleUntil("re-verify offer") { activity.binding.btnReVerify.visibility == View.VISIBLE }
        assertEquals("", stored().server_id)

        activity.binding.btnRePayment.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PackageActivity::class.java.name, next.component!!.className)
        assertEquals("", stored().payment_id)
    }

    @Test
    fun onlyThePurchaseWithThePacksTokenIsTaken() {
        storeAvatar(paymentId = "t1")
        val activity = open().get()
        idleUntil("verification answer") { activity.binding.btnRePayment.visibility == View.VISIBLE }
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        fun purchase(token: String) = Purchase("""{"productId":"premium_hairstyle","purchaseToken":"$token","orderId":"GPA.$token","purchaseState":0}""", "")

        // As the app does, off the main thread: sync() switches to Main for the screen.
        val sync = thread { runBlocking { PurchaseSyncCoroutine(listOf(purchase("t0"), purchase("t1")), stored(), activity, ok).sync() } }
        idleUntil("purchase check") { !sync.isAlive }
        assertEquals("GPA.t1", stored().orderId)
        assertEquals(Purchase.PurchaseState.PURCHASED, stored().purchaseState)
        idleUntil("upload answer") { stored().server_id.isNotEmpty() }
    }
}
