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
    override fun invoke(p1: SavedImagesModel, p2: Int) {
        activity.selectedImage = p1
        activity.selectedPosition = p2
        // With no local file path the item's status is requested and the dialog is shown.
        // Otherwise the whole list goes to preview as JSON.
        if (p1.imageFilePath.isEmpty()) {
            activity.dialog.show()
            activity.imageCreateViewModel.getImageStatusData(p1.imageId,p1.serverUId)
        } else activity.startActivity(
            Intent(activity, GeneratedImagePreviewActivity::class.java)
                .putExtra("data", Gson().toJson(filteredList))
                .putExtra("position", p2)
        )
    }

}
