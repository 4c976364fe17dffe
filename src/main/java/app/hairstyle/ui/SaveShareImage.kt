/*
 * Runs the last UI step once the exported file has been written. It logs the event and disables
 * the matching button. Then it either has the media scanner index the saved file and shows an
 * image_saved toast, or shares the file through a FileProvider URI in a chooser titled
 * share_image.
 */
package app.hairstyle.ui

import ads.showToast
import android.content.Intent
import androidx.core.content.FileProvider
import app.imageutil.scanMediaFiles
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import java.io.File

// Mode 0 finishes a save to the gallery, any other mode shares the file.
internal class SaveShareImage(
    private val activity: GeneratedImageActivity,
    private val file: File,
    private val mode: Int,
) {
    /**
     * Nothing in here suspends, and it touches views directly, so callers have to run it on the
     * main thread.
     */
    suspend fun run() {
        when (mode) {
            0 -> {
                activity.logEvent("ImageSave")
                activity.binding.btnSave.showDisabled()
                // Scanning lets gallery apps see the new file in Pictures without waiting for a
                // full media rescan.
                activity.scanMediaFiles(listOf(file.absolutePath))
                activity.showToast(activity.getString(R.string.image_saved))
            }

            else -> {
                activity.logEvent("ImageShare")
                activity.binding.btnShare.showDisabled()
                val uri = FileProvider.getUriForFile(activity, "com.zenrilix.ai.provider", file)
                activity.startActivity(
                    Intent.createChooser(
                        Intent().setAction(Intent.ACTION_SEND).setType("image/*")
                            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .putExtra(Intent.EXTRA_STREAM, uri),
                        activity.getString(R.string.share_image)
                    )
                )
            }
        }

    }
}
