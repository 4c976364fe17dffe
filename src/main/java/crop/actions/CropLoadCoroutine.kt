/*
 * Loads the image at the activity's currentIndex off the UI thread and shows it, skipping images
 * that fail to load. It posts runnables in order: first it shows the dialog, then it updates the
 * counter. After loadBitmap it either stores and displays currentBitmap, or advances currentIndex
 * and starts a fresh load in activity.scope. When no further image exists it taps Done. Only
 * variant 0 does any work.
 */
package crop.actions

import android.util.Log
import com.zenrilix.ai.ui.crop.CropActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CropLoadCoroutine(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val variant: Int
) {
    suspend fun run(scope: Any?) {
        when (variant) {
            0 -> {
                val thisScope = scope as CoroutineScope
                val activity = firstArg as CropActivity
                val images = secondArg as ArrayList<String>
                activity.runOnUiThread(
                    CropActionRunnable(
                        activity,
                        3
                    )
                )
                activity.runOnUiThread(
                    CropUpdateRunnable(
                        activity,
                        images,
                        0
                    )
                )
                // A null bitmap means this path is skipped.
                val bitmap = CropActivity.loadBitmap(activity, images[activity.currentIndex])
                if (bitmap != null) {
                    activity.currentBitmap = bitmap
                    activity.runOnUiThread(
                        CropUpdateRunnable(
                            activity,
                            images,
                            1
                        )
                    )
                } else {
                    Log.d("ImagePosFirst:::", activity.currentIndex.toString())
                    val newPos = activity.currentIndex + 1
                    Log.d("ImagePosSecond:::", activity.currentIndex.toString())
                    // With 3 images and currentIndex 1, newPos 2 is tried next. With currentIndex
                    // 2, newPos 3 fails the check and Done is tapped.
                    if (newPos >= 0 && newPos < images.size) {
                        activity.currentIndex = newPos
                        // This coroutine's own scope is cancelled before the next attempt is
                        // launched. The dialog is dismissed here and shown again by the new run's
                        // first step.
                        thisScope.cancel()
                        activity.dialog.dismiss()
                        activity.scope.launch {
                            CropLoadCoroutine(
                                activity,
                                images,
                                0
                            ).run(this)
                        }
                    } else {
                        Log.d("DoneBtn::", "perform click")
                        activity.runOnUiThread(
                            CropActionRunnable(
                                activity,
                                4
                            )
                        )
                    }
                }
            }
        }
    }
}
