/*
 * Tests the screen that generates a hairstyle image for a chosen person and style. open starts
 * CreateImageActivity with prompt 102 chosen out of two serialized prompts and waits for the
 * styles list from the server; strip lays out the person strip so its view holders can be clicked.
 * Saved people and queued images go through Prefs, which the tests seed before opening the screen
 * and read afterwards. started() polls for the next started activity that has a component, so
 * picker and camera intents are skipped. The tests cover queueing a generation, adding people from
 * the gallery or camera, deleting a person and refusing the camera permission.
 */
package com.zenrilix.ai.image

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import app.hairstyle.ui.ActivityResultHandler
import com.zenrilix.ai.data.model.Prompt
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.finishServerCalls
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import com.zenrilix.ai.ui.image.SingleImageStatusActivity
import com.zenrilix.ai.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The create screen against the stand-in server (stubs/server), which must be running. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateImageTest {
    /**
     * Runs after every test.
     */
    @After
    fun letServerCallsEnd() = finishServerCalls()

    private val app = ApplicationProvider.getApplicationContext<HairStyleApp>()
    private val prefs = Prefs(app)
    /**
     * Two prompts: 101 (Bob cut, Female) and 102 (Buzz cut, Male); open() selects 102 through the
     * id extra.
     */
    private val prompts = listOf(Prompt("101", "", "Bob cut", "Female", "1"), Prompt("102", "", "Buzz cut", "Male", "2"))

    /** The next activity the screen starts with a component (the pickers' intents have none). */
    private fun started(activity: Activity): Intent {
        // Each poll removes one intent from Robolectric's record. Intents without a component are
        // dropped and polling goes on, and the elvis keeps an intent already found if a later poll
        // returns null.
        var intent: Intent? = null
        idleUntil("a started screen") {
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: intent
            intent != null
        }
        return intent!!
    }

    /**
     * Copies the logo into filesDir under the given name, overwriting any earlier copy, and
     * returns the new file.
     */
    private fun photo(name: String) = File(app.filesDir, name).also { File("src/main/res/drawable/logo.png").copyTo(it, true) }

    private fun open(): CreateImageActivity {
        val intent = Intent(app, CreateImageActivity::class.java)
            .putExtra("id", "102").putExtra("imageData", Gson().toJson(prompts))
        // Waits for the styles adapter, which the screen sets once the styles arrive from the
        // server.
        val activity = Robolectric.buildActivity(CreateImageActivity::class.java, intent).setup().get()
        idleUntil("the styles") { activity.binding.stylesRv.adapter != null }
        return activity
    }

    /**
     * Lays the person strip out at 1000x300 so its first holders exist.
     */
    private fun strip(activity: CreateImageActivity): RecyclerView = activity.binding.personRv.also {
        it.measure(0, 0); it.layout(0, 0, 1000, 300)
    }

    @Test
    fun stylesLoadAndGenerateQueuesTheImage() {
        val person = photo("person.png")
        prefs.setSavedPersonImage(arrayListOf(SavedPersonImageModel("p1", person.absolutePath)))
        val activity = open()
        assertEquals("102", activity.prompt!!.id)
        // Without a tap, the selected style is the first item in the styles list.
        assertEquals(activity.selectedStyle, (activity.binding.stylesRv.adapter as app.hairstyle.ui.StyleListAdapter).items[0])

        // Generating before a person is chosen only shows the toast.
        activity.binding.createBtn.performClick()
        assertEquals(app.getString(R.string.first_select_person_image), ShadowToast.getTextOfLatestToast())

        // Choosing the first saved person, p1, makes the next generate go through.
        strip(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.personImg).performClick()
        activity.binding.createBtn.performClick()
        val next = started(activity)
        assertEquals(SingleImageStatusActivity::class.java.name, next.component!!.className)
        // single() also asserts that exactly one image was queued.
        val queued = prefs.getSavedImages().single()
        // The status screen receives the queued entry's uId as packId.
        assertEquals(next.getStringExtra("packId"), queued.uId)
        assertEquals("102", queued.promptId)
        assertEquals(activity.selectedStyle!!.id, queued.styleId)
        // The chosen person travels to the status screen as JSON.
        assertEquals("p1", Gson().fromJson(next.getStringExtra("personImageData"), SavedPersonImageModel::class.java).uId)
    }

    @Test
    fun galleryAndCameraPicturesOpenThePreview() {
        val activity = open()
        // The addPersonLayout view in the first holder opens the pick sheet, found by its fragment
        // tag after the looper idles.
        strip(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.addPersonLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("PickImageBottomSheet") as app.hairstyle.ui.ImagePickBottomSheet
        sheet.binding.uploadPhotoBtn.performClick()
        // The gallery pick is started for a result with ACTION_GET_CONTENT.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The result is fed back as RESULT_OK with a file URI, as a picker would return it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo("picked.png"))))
        val preview = started(activity)
        assertEquals(SelectedImagePreviewActivity::class.java.name, preview.component!!.className)
        // The preview receives a path to a non-empty file.
        assertTrue(File(preview.getStringExtra("imagePath")!!).length() > 0)

        // With the permission already granted, openCamera launches the capture intent directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.openCamera()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // Nothing runs a camera here, so the test writes the picture to activity.imagePath before
        // reporting success.
        photo("logo.png").copyTo(File(activity.imagePath), true)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The preview is opened on that same path.
        assertEquals(activity.imagePath, started(activity).getStringExtra("imagePath"))
    }

    @Test
    fun longPressDeletesAPersonAfterConfirming() {
        prefs.setSavedPersonImage(arrayListOf(
            SavedPersonImageModel("p1", photo("a.png").absolutePath),
            SavedPersonImageModel("p2", photo("b.png").absolutePath)))
        val activity = open()
        // Long-pressing the second person, p2, shows a popup menu.
        strip(activity).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.personImg).performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's item listener directly with the deleteImg item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.deleteImg))
        // The positive button confirms the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only p1 remains, both in Prefs and in the strip.
        assertEquals(listOf("p1"), prefs.getSavedPersonImage().map { it.uId })
        assertEquals(1, activity.binding.personRv.adapter!!.itemCount)
    }

    @Test
    fun cameraRefusedForGoodOffersTheSettings() {
        val activity = open()
        val permission = Manifest.permission.CAMERA
        // While a rationale should be shown, a refusal through ActivityResultHandler built with 3
        // does not show the settings bottom sheet.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        ActivityResultHandler(activity, 3).onActivityResult(false)
        assertTrue(ShadowDialog.getLatestDialog() !is BottomSheetDialog)

        // Without a rationale, the same refusal shows a dialog whose tvSetting view opens the
        // app's details page in system settings.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(permission, false)
        ActivityResultHandler(activity, 3).onActivityResult(false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSetting).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
