/*
 * Runs a follow-up step on GeneratedImageActivity from a coroutine, chosen by mode. Modes 0 and 1
 * open SelectedImagePreviewActivity for galleryImagePath. Modes 2, 3 and 4 report a failed save,
 * and every other mode reports a failed share. Each failure branch switches its button to
 * showDisabled and shows a toast. The scope argument is not used.
 */
package app.hairstyle.ui

import android.content.Intent
import android.util.Log
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import ads.showToast
import kotlinx.coroutines.CoroutineScope

class GeneratedImageSuspendTask(
    private val activity: GeneratedImageActivity,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this@GeneratedImageSuspendTask.mode) {
            0 -> {
                Log.d("GalleryImagePath::", this@GeneratedImageSuspendTask.activity.galleryImagePath)
                // The path is read when this runs, so it must already be set on the activity; the
                // log line above prints that same value.
                this@GeneratedImageSuspendTask.activity.startActivity(Intent(this@GeneratedImageSuspendTask.activity, SelectedImagePreviewActivity::class.java).putExtra("imagePath", this@GeneratedImageSuspendTask.activity.galleryImagePath))
            }
            1 -> {
                Log.d("GalleryImagePath::", this@GeneratedImageSuspendTask.activity.galleryImagePath)
                this@GeneratedImageSuspendTask.activity.startActivity(Intent(this@GeneratedImageSuspendTask.activity, SelectedImagePreviewActivity::class.java).putExtra("imagePath", this@GeneratedImageSuspendTask.activity.galleryImagePath))
            }
            2 -> {
                // Save failures touch only btnSave, so btnShare keeps whatever state it has.
                this@GeneratedImageSuspendTask.activity.binding.btnSave.showDisabled()
                this@GeneratedImageSuspendTask.activity.showToast(this@GeneratedImageSuspendTask.activity.getString(R.string.image_save_failed))
            }
            3 -> {
                this@GeneratedImageSuspendTask.activity.binding.btnSave.showDisabled()
                this@GeneratedImageSuspendTask.activity.showToast(this@GeneratedImageSuspendTask.activity.getString(R.string.image_save_failed))
            }
            4 -> {
                this@GeneratedImageSuspendTask.activity.binding.btnSave.showDisabled()
                this@GeneratedImageSuspendTask.activity.showToast(this@GeneratedImageSuspendTask.activity.getString(R.string.image_save_failed))
            }
            5 -> {
                // Mode 5 and any mode above it land here and reset btnShare instead of btnSave.
                this@GeneratedImageSuspendTask.activity.binding.btnShare.showDisabled()
                this@GeneratedImageSuspendTask.activity.showToast(this@GeneratedImageSuspendTask.activity.getString(R.string.image_share_failed))
            }
            else -> {
                this@GeneratedImageSuspendTask.activity.binding.btnShare.showDisabled()
                this@GeneratedImageSuspendTask.activity.showToast(this@GeneratedImageSuspendTask.activity.getString(R.string.image_share_failed))
            }
        }
    }
}
