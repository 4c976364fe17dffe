/*
 * A Runnable that reports one of three outcomes on the image preview screen. Action 0 shows a
 * crop-failed toast. Action 1 closes the dialog, shows a generic error and finishes the activity.
 * Any other value hides progress, logs a select-content bundle and goes back.
 */
package app.hairstyle.ui

import android.os.Bundle
import android.util.Log
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import ads.showToast

class ImagePreviewTask( // 0,1,2
    val activity: SelectedImagePreviewActivity,
    val action: Int
) : Runnable {
    override fun run() {
        val previewActivity = this.activity
        when (action) {
            0 -> {
                previewActivity.showToast(previewActivity.getString(R.string.crop_failed))
            }

            1 -> {
                // The dialog is dismissed before finish so its window does not outlive the
                // activity.
                previewActivity.dialog.dismiss()
                previewActivity.showToast(
                    previewActivity.getString(R.string.something_wrong)
                )
                previewActivity.finish()
            }

            else -> {
                previewActivity.hideProgress()
                val bundle = Bundle()
                // The item fields are left empty; only content_type carries a value, AddPerson.
                bundle.putString("item_id", "")
                bundle.putString("item_name", "")
                bundle.putString("content_type", "AddPerson")
                // Firebase Analytics is not in the build: the select-content event is logged only.
                Log.d("SelectContent::", bundle.toString())
                previewActivity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
