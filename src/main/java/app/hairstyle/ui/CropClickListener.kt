/*
 * One click listener class serves the crop screen's buttons, chosen by action. Action 0 starts the
 * asynchronous crop and 1 goes back. Action 2 and any other value rotate the crop view by 90
 * degrees in opposite directions.
 */
package app.hairstyle.ui

import android.view.View
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity

class CropClickListener(
    val activity: SelectedImagePreviewActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // The name field is disabled and progress is shown before the crop starts, so the name
            // cannot be edited while the asynchronous crop runs.
            0 -> {
                this.activity.binding.nameView.isEnabled = false
                this.activity.showProgress()
                val cropImageView = this.activity.binding.imageView
                cropImageView.croppedImageAsync()
            }

            1 -> this.activity.onBackPressedDispatcher.onBackPressed()
            2 -> {
                val cropImageView = this.activity.binding.imageView
                // The target angle comes from the view's current rotation; for example, a rotation
                // of 0 asks for -90.
                cropImageView.rotateImage((cropImageView.rotation - 90).toInt())
            }

            else -> {
                val cropImageView = this.activity.binding.imageView
                cropImageView.rotateImage((cropImageView.rotation + 90).toInt())
            }
        }
    }

}
