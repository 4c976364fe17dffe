/*
 * Drives the generated-avatar screens through Robolectric against the server reached by ApiClient.
 * finishedPack submits a two-photo job for a person, calls the status endpoint four times, stores
 * the matching Person in Prefs and returns the intent that starts GeneratedAvatarActivity. Both
 * tests start from that intent and then read what happens from the activity's fields and from the
 * files that appear in the app-named Pictures folder. The file count grows across the first test
 * and is never reset in between: 2 after a row download, 3 after a preview save, 4 after the
 * collage and 8 after download all.
 */
package com.zenrilix.ai.avatars

import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.avatar.MultiCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import com.zenrilix.ai.data.data.api.Api
import com.zenrilix.ai.data.data.api.ApiClient
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.finishServerCalls
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.generated.collage.CollagePreviewActivity
import com.zenrilix.ai.ui.generated.preview.AvatarPreviewActivity
import com.zenrilix.ai.utils.Prefs
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A finished avatar pack from the stand-in server (stubs/server, which must be running): list, download, preview, collage. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GeneratedAvatarsTest {
    /**
     * JUnit runs this after every test, including a test that failed.
     */
    @After
    fun letServerCallsEnd() = finishServerCalls()

    /**
     * The application Robolectric creates for the test, typed as HairStyleApp; it supplies
     * resources, the Prefs context and intent contexts.
     */
    private val app = ApplicationProvider.getApplicationContext<HairStyleApp>()
    /**
     * Downloads land in a folder inside the public Pictures directory named by the app_name
     * string; saved() counts the files in it.
     */
    private val pictures = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name))

    /**
     * An activity's list is not measured or laid out here, so findViewHolderForAdapterPosition
     * returns null until it is. Measuring with 0 specs and laying out at 1080x4000 gives the first
     * rows room to bind.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    /**
     * listFiles returns null while the folder does not exist yet, which counts as 0, so this can
     * be polled before the first download.
     */
    private fun saved() = pictures.listFiles()?.size ?: 0

    /** A pack of two photos that the server has finished, stored as the profile tab stores it. */
    private fun finishedPack(): Intent {
        // The !! fails the test at once if no client is configured.
        val api = ApiClient.getClient()!!.create(Api::class.java)
        // Text parts are sent without a media type.
        fun text(value: String) = value.toRequestBody(null)
        // A relative path, resolved against the test process's working directory.
        val photo = File("src/main/res/drawable/logo.png")
        // (1..2) yields two parts, p1.png and p2.png, both under the field name images[] and both
        // carrying this file's bytes.
        val photos = (1..2).map { MultipartBody.Part.createFormData("images[]", "p$it.png", photo.asRequestBody(null)) }
        // The !! makes an empty response body fail here; job.id and job.uid then identify the job
        // in the status form, in Prefs and in the intent.
        val job = api.addPerson("", text("Anna"), photos, text("1"), text("1"), text("1"), text("1"), text(""), text(""),
            text("android"), text("us"), text("1")).execute().body()!!
        // The status request is a multipart form that carries only the job's id and uid.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("id", job.id.toString()).addFormDataPart("uid", job.uid).build()
        // Each response is discarded, and the Person stored next is marked processStatus 4
        // whatever these calls returned.
        repeat(4) { api.personStatus(form).execute() }
        // Replaces every stored person with a single Person whose local id p1 matches the intent's
        // id extra and whose server ids come from the job.
        Prefs(app).setAllPerson(arrayListOf(Person("p1", "Anna", server_id = job.id.toString(), server_uid = job.uid,
            payment_id = "free", processStatus = "4", cropImages = arrayListOf(), originalImages = arrayListOf())))
        // The extras name the local person, the server job by id and uid, and category 1.
        return Intent(app, GeneratedAvatarActivity::class.java).putExtra("id", "p1")
            .putExtra("serverId", job.id.toString()).putExtra("serverUId", job.uid).putExtra("categoryId", "1")
    }

    @Test
    fun avatarsAreListedDownloadedPreviewedSavedAndCollaged() {
        // setup() takes the activity through create, start, resume and making it visible.
        val activity = Robolectric.buildActivity(GeneratedAvatarActivity::class.java, finishedPack()).setup().get()
        // Waits, under the label "avatars", until the adapter holds 2 rows.
        idleUntil("avatars") { activity.generatedAvatarAdapter.itemCount == 2 }
        assertTrue(activity.reviewRequested)
        assertEquals(View.VISIBLE, activity.binding.secondaryButton.visibility)
        // Row 0 is the person stored by finishedPack, named "Anna" plus a suffix of 1.
        val row = laidOut(activity.binding.avatarsList).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Anna 1", row.findViewById<android.widget.TextView>(R.id.name).text.toString())
        val images = laidOut(row.findViewById(R.id.imageListRecyclerview))
        assertEquals(2, images.adapter!!.itemCount)

        // Downloading row 0 writes its 2 images, taking the count from 0 to 2.
        row.findViewById<View>(R.id.imgDownload).performClick()
        // Both conditions are needed: the files can exist before the progress dialog is dismissed.
        idleUntil("download") { saved() == 2 && !activity.progressDialog.isShowing }
        assertTrue(pictures.listFiles()!!.all { it.name.endsWith(".png") && it.length() > 0 })
        assertEquals(app.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast())

        // Tapping the second image (adapter position 1) starts the preview with position 1.
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // nextStartedActivity removes the intent from Robolectric's record, so the next call
        // returns the next started screen.
        val previewIntent = shadowOf(activity).nextStartedActivity
        assertEquals(1, previewIntent.getIntExtra("position", 0))
        // Robolectric records started activities without creating them, so the preview is built
        // from the captured intent.
        val preview = Robolectric.buildActivity(AvatarPreviewActivity::class.java, previewIntent).setup().get()
        assertEquals(1, preview.binding.viewPager.currentItem)
        preview.binding.btnSave.performClick()
        // The preview saves one file: 2 + 1 = 3.
        idleUntil("saved preview") { saved() == 3 }

        // The secondary button starts the collage screen.
        activity.binding.secondaryButton.performClick()
        val collageIntent = shadowOf(activity).nextStartedActivity
        assertEquals(CollagePreviewActivity::class.java.name, collageIntent.component!!.className)
        val collage = Robolectric.buildActivity(CollagePreviewActivity::class.java, collageIntent).setup().get()
        assertEquals(4, collage.collageImages.size)
        collage.binding.btnSave.performClick()
        // The collage save completes within the click, with no idle wait: 3 + 1 = 4.
        assertEquals(4, saved())
        assertEquals(app.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())

        // Download all takes the count from 4 to 8 once the progress dialog is gone.
        activity.binding.primaryButton.performClick()
        idleUntil("download all") { saved() == 8 && !activity.progressDialog.isShowing }
    }

    /**
     * Sets up the state a download leaves behind before the permission answer arrives, then
     * delivers a grant and, afterwards, a refusal.
     */
    @Test
    fun aDownloadAskedBeforeTheGrantResumesAfterItAndARefusalOffersTheSettings() {
        val activity = Robolectric.buildActivity(GeneratedAvatarActivity::class.java, finishedPack()).setup().get()
        idleUntil("avatars") { activity.avatars.size == 2 }
        val avatar = activity.avatars[1]
        // ADAPTER with a pending pair of display name and images mirrors a download requested from
        // a row.
        activity.permissionAction = "ADAPTER"
        activity.pendingDownload = avatar.displayName to avatar.images
        // Passing true to MultiCallback built for this activity with 0 makes the pending download
        // run, so the 2 images are saved.
        MultiCallback(activity, 0).onActivityResult(true)
        idleUntil("download") { saved() == 2 && !activity.progressDialog.isShowing }

        // Passing false shows a BottomSheetDialog whose tvSetting view starts the app's details
        // page in system settings.
        MultiCallback(activity, 0).onActivityResult(false)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.tvSetting)!!.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
