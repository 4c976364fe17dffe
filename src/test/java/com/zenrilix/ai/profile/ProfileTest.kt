package com.zenrilix.ai.profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.avatar2.BitmapSaveTarget
import com.bumptech.glide.Glide
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import com.zenrilix.ai.data.data.api.Api
import com.zenrilix.ai.data.data.api.ApiClient
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.finishServerCalls
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import com.zenrilix.ai.ui.myprofiles.ImageListActivity
import com.zenrilix.ai.ui.myprofiles.MyProfileFragment
import com.zenrilix.ai.ui.myprofiles.MyTryOutsFragment
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import com.zenrilix.ai.utils.Prefs
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** The profile tab's lists (the images of one try-out against the stand-in server, which must be running). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    @After
    fun letServerCallsEnd() = finishServerCalls()

    private val app = ApplicationProvider.getApplicationContext<HairStyleApp>()
    private val prefs = Prefs(app)

    private fun show(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_HairStyle)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun person(id: String, payment: String, status: String) = Person(id, "Name $id", payment_id = payment,
        processStatus = status, server_id = "9", server_uid = "u$id", cropImages = arrayListOf(), originalImages = arrayListOf())

    @Test
    fun avatarsOpenByTheirStateAndAnUnpaidOneIsDeletedAfterConfirming() {
        prefs.setAllPerson(arrayListOf(person("a", "order-1", "4"), person("b", "order-2", "1"), person("c", "", "")))
        val folder = File(app.filesDir, "c/crop").apply { mkdirs() }
        val activity = show(MyProfileFragment())
        val list = activity.findViewById<RecyclerView>(R.id.myProfileRecyclerview)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.imgDelete).visibility)

        val opened = (0..2).map {
            row(list, it).performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(GeneratedAvatarActivity::class.java.name, ImageStatusActivity::class.java.name,
            AvatarDetailsActivity::class.java.name), opened.map { it.component!!.className })
        assertEquals("ua", opened[0].getStringExtra("serverUId"))
        assertEquals("c", opened[2].getStringExtra("id"))

        row(list, 2).findViewById<View>(R.id.imgDelete).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b"), prefs.getAllPerson().map { it.id })
        assertFalse(folder.parentFile!!.exists())
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun noAvatarsShowTheNoAvatarText() {
        prefs.setAllPerson(arrayListOf())
        val activity = show(MyProfileFragment())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noAvatarText).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.myProfileRecyclerview).visibility)
    }

    private fun saved(uId: String, person: String, path: String, id: String = "1", serverUId: String = "") =
        SavedImagesModel(uId, serverUId, id, SavedPersonImageModel(person, "$person.png"), "", path, "Female", "1", "Bob", "101", "1")

    @Test
    fun tryOutsListThePersonsWithImagesAndOpenTheirImages() {
        prefs.setSavedPersonImage(arrayListOf(SavedPersonImageModel("p1", ""), SavedPersonImageModel("p2", ""), SavedPersonImageModel("p3", "")))
        prefs.setSavedImages(arrayListOf(saved("s1", "p1", "x"), saved("s2", "p1", "y"), saved("s3", "p2", "z")))
        val activity = show(MyTryOutsFragment())
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("2 Images", row(list, 0).findViewById<TextView>(R.id.countTv).text.toString())
        row(list, 1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ImageListActivity::class.java.name, next.component!!.className)
        assertEquals("p2", next.getStringExtra("id"))
    }

    @Test
    fun anImageNotOnDiskIsFetchedFromTheServerAndATapOpensThePager() {
        val api = ApiClient.getClient()!!.create(Api::class.java)
        val photo = File("src/main/res/drawable/logo.png")
        val job = api.addNewHairStyle("", "101".toRequestBody(null), "1".toRequestBody(null),
            MultipartBody.Part.createFormData("input_image", "p.png", photo.asRequestBody(null))).execute().body()!!
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("id", job.id.toString()).addFormDataPart("uid", job.uid).build()
        repeat(2) { api.getSingleImageStatus(form).execute() }
        prefs.setSavedImages(arrayListOf(saved("s1", "p1", "", job.id.toString(), job.uid), saved("s2", "p2", "z")))

        val activity = Robolectric.buildActivity(ImageListActivity::class.java, Intent().putExtra("id", "p1")).setup().get()
        val list = activity.binding.imageListRv
        assertEquals(1, list.adapter!!.itemCount)
        row(list, 0).performClick()
        idleUntil("the image file") { shadowOf(activity).peekNextStartedActivity() != null }
        val pager = shadowOf(activity).nextStartedActivity
        assertEquals(GeneratedImagePreviewActivity::class.java.name, pager.component!!.className)
        val file = File(prefs.getSavedImagesPackUsingId("s1")!!.imageFilePath)
        assertTrue(file.exists() && file.parentFile!!.name == "s1")
        assertTrue(pager.getStringExtra("data")!!.contains(file.name))

        row(list, 0).performClick()
        assertEquals(GeneratedImagePreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theDialogClosesWhenTheServerDoesNotKnowTheImageOrItFailsToLoad() {
        prefs.setSavedImages(arrayListOf(saved("s1", "p1", "", "999", "no-such-uid")))
        val activity = Robolectric.buildActivity(ImageListActivity::class.java, Intent().putExtra("id", "p1")).setup().get()
        row(activity.binding.imageListRv, 0).performClick()
        assertTrue(activity.dialog.isShowing)
        finishServerCalls()
        assertFalse("the server's error status closes the dialog", activity.dialog.isShowing)

        activity.dialog.show()
        Glide.with(activity).asBitmap().load("http://localhost:8765/files/none.png").into(BitmapSaveTarget(activity, "none.png"))
        idleUntil("the failed load closes the dialog") { !activity.dialog.isShowing }
    }
}
