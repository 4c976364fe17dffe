/*
 * Carries an opcode and two untyped arguments into run, which handles opcodes 12, 14 and 18 and
 * does nothing for any other value.
 */
package app.callback

import android.graphics.Bitmap
import com.google.android.gms.tasks.TaskCompletionSource
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import java.util.concurrent.Callable

/** Runs one of several deferred actions, selected by [opcode], on its two arguments. */
class DispatchTask(val opcode: Int, val arg1:Any?, val arg2:Any?):Runnable{
    /**
     * Each opcode expects its own argument types, and a mismatch throws ClassCastException here.
     */
    override fun run() {
        when(this.opcode)
        {
            // The Callable's return value completes the task; a null provider or a thrown
            // Exception fails it instead, so waiters are released either way.
            12 -> {
                val provider = this.arg1 as Callable<*>?
                val r:TaskCompletionSource<Any?> = this.arg2 as TaskCompletionSource<Any?>
                try {
                    r.setResult(
                        provider!!.call()
                    )
                } catch (e: Exception) {
                    r.setException(e)
                }
            }
            14 -> {
                val activity = this.arg1 as GeneratedAvatarActivity
                val list = this.arg2 as List<*>
                // The progress bar, if present, is reset to 0 with its maximum set to the list
                // size before processing starts at item 0.
                activity.startLoading()
                activity.progressIndicator?.setProgress(0)
                activity.progressIndicator?.setMax(list.size)
                activity.processItem(0)
            }
            18 -> {
                // A null bitmap clears the image view, and the dialog is dismissed only after the
                // image is set.
                val activity = this.arg1 as SelectedImagePreviewActivity
                val bitmap = this.arg2 as Bitmap?
                activity.binding.imageView.setImageBitmap(bitmap)
                activity.dialog.dismiss()
            }
        }
    }
}
