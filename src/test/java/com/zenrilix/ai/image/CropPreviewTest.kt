/*
 * Checks that a picked photo, after cropping in SelectedImagePreviewActivity, is saved as a new
 * person. The activity opens on a copy of the logo in the cache directory, and the test waits
 * until the cropper returns an image and the loading dialog is gone. It confirms through the
 * dialog that the name view raises and waits for the activity to finish. It then expects a single
 * saved person whose uId equals activity.uuid, a crop path under saved_person_images/<uuid>/crop/,
 * and one file in the matching original folder.
 */
package com.zenrilix.ai.image

import android.content.DialogInterface
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.idleUntil
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import com.zenrilix.ai.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * NATIVE graphics mode gives real bitmap decoding, which the cropper needs before getCroppedImage
 * can return an image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropPreviewTest {
    /**
     * The application Robolectric creates, used for the cache and files folders and for Prefs.
     */
    private val app = ApplicationProvider.getApplicationContext<HairStyleApp>()

    @Test
    fun cropIsSavedAsANewPerson() {
        // The temp_gallery.png copy in the cache stands for the picked photo.
        val picked = File(app.cacheDir, "temp_gallery.png").also { File("src/main/res/drawable/logo.png").copyTo(it, true) }
        val intent = Intent(app, SelectedImagePreviewActivity::class.java).putExtra("imagePath", picked.absolutePath)
        val activity = Robolectric.buildActivity(SelectedImagePreviewActivity::class.java, intent).setup().get()
        // Both conditions are needed, since the dialog can still be showing after the crop is
        // available.
        idleUntil("the photo in the cropper") { activity.binding.imageView.getCroppedImage() != null && !activity.dialog.isShowing }

        activity.binding.nameView.performClick()
        // The confirm dialog can appear after the click returns, so it is waited for.
        idleUntil("the confirm dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The activity finishes once the person is saved.
        idleUntil("the saved person") { activity.isFinishing }

        val person = Prefs(app).getSavedPersonImage().single()
        assertEquals(activity.uuid, person.uId)
        assertTrue(File(person.imagePath).path.contains("saved_person_images/${activity.uuid}/crop/"))
        // The original folder must hold exactly one file.
        assertTrue(File(app.filesDir, "saved_person_images/${activity.uuid}/original").list()!!.size == 1)
    }
}
