/*
 * Serves as the click handler for confirmation dialogs, and the constructor mode fixes which types
 * target and payload are cast to. A saved-image delete removes the image file, the per-uId folder
 * and the stored pack. It then clears the activity's selection if that selection was the deleted
 * image and pushes a fresh list to the activity. The bitmap path closes the dialog and starts the
 * credit check on the activity's scope. Any mode other than 0 or 1 does nothing.
 */
package app.hairstyle.ui

import android.content.DialogInterface
import android.graphics.Bitmap
import android.util.Log
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import app.imageutil.deleteFilesRecursively
import app.imageutil.getPersonImageDir
import kotlinx.coroutines.launch
import java.io.File

/**
 * Mode 0 deletes a saved image, mode 1 processes the previewed bitmap. The person-delete mode of
 * PersonListFragment is kept under excluded/ (MyProfileFragment does that job).
 */
class ConfirmDialogClickListener(
    private val mode: Int,
    private val target: Any,
    private val payload: Any?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val activity = target as CreateImageActivity
                val data = payload as SavedPersonImageModel
                try {
                    val originalFile = File(data.imagePath)
                    if (originalFile.exists()) {
                        originalFile.delete()
                    }
                    val personFolder = getPersonImageDir(activity, data.uId)
                    if (personFolder.exists()) {
                        deleteFilesRecursively(personFolder)
                        personFolder.deleteRecursively()
                    }
                    val pref = activity.prefs
                    pref.deleteSavedPersonImagePack(data.uId)
                    // Selection is reset only when it points at the deleted image, and -1 marks
                    // that no position is selected.
                    if (activity.selectedImage?.uId == data.uId) {
                        activity.selectedImage = null
                        activity.selectedImagePath = ""
                        activity.selectedPosition = -1
                    }
                    // An empty stored list is replaced by a one-item list holding a NoData model,
                    // so updateImageList always gets at least one entry.
                    val list = if (pref.getSavedPersonImage().isNotEmpty()) {
                        pref.getSavedPersonImage()
                    } else {
                        arrayListOf(SavedPersonImageModel("", "NoData"))
                    }
                    activity.updateImageList(list)
                } catch (e: Exception) {
                }
                // Dismissal sits outside the try, so the dialog closes even when a delete step
                // throws and the error is swallowed.
                dialog.dismiss()
            }

            1 -> {
                val activity = target as SelectedImagePreviewActivity
                val bitmap = payload as Bitmap

                // The dialog is closed and loading shown on the calling thread before the credit
                // check is launched.
                dialog.dismiss()
                activity.showLoading()
                activity.scope.launch {
                    activity.checkImageCredits(bitmap)
                }
            }
        }
    }
}
