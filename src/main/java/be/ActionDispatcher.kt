/*
 * Runs one of several activity actions through one two-argument function, chosen by caseIndex at
 * construction. Case 1 loads avatar bitmaps for a list of images, case 4 records which generated
 * image was picked, and every other index handles a tap on an avatar details image. The context
 * and both arguments are cast to the types that case needs, so a mismatched pairing throws
 * ClassCastException. Each branch returns Unit.
 */
package be

import android.content.Intent
import android.util.Log
import app.avatar.loadAvatarBitmaps
import com.zenrilix.ai.data.model.Images
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.crop.CropActivity
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import kotlinx.coroutines.launch
import java.io.File

/**
 * Any caseIndex other than 1 or 4 falls to the last branch, which expects an
 * AvatarDetailsActivity.
 */
class ActionDispatcher(val context: Any, val caseIndex: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? = when (caseIndex) {

        1 -> {
            val generatedAvatarActivity = context as GeneratedAvatarActivity
            val avatarName = first as String
            val imageList = second as List<Images>
            // With the storage permission, the load runs in the activity's coroutine scope, so it
            // does not block the caller.
            if (generatedAvatarActivity.hasStoragePermission()) {
                generatedAvatarActivity.coroutineScope.launch {
                    loadAvatarBitmaps(
                        generatedAvatarActivity,
                        imageList,
                        avatarName
                    )
                }
            } else {
                // Without the permission, the name, the image list and an action tag are kept on
                // the activity, because the permission request itself carries only the permission
                // name.
                generatedAvatarActivity.permissionAction = "ADAPTER"
                generatedAvatarActivity.pendingDownload = avatarName to imageList
                generatedAvatarActivity.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            }
            Unit
        }

        4 -> {
            val generatedImageActivity = context as GeneratedImageActivity
            val position = first as Int
            val savedPersonImageModel = second as SavedPersonImageModel
            // Position, path and model are stored together, so the three fields describe the same
            // image.
            generatedImageActivity.selectedPosition = position
            generatedImageActivity.personImagePath = savedPersonImageModel.imagePath
            generatedImageActivity.personImageData = savedPersonImageModel
            Unit
        }

        // Position -1 starts adding a new image, status "0" deletes the image, anything else opens it for cropping.
        else -> {
            val myProfileDetailActivity = context as AvatarDetailsActivity
            val position = first as Int
            val status = second as String
            val imageList = myProfileDetailActivity.images
            // Position -1 is not a real index. An avatar id is created first if it is missing or
            // empty, so the activity holds an id before the picker opens.
            if (position == -1) {
                val avatarId = myProfileDetailActivity.avatarId
                if (avatarId == null || avatarId.length == 0) {
                    myProfileDetailActivity.avatarId =
                        myProfileDetailActivity.createAvatar("Avatar 1").folderName
                }
                imageList.clear()
                myProfileDetailActivity.pickImageLauncher.launch(
                    "image/*"
                )
            } else if (status == "0") {
                // Each stored person whose id equals avatarId is edited. Position must be valid in
                // both originalImages and cropImages, or the lookups and removeAt throw
                // IndexOutOfBoundsException.
                val persons = myProfileDetailActivity.prefs.getAllPerson()
                val size = persons.size
                for (i in 0 until size) {
                    if (persons[i].id == myProfileDetailActivity.avatarId) {
                        val originalPath: String =
                            persons[i].originalImages[position]
                        // The name is the text after the last '/', so /files/a/img1.jpg gives
                        // img1.jpg.
                        val originalName: String =
                            originalPath.substring(
                                originalPath.lastIndexOf('/') + 1,
                                originalPath.length
                            )
                        val cropPath: String =
                            persons[i].cropImages[position]
                        val cropName: String =
                            cropPath.substring(
                                cropPath.lastIndexOf('/') + 1,
                                cropPath.length
                            )
                        // Each directory is cut at the last File.separator. A path without one
                        // makes lastIndexOf return -1, and substring then throws
                        // StringIndexOutOfBoundsException.
                        val separator = File.separator
                        val originalDir: String =
                            originalPath.substring(0, originalPath.lastIndexOf(separator))
                        val cropDir: String =
                            cropPath.substring(0, cropPath.lastIndexOf(separator))
                        File(originalDir + "/" + originalName).delete()
                        File(cropDir + "/" + cropName).delete()
                        // Both lists lose the entry at the same position, which keeps original and
                        // cropped images paired by index.
                        persons[i].cropImages.removeAt(position)
                        persons[i].originalImages.removeAt(position)
                    }
                }
                // The whole edited list is saved first, and then the images are refreshed.
                myProfileDetailActivity.prefs.setAllPerson(persons)
                myProfileDetailActivity.refreshImages()
            } else {
                imageList.clear()
                val persons = myProfileDetailActivity.prefs.getAllPerson()
                val size = persons.size
                var fileName = ""
                for (i in 0 until size) {
                    if (persons[i].id == myProfileDetailActivity.avatarId) {
                        // fileName is set even from an empty path, but only a non-empty path is
                        // added to imageList.
                        val imagePath: String = persons[i].originalImages[position]
                        fileName = File(imagePath).name
                        if (imagePath.length > 0) {
                            imageList.add(
                                imagePath
                            )
                        }
                    }
                }
                Log.d("imageArrayList", imageList.toString())
                // The crop screen opens only when a matching person supplied a non-empty path.
                // With no match, nothing is launched.
                if (!imageList.isEmpty()) {
                    val intent = Intent(myProfileDetailActivity, CropActivity::class.java)
                    // The extras pass the avatar id, the one original path, an editing flag and
                    // the file name to CropActivity.
                    intent.putExtra("id", myProfileDetailActivity.avatarId)
                    intent.putStringArrayListExtra(
                        "originalImageList",
                        imageList
                    )
                    intent.putExtra("isEditing", true)
                    intent.putExtra("fileName", fileName)
                    myProfileDetailActivity.cropLauncher.launch(intent)
                }
            }

            Unit
        }
    }
}
