/*
 * Turns a visibility flag into a finished PNG file and passes that file to SaveShareImage. The
 * creator supplies the bitmap, the target file and a shared Ref, and the stream opened here is
 * kept in that Ref while the bitmap is written. Both branches run the same steps in the same
 * order. Mode only picks the SaveShareImage mode: 0 for the first branch and 1 for any other
 * value.
 */
package app.hairstyle.ui

import android.graphics.Bitmap
import android.util.Log
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import ads.addWatermark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

// Watermarks the bitmap unless the flag is set, writes it to the file as PNG, then finishes the
// save or share (SaveShareImage) on the main thread
class BitmapSaveCallback(
    private val bitmap: Bitmap?,
    private val activity: GeneratedImageActivity,
    private val holder: Ref.ObjectRef<Any?>,
    private val file: File,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(isVisible: Any?) {
        val finalBitmap: Bitmap?
        when (this@BitmapSaveCallback.mode) {
            0 -> {
                // The argument must be a Boolean or the cast throws. When it is false the bitmap
                // is forced with !!, so a null bitmap throws there. When it is true a null bitmap
                // passes through, compress below is skipped, and the file is left empty.
                val bool = isVisible as Boolean
                val bitmap = if (bool) {
                    this@BitmapSaveCallback.bitmap
                } else {
                    addWatermark(this@BitmapSaveCallback.activity, this@BitmapSaveCallback.bitmap!!)
                }
                finalBitmap = bitmap
                this@BitmapSaveCallback.holder.element = FileOutputStream(this@BitmapSaveCallback.file)
                // Bitmap.compress ignores the quality value for the lossless PNG format, so 90 has
                // no effect here.
                finalBitmap?.compress(Bitmap.CompressFormat.PNG, 90, this@BitmapSaveCallback.holder.element as FileOutputStream)
                (this@BitmapSaveCallback.holder.element as FileOutputStream).close()
                Log.d("FileSaved::", "True")
                // The stream is closed before this launch, so SaveShareImage gets a fully written
                // file.
                activity.activityScope.launch(Dispatchers.Main) { SaveShareImage(activity, file, 0).run() }
            }
            else -> {
                val bool = isVisible as Boolean
                val bitmap = if (bool) {
                    this@BitmapSaveCallback.bitmap
                } else {
                    addWatermark(this@BitmapSaveCallback.activity, this@BitmapSaveCallback.bitmap!!)
                }
                finalBitmap = bitmap
                this@BitmapSaveCallback.holder.element = FileOutputStream(this@BitmapSaveCallback.file)
                finalBitmap?.compress(Bitmap.CompressFormat.PNG, 90, this@BitmapSaveCallback.holder.element as FileOutputStream)
                (this@BitmapSaveCallback.holder.element as FileOutputStream).close()
                Log.d("FileSaved::", "True")
                activity.activityScope.launch(Dispatchers.Main) { SaveShareImage(activity, file, 1).run() }
            }
        }
    }
}
