package app.avatar2

import android.content.Intent
import com.google.gson.Gson
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity
import com.zenrilix.ai.ui.myprofiles.ImageListActivity
import java.util.ArrayList

/**
 * Called with the tapped item and its position in filteredList.
 */
class ImagePreviewLauncher(val activity: ImageListActivity, val filteredList: ArrayList<*>) : Function2<SavedImagesModel, Int, Unit> {
    override fun invoke(image: SavedImagesModel, position: Int) {
        activity.selectedImage = image
        activity.selectedPosition = position
        // With no local file path the item's status is requested and the dialog is shown.
        // Otherwise the whole list goes to preview as JSON.
        if (image.imageFilePath.isEmpty()) {
            activity.dialog.show()
            activity.imageCreateViewModel.getImageStatusData(image.imageId,image.serverUId)
        } else activity.startActivity(
            Intent(activity, GeneratedImagePreviewActivity::class.java)
                .putExtra("data", Gson().toJson(filteredList))
                .putExtra("position", position)
        )
    }

}
