/*
 * Updates the crop screen's views on the UI thread. Action 0 sets the counter, so currentIndex 0
 * of 5 images shows 1/5. Any other action displays currentBitmap, closes the dialog and re-enables
 * Next, and on the last index it swaps Next for Done.
 */
package crop.actions

import android.view.View
import com.zenrilix.ai.ui.crop.CropActivity

class CropUpdateRunnable(
    private val activity: CropActivity,
    private val images: ArrayList<String>,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> activity.binding.counterText.text = (activity.currentIndex + 1).toString() + "/" + images.size

            else -> {
                activity.binding.cropImageView.setImageBitmap(activity.currentBitmap)
                activity.dialog.dismiss()
                activity.binding.nextButton.isEnabled = true
                if (images.size - 1 == activity.currentIndex) {
                    activity.binding.nextButton.visibility = View.GONE
                    activity.binding.doneButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
