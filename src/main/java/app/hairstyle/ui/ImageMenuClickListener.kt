/*
 * Handles the choices in the image edit popup for one saved image. Crop opens
 * SelectedImagePreviewActivity in update mode with the image's uId. It passes a file from the
 * person's original folder when one is found, and the stored imagePath otherwise. Delete asks for
 * confirmation, sending Yes to ConfirmDialogClickListener mode 0 and No to DismissClickListener.
 * Every item, handled or not, reports the click as consumed.
 */
package app.hairstyle.ui

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.MenuItem
import android.widget.PopupMenu
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import java.io.File
import ui.DismissClickListener
import app.imageutil.getPersonImageDir

class ImageMenuClickListener(
    private val model: SavedPersonImageModel,
    private val activity: CreateImageActivity,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cropImg -> {
                var path = model.imagePath
                val file = getPersonImageDir(activity, model.uId)
                if (file.exists()) {
                    // Prefer the original (uncropped) image stored in the person's folder
                    try {
                        val childFile = File(file, "original")
                        // listFiles returns null when original is missing or not a directory, and
                        // an empty folder makes index 0 throw. The catch keeps the stored
                        // imagePath in both cases, and the order of listFiles results is not
                        // guaranteed.
                        val listFiles = childFile.listFiles()
                        if (listFiles[0].exists()) {
                            path = listFiles[0].absolutePath
                        }
                    } catch (e: Exception) {
                    }
                }
                Log.d("FinalImagePath::", ":$path")
                activity.startActivity(
                    Intent(
                        activity,
                        SelectedImagePreviewActivity::class.java,
                    ).apply {
                        this.putExtra("isImageUpdate", true)
                        putExtra("imagePath", path)
                        putExtra("UUID_STR", model.uId)
                    },
                )
            }

            R.id.deleteImg -> {
                val builder = AlertDialog.Builder(activity)
                builder.setPositiveButton(
                    activity.getString(R.string.yes),
                    ConfirmDialogClickListener(0, activity, model),
                )
                builder.setNegativeButton(
                    activity.getString(R.string.no),
                    DismissClickListener(1),
                )
                builder.setMessage(activity.getString(R.string.are_you_sure_you_want_delete))
                builder.show()
            }
        }

        return true
    }
}
