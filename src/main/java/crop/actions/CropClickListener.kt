/*
 * Handles taps on the crop screen, with one listener instance per action code. Code 0 goes back, 1
 * crops the current image and moves on, 2 crops it and finishes, 3 rotates by -90 degrees and any
 * other code by +90. Both crop paths disable their button, show the progress dialog, set
 * cropAction and call croppedImageAsync, whose result arrives later.
 */
package crop.actions

import android.util.Log
import android.view.View
import com.zenrilix.ai.ui.crop.CropActivity

class CropClickListener(
    private val activity: CropActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                Log.d(
                    "OnClickListPosAndSizeFirst::",
                    activity.currentIndex.toString() + " " + activity.imagePaths.size
                )
                Log.d(
                    "OnClickListPosAndSize::",
                    (activity.currentIndex + 1).toString() + " " + activity.imagePaths.size
                )
                Log.d(
                    "OnClickListPosAndSizeLast::",
                    activity.currentIndex.toString() + " " + activity.imagePaths.size
                )
                // On the last image, for example index 4 of 5 paths, 5 is not below 5 and the tap
                // does nothing.
                if (activity.currentIndex + 1 < activity.imagePaths.size) {
                    // Stays disabled until CropUpdateRunnable shows the next image, so a second
                    // crop cannot start in the meantime.
                    activity.binding.nextButton.isEnabled = false
                    if (!activity.dialog.isShowing) {
                        activity.dialog.show()
                    }
                    // Set before croppedImageAsync, so the choice is already in place when the
                    // asynchronous crop completes.
                    activity.cropAction = activity.nextCropAction
                    activity.binding.cropImageView.croppedImageAsync()
                }
            }

            2 -> {
                activity.binding.doneButton.isEnabled = false
                if (!activity.isFinishing) {
                    if (!activity.dialog.isShowing) {
                        activity.dialog.show()
                    }
                }
                activity.imageList = activity.buildImageList(activity.imagePaths)
                activity.cropAction = activity.doneCropAction
                activity.binding.cropImageView.croppedImageAsync()
            }

            3 -> {
                // The angle comes from the view's rotation property: a rotation of 0 gives
                // rotateImage(-90), and the else branch gives 90.
                activity.binding.cropImageView.rotateImage(
                    (activity.binding.cropImageView.rotation - 90).toInt()
                )
            }

            else -> {
                activity.binding.cropImageView.rotateImage(
                    (activity.binding.cropImageView.rotation + 90).toInt()
                )
            }
        }
    }
}
