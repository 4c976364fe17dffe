/*
 * Tests the single-image flow once a generation is queued: the status screen uploads and polls to
 * completion, a failed job removes its entry, the result screen saves a watermarked copy, shares
 * and queues a new image, and the pager shows each image's style. queue appends a SavedImagesModel
 * for person p1 to Prefs and returns it, with uId pack- plus the style name; status opens
 * SingleImageStatusActivity for that entry. Pictures are copies of the logo written into filesDir,
 * and addWatermark is also checked on its own with a plain bitmap.
 */
package com.zenrilix.ai.image

import ads.addWatermark
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.finishServerCalls
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity
import com.zenrilix.ai.ui.image.SingleImageStatusActivity
import com.zenrilix.ai.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The status, generated-image and pager screens against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultTest {
    /**
     * Runs after every test.
     */
    @After
    fun letServerCallsEnd() = finishServerCalls()

    private val app = ApplicationProvider.getApplicationContext<HairStyleApp>()
    /**
     * Prefs over the app context, used to seed queued images and people and to read back what the
     * screens stored.
     */
    private val prefs = Prefs(app)

    /** FileProvider keeps the first test's data folder in a static cache; each test has its own. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * The image URL and file path default to empty, so the entry is still waiting for generation.
     */
    private fun queue(photo: File, imageUrl: String = "", filePath: String = "", name: String = "Bob cut"): SavedImagesModel {
        val person = SavedPersonImageModel("p1", photo.absolutePath)
        // Builds the entry by position: uId pack-$name, the person, URL, file path, gender Female,
        // style name and prompt 101. The watermark test's file name, Bob cut-Female-pack-Bob
        // cut.png, is built from these fields.
        val image = SavedImagesModel("pack-$name", "", "", person, imageUrl, filePath, "Female", "1", name, "101", "1")
        // Reads the list, appends and writes it back, so two calls leave two entries.
        prefs.setSavedImages(prefs.getSavedImages().apply { add(image) })
        return image
    }

    /**
     * Copies the logo into filesDir under the given name, overwriting any earlier copy.
     */
    private fun logo(name: String) = File(app.filesDir, name).also { File("src/main/res/drawable/logo.png").copyTo(it, true) }

    private fun status(image: SavedImagesModel): SingleImageStatusActivity {
        val intent = Intent(app, SingleImageStatusActivity::class.java)
            .putExtra("personImageData", Gson().toJson(image.savedPersonImageModel)).putExtra("packId", image.uId)
        return Robolectric.buildActivity(SingleImageStatusActivity::class.java, intent).setup().get()
    }

    @Test
    fun statusUploadsAndPollsToCompleted() {
        val activity = status(queue(logo("person.png")))
        // The FCM token is set before the retry click that starts the upload.
        prefs.setFcmToken("token-1")
        // The retry click hides the retry view at once.
        activity.binding.retryView.performClick()
        assertEquals(View.GONE, activity.binding.retryView.visibility)

        // Polls for up to 5 seconds until the status text reads Completed.
        idleUntil("Completed", Duration.ofSeconds(5)) { activity.binding.tvStatus.text == "Completed" }
        val saved = prefs.getSavedImages().single()
        assertTrue(saved.imageUrl.contains("/files/"))
        // The stored entry's serverUId matches the uid of the screen's model.
        assertEquals(activity.hairStyleModel!!.uid, saved.serverUId)
        activity.binding.btnResult.performClick()
        // The result button opens GeneratedImageActivity for the same packId.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GeneratedImageActivity::class.java.name, next.component!!.className)
        assertEquals(saved.uId, next.getStringExtra("packId"))
    }

    @Test
    fun failedJobLeavesTheListWithItsMessage() {
        // Text content under a .png name; the job for it ends with the no-face message.
        val notAPicture = File(app.filesDir, "person.png").apply { writeText("no picture") }
        val activity = status(queue(notAPicture))
        // The screen finishes on failure, after removing the queued entry.
        idleUntil("the failure", Duration.ofSeconds(5)) { activity.isFinishing }
        assertTrue(prefs.getSavedImages().isEmpty())
        assertEquals(app.getString(R.string.no_face_detected_in_source_image_please_try_with_another_one), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun generatedImageIsSavedWatermarkedAndShared() {
        // The image URL is the base_url string plus a path under images/.
        val image = queue(logo("person.png"), app.getString(R.string.base_url) + "images/4FC3F7.png")
        val intent = Intent(app, GeneratedImageActivity::class.java).putExtra("packId", image.uId)
        val activity = Robolectric.buildActivity(GeneratedImageActivity::class.java, intent).setup().get()

        // The click goes to the button's title view.
        activity.binding.btnSave.titleTextView.performClick()
        idleUntil("the save") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.image_saved) }
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The copy is written to Pictures/AI Hairstyle, named from the style name, gender and uId.
        val saved = BitmapFactory.decodeFile(File(pictures, "AI Hairstyle/Bob cut-Female-pack-Bob cut.png").path)
        val original = BitmapFactory.decodeFile(prefs.getSavedImages().single().imageFilePath)
        // The watermark sits in the bottom-right corner.
        assertEquals(original.getPixel(2, 2), saved.getPixel(2, 2))
        assertNotEquals(original.getPixel(saved.width - 30, saved.height - 30), saved.getPixel(saved.width - 30, saved.height - 30))

        // Sharing runs after the click returns, so the chooser is waited for with peek, which
        // leaves it in the record.
        activity.binding.btnShare.titleTextView.performClick()
        idleUntil("the share") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent sits inside the chooser as EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The stream is a content URI under the com.zenrilix.ai.provider authority that points at
        // temp.png in the cache.
        assertEquals("content://com.zenrilix.ai.provider/cache/temp.png", share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString())
        assertTrue(File(app.cacheDir, "temp.png").length() > 0)
    }

    @Test
    fun generateAgainQueuesTheChosenPerson() {
        val image = queue(logo("person.png"))
        prefs.setSavedPersonImage(arrayListOf(SavedPersonImageModel("p2", logo("other.png").absolutePath)))
        val intent = Intent(app, GeneratedImageActivity::class.java).putExtra("packId", image.uId)
        val activity = Robolectric.buildActivity(GeneratedImageActivity::class.java, intent).setup().get()
        // Generating with no person chosen only shows the toast.
        activity.binding.btnGenerate.performClick()
        assertEquals(app.getString(R.string.first_select_person_image), ShadowToast.getTextOfLatestToast())

        val strip = activity.binding.personRv.apply { measure(0, 0); layout(0, 0, 1000, 300) }
        // Choosing p2, the only saved person, in the strip.
        strip.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.personImg).performClick()
        activity.binding.btnGenerate.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SingleImageStatusActivity::class.java.name, next.component!!.className)
        // The new entry is found by the packId passed to the status screen; it carries p2 and the
        // original prompt 101.
        val queued = prefs.getSavedImagesPackUsingId(next.getStringExtra("packId")!!)!!
        assertEquals("p2", queued.savedPersonImageModel.uId)
        assertEquals("101", queued.promptId)
    }

    @Test
    fun pagerShowsEachImagesStyleAndShares() {
        // Each entry gets a generated file, ga.png and gb.png, for the pager to show.
        val images = listOf(queue(logo("a.png"), filePath = logo("ga.png").path, name = "Bob cut"),
            queue(logo("b.png"), filePath = logo("gb.png").path, name = "Buzz cut"))
        val intent = Intent(app, GeneratedImagePreviewActivity::class.java)
            .putExtra("data", Gson().toJson(images)).putExtra("position", 1)
        val activity = Robolectric.buildActivity(GeneratedImagePreviewActivity::class.java, intent).setup().get()
        assertEquals("Buzz cut", activity.binding.infoContainer.headerTitle.text.toString())
        // Moving to page 0 updates both the title and savedImage.
        activity.binding.viewPager.currentItem = 0
        assertEquals("Bob cut", activity.binding.infoContainer.headerTitle.text.toString())
        assertEquals("pack-Bob cut", activity.savedImage!!.uId)

        activity.binding.shareButton.titleTextView.performClick()
        idleUntil("the share") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        // Sharing page 0 copies ga.png into the cache.
        assertTrue(File(app.cacheDir, "ga.png").length() > 0)
    }

    @Test
    fun watermarkShowsOnAPortraitImage() {
        // A 300x600 all-white portrait.
        val portrait = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val marked = addWatermark(app, portrait)
        // Samples the bottom-right block, x 150 to 299 and y 450 to 599, which is 150 x 150 =
        // 22500 pixels.
        val corner = (150 until 300).flatMap { x -> (450 until 600).map { y -> marked.getPixel(x, y) } }
        // Any non-white pixel there shows the watermark was drawn on the portrait.
        assertTrue(corner.any { it != Color.WHITE })
    }
}
