/*
 * Continues after a crop finishes. Variant 0 keeps the cropped bitmap, advances currentIndex and
 * loads the next image. If that load succeeds it saves the crop and shows the new image; otherwise
 * action 5 taps Next or Done. Any other variant saves the crop and posts action 6, which closes
 * the screen with RESULT_OK.
 */
package crop.actions

import com.zenrilix.ai.ui.crop.CropActivity
import com.canhub.cropper.CropImageView

class CropResultCoroutine(
    private val activity: CropActivity,
    private val result: CropImageView.CropResult,
    private val variant: Int
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                activity.croppedBitmap = result.bitmap
                val newPos = (activity.currentIndex + 1)
                activity.currentIndex = newPos
                // imagePaths[newPos] needs newPos to be in range. The Next tap in
                // CropClickListener only starts a crop when currentIndex + 1 is below the path
                // count.
                val newBitmap = CropActivity.loadBitmap(
                    activity,
                    activity.imagePaths[newPos]
                )
                if (newBitmap != null) {
                    activity.imageList = activity.buildImageList(activity.imagePaths)
                    CropActivity.saveBitmap(activity, activity.croppedBitmap!!)
                    activity.currentBitmap = newBitmap
                    activity.runOnUiThread(CropUpdateRunnable(activity, activity.imagePaths, 0))
                    activity.runOnUiThread(CropUpdateRunnable(activity, activity.imagePaths, 1))
                } else {
                    activity.runOnUiThread(
                        CropActionRunnable(
                            activity,
                            5
                        )
                    )
                }
            }

            else -> {
                activity.croppedBitmap = result.bitmap
                CropActivity.saveBitmap(activity, activity.croppedBitmap!!)
                activity.runOnUiThread(
                    CropActionRunnable(
                        activity,
                        6
                    )
                )
            }
        }
    }
}
