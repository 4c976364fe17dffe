/*
 * Receives a Bitmap from a Glide load and writes it as a PNG into the selected image's save
 * folder. It then stores the file path and the given fileName in prefs under that image's uId.
 * Next it rebuilds the current person's list, shows it, and opens the preview at selectedPosition.
 * Each outcome dismisses activity.dialog, whether the save succeeds, throws, fails to load or is
 * cleared.
 */
package app.avatar2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity
import com.zenrilix.ai.ui.myprofiles.ImageListActivity
import com.zenrilix.ai.utils.createSaveImagesFolder
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

class BitmapSaveTarget(
    val activity: ImageListActivity,
    val fileName :String
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Log.d("BitmapLoaded::","True")
        // The name joins hairstyle, category and uId; if selectedImage is null, each template part
        // becomes "null", giving "null-null-null.png".
        val filename = "${activity.selectedImage?.hairstyleName}-${activity.selectedImage?.categoryName}-${activity.selectedImage?.uId}.png"
        val savedImageDir = createSaveImagesFolder(activity, activity.selectedImage?.uId ?: "")
        val file = File(savedImageDir, filename)
        // An existing file of the same name is deleted first, so each save replaces the earlier
        // PNG.
        if (file.exists()) file.delete()
        try {
            val out = FileOutputStream(file)
            resource.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()
            activity.prefs.updateSavedImagesPackImageFilePath(activity.selectedImage?.uId ?: "", file.absolutePath)
            activity.prefs.updateSavedImagesPackImageUrl(activity.selectedImage?.uId ?: "",fileName)
            Log.d("BitmapLoaded::","True File saved done")
            // Only images whose person uId equals activity.personUId are kept, and that one list
            // both refreshes the screen and is sent to the preview as JSON.
            val filteredList = activity.prefs.getSavedImages().filterTo(ArrayList<Any>()) {
                (it as SavedImagesModel).savedPersonImageModel?.uId == activity.personUId
            }
            activity.showImages(filteredList)

            activity.dialog.dismiss()
            activity.startActivity(
                Intent(activity, GeneratedImagePreviewActivity::class.java)
                    .putExtra("data", Gson().toJson(filteredList))
                    .putExtra("position", activity.selectedPosition)
            )
        } catch (e: Exception) {
            // Any exception while writing, updating prefs or starting the preview only dismisses
            // the dialog, so the preview is not opened.
            activity.dialog.dismiss()
        }
    }
    /** A failed load dismisses the dialog too. */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.dialog.dismiss()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        Log.d("BitmapLoaded::","False")
        activity.dialog.dismiss()
    }
}
