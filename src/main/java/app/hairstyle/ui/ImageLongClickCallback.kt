/*
 * Provides a two-argument callback for CreateImageActivity's image list, where the argument types
 * depend on the mode. In mode 0 it takes a position and a model and records them as the activity's
 * selection, which the delete confirmation later clears if that image is removed. Other modes take
 * a model and an anchor view and open the image_edit_menu popup, whose choices go to
 * ImageMenuClickListener.
 */
package app.hairstyle.ui

import android.util.Log
import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.image.CreateImageActivity

/**
 * Mode 0 selects the clicked image, any other mode shows the edit menu for a long-clicked image.
 */
class ImageLongClickCallback(
    private val activity: CreateImageActivity,
    private val mode: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val position = p1 as Int
                val data = p2 as SavedPersonImageModel
                // Position, path and model are set together so the three selection fields describe
                // the same image.
                activity.selectedPosition = position
                activity.selectedImagePath = data.imagePath
                activity.selectedImage = data
            }

            else -> {
                val data = p1 as SavedPersonImageModel
                val view = p2 as View
                Log.d("OnImageLongClick::", "True")
                val popupMenu = PopupMenu(activity, view)
                val menuInflater: MenuInflater = popupMenu.menuInflater
                menuInflater.inflate(R.menu.image_edit_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(
                    ImageMenuClickListener(
                        data,
                        activity,
                    ),
                )
                popupMenu.show()
            }
        }
    }
}
