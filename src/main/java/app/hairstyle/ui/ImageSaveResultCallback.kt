/*
 * Receives a flag from the ad flow and writes the bitmap as a PNG to the given file. The bitmap is
 * written unwatermarked when the flag is true and through addWatermark when it is false. The media
 * scanner is then asked to index the path. Mode 0 logs ImageSave, disables the save button and
 * shows a toast. Any other mode logs ImageShare and opens a share chooser through FileProvider if
 * the file exists, or disables the share button and shows a failure toast if it does not.
 */
package app.hairstyle.ui

import ads.addWatermark
import ads.showToast
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import app.imageutil.scanMediaFiles
import app.imageutil.writePng
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity
import java.io.File

internal class ImageSaveResultCallback(
    private val bitmap: Bitmap,
    private val activity: GeneratedImagePreviewActivity,
    private val file: File,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * The parameter is typed Any? to fit (Any?) -> Unit, but both branches cast it to Boolean, so
     * a null or non-Boolean argument throws.
     */
    override fun invoke(booleanValue: Any?) {
        when (mode) {
            0 -> {
                val bmf = if (booleanValue as Boolean) {
                    bitmap
                } else {
                    addWatermark(activity, bitmap)
                }
                bmf.writePng(
                    file.absolutePath
                )
                activity.scanMediaFiles(listOf(file.absolutePath))
                // The save branch logs styleId as the first field, while the share branch logs
                // categoryId. Both fall back to an empty string when savedImage is null.
                GeneratedImagePreviewActivity.logHairstyleEvent(
                    activity,
                    activity.savedImage?.styleId ?: "",
                    activity.savedImage?.hairstyleName ?: "",
                    "ImageSave"
                )
                activity.binding.saveButton.showDisabled()
                activity.showToast(activity.getString(R.string.image_saved))
            }

            else -> {
                val bmf = if (booleanValue as Boolean) {
                    bitmap
                } else {
                    addWatermark(activity, bitmap)
                }
                bmf.writePng(file.absolutePath)
                activity.scanMediaFiles(listOf(file.absolutePath))
                // File existence is the only success check after the write. The share button is
                // disabled whichever way this check goes.
                if (file.exists()) {
                    GeneratedImagePreviewActivity.logHairstyleEvent(
                        activity,
                        activity.savedImage?.categoryId ?: "",
                        activity.savedImage?.hairstyleName ?: "",
                        "ImageShare"
                    )
                    activity.binding.shareButton.showDisabled()
                    // The authority must match a FileProvider declared for the app, otherwise
                    // getUriForFile throws IllegalArgumentException.
                    val imageUri = FileProvider.getUriForFile(
                        activity,
                        "com.zenrilix.ai.provider",
                        file
                    )
                    // FLAG_GRANT_READ_URI_PERMISSION lets the chosen receiving app read the
                    // content URI.
                    activity.startActivity(
                        Intent.createChooser(
                            Intent().setAction(Intent.ACTION_SEND)
                                .setType("image/*")
                                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                .putExtra(Intent.EXTRA_STREAM, imageUri),
                            "Share Image"
                        )
                    )
                } else {
                    activity.binding.shareButton.showDisabled()
                    activity.showToast(activity.getString(R.string.image_share_failed))
                }
            }
        }
    }
}
