package app.hairstyle.ui

import android.content.DialogInterface
import android.graphics.Bitmap
import android.util.Log
import app.avatar2.PersonListFragment
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import kotlinx.coroutines.launch
import util.deleteFolderContents
import util.getPersonImageFile
import java.io.File

/**
 * Mode 0 deletes a saved image, mode 1 processes the previewed bitmap,
 * any other mode deletes a person and its folder.
 */
class DialogClickListener2(
    private val mode: Int,
    private val target: Any,
    private val payload: Any?,
) : DialogInterface.OnClickListener {
    /**
     * The types of target and payload depend on mode; a mismatch throws ClassCastException.
     */
    override fun onClick(p0: DialogInterface, p1: Int) {
        when (mode) {
            0 -> {
                val activity = target as CreateImageActivity
                val data = payload as SavedPersonImageModel
                try {
                    val originalFile = File(data.imagePath)
                    if (originalFile.exists()) {
                        originalFile.delete()
                    }
                    val personFolder = activity.getPersonImageFile(data.uId)
                    if (personFolder.exists()) {
                        deleteFolderContents(personFolder)
                        personFolder.deleteRecursively()
                    }
                    val pref = activity.prefs
                    pref.removeSavedImage(data.uId)
                    // The selection is cleared only if the deleted image was the selected one; -1
                    // means no position is selected.
                    if (activity.selectedImage?.uId == data.uId) {
                        activity.selectedImage = null
                        activity.selectedImagePath = ""
                        activity.selectedPosition = -1
                    }
                    // When no saved images remain, a single "NoData" placeholder is shown instead
                    // of an empty list.
                    val list = if (pref.getSavedImages().isNotEmpty()) {
                        pref.getSavedImages()
                    } else {
                        arrayListOf(SavedPersonImageModel("", "NoData"))
                    }
                    activity.updateImageList(list)
                } catch (e: Exception) {
                }
                // Runs even when a step above threw, since the catch swallows the error and later
                // steps are skipped.
                p0.dismiss()
            }

            1 -> {
                val activity = target as SelectedImagePreviewActivity
                val imageUrl = payload as Bitmap

                // The dialog closes before loading starts; the credit check then runs in the
                // activity's scope.
                p0.dismiss()
                activity.showLoading()
                activity.scope.launch {
                    activity.checkImageCredits(imageUrl)
                }
            }

            else -> {
                val activity = target as PersonListFragment
                val person = payload as Person
                with(activity.prefs) {
                    val personId = person.id
                    // Removals go into a copy, so the list being iterated is not modified.
                    val existingPersonCreations = ArrayList(getPersons())
                    getPersons().forEachIndexed { index, creationModel ->
                        if (creationModel.id == personId) {
                            existingPersonCreations.removeAt(index)
                        }
                    }

                    savePersons(existingPersonCreations)

                    val folderName = person.id
                    val name = person.name
                    Log.d("DeleteFolderName:: ", folderName)
                    // The person's folder is named by its id under filesDir.
                    val personFolder = File(activity.requireContext().filesDir, folderName)
                    if (personFolder.exists()) {
                        personFolder.deleteRecursively()
                    }

                    // The adapter items are replaced from the saved persons and the whole list is
                    // redrawn.
                    with(activity.personListAdapter) {
                        items.clear()
                        items = getPersons()
                        notifyDataSetChanged()
                        p0.dismiss()
                        activity.updatePersonList(getPersons())
                    }
                }
            }
        }
    }
}
