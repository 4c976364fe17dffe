package com.zenrilix.ai.push

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.avatar.MultiCallback
import com.google.android.gms.tasks.Tasks
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.intro.IntroActivity
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import com.zenrilix.ai.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.push.PushService

@RunWith(RobolectricTestRunner::class)
class FcmNotificationsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = Prefs(app)
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The notification's only one; its intent is the last of the back stack it opens. */
    private fun opened(): Pair<Notification, Intent> {
        val posted = shadowOf(notifications).allNotifications
        assertEquals(1, posted.size)
        return posted[0] to shadowOf(posted[0].contentIntent).savedIntents.last()
    }

    @Test
    fun avatarDoneOpensItsStatusScreen() {
        prefs.setAllPerson(arrayListOf(Person("p1", name = "Ann", server_uid = "u-1", cropImages = arrayListOf(), originalImages = arrayListOf())))
        PushService.sendData(app, mapOf("data" to """{"type":1,"id":"7","uid":"u-1"}"""))
        val (notification, intent) = opened()
        assertEquals("Ann", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("General Notifications", notification.channelId)
        assertNotNull(notifications.getNotificationChannel("General Notifications"))
        assertEquals(ImageStatusActivity::class.java.name, intent.component!!.className)
        assertEquals("p1", intent.getStringExtra("id"))
        assertEquals(false, intent.getBooleanExtra("isNewPackage", true))
        assertEquals(true, intent.getBooleanExtra("isFromNotification", false))
    }

    @Test
    fun hairstyleDoneStoresTheImageAndOpensIt() {
        val image = "http://localhost:8765/images/ff8800.png"
        prefs.setSavedImages(arrayListOf(SavedImagesModel("s1", "u-2", "9", SavedPersonImageModel("p", "path"), "", "", "Cat", "1", "Bob cut", "3", "4")))
        PushService.sendData(app, mapOf("data" to """{"type":2,"id":"9","uid":"u-2","hairstyle_id":"3","image":"$image"}"""))
        val (notification, intent) = opened()
        assertEquals(image, prefs.getSavedImages().single().imageUrl)
        assertEquals("Bob cut", notification.extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
        assertEquals(GeneratedImageActivity::class.java.name, intent.component!!.className)
        assertEquals("s1", intent.getStringExtra("packId"))
    }

    @Test
    fun aPictureThatFailsToLoadStillPostsTheNotification() {
        PushService.sendData(app, mapOf("data" to """{"type":2,"id":"9","uid":"u-2","hairstyle_id":"3","image":"http://localhost:8765/files/none.png"}"""))
        assertEquals(null, opened().first.extras.get(Notification.EXTRA_PICTURE))
    }

    @Test
    fun otherTypesOpenTheIntro() {
        PushService.sendData(app, mapOf("data" to """{"type":3,"id":"9","uid":"u-3"}"""))
        assertEquals(IntroActivity::class.java.name, opened().second.component!!.className)
    }

    @Test
    fun nothingIsPostedWithoutTheNotificationPermissionButTheImageIsStored() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        PushService.sendData(app, mapOf("data" to """{"type":1,"id":"7","uid":"u-1"}"""))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        prefs.setSavedImages(arrayListOf(SavedImagesModel("s1", "u-2", "9", SavedPersonImageModel("p", "path"), "", "", "Cat", "1", "Bob cut", "3", "4")))
        PushService.sendData(app, mapOf("data" to """{"type":2,"id":"9","uid":"u-2","hairstyle_id":"3","image":"http://localhost:8765/images/ff8800.png"}"""))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertEquals("http://localhost:8765/images/ff8800.png", prefs.getSavedImages().single().imageUrl)
    }

    @Test
    fun newTokensAreStored() {
        PushService.newToken(app, "token-1")
        assertEquals("token-1", prefs.getFcmToken())
        // The intro's own request for the token (the library has none here: no real project).
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        MultiCallback(intro, 1).onComplete(Tasks.forResult("token-2"))
        assertEquals("token-2", Prefs(app).getFcmToken())
    }
}
