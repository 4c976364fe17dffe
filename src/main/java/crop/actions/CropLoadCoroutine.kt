package crop.actions

import android.util.Log
import com.canhub.cropper.CropImageActivity
import com.zenrilix.ai.ui.crop.CropActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import y4.q_2

/**
 * variant picks the job and fixes the expected types of both arguments and the scope. A mismatched
 * type throws ClassCastException at the cast.
 */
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
                // The dialog and counter are queued on the UI thread before the bitmap is decoded
                // here.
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
                // images[currentIndex] throws if the index is outside the list.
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
                    // A failed load skips to the following image. Example: index 1 fails with 3
                    // images, so index 2 is tried; a failure at the last index clicks Done.
                    Log.d("ImagePosFirst:::", activity.currentIndex.toString())
                    val newPos = activity.currentIndex + 1
                    Log.d("ImagePosSecond:::", activity.currentIndex.toString())
                    if (newPos >= 0 && newPos < images.size) {
                        activity.currentIndex = newPos
                        // This job is cancelled before a fresh load is launched on activity.scope
                        // with the new index.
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

            1 -> {
                val result = secondArg as y4.a
                val thisScope = scope as CoroutineScope
                var bitmapUsed = false
                // The result is delivered only while this scope is active and the weakly held view
                // still exists.
                if (thisScope.isActive) {
                    val view = (firstArg as y4.b_2).b.get()
                    if (view != null) {
                        bitmapUsed = true
                        view.L = null
                        view.j()
                        val listener = view.B
                        if (listener != null) {
                            // The listener gets the bitmap with the view's current crop points,
                            // rects and rotation.
                            listener.a(
                                view,
                                q_2(
                                    view.C,
                                    result.a,
                                    result.b,
                                    result.c,
                                    view.getCropPoints(),
                                    view.getCropRect(),
                                    view.getWholeImageRect(),
                                    view.getRotatedDegrees(),
                                    result.d
                                )
                            )
                        }
                    }
                }
                // A bitmap nobody received is recycled here; once delivered it is not recycled.
                if (!bitmapUsed) {
                    val bitmap = result.a
                    bitmap?.recycle()
                }
            }

            2 -> {
                val result = secondArg as y4.c_2
                val thisScope = scope as CoroutineScope
                var bitmapUsed = false
                if (thisScope.isActive) {
                    val view = (firstArg as y4.d_2).e.get()
                    if (view != null) {
                        bitmapUsed = true
                        view.K = null
                        view.j()
                        val error = result.g
                        // The view's fields and h are updated only when the result has no error.
                        if (error == null) {
                            view.j = result.d
                            view.l = result.e
                            view.m = result.f
                            view.h(
                                result.b,
                                0,
                                result.a,
                                result.c,
                                view.j
                            )
                        }
                        val listener = view.A
                        listener?.let {
                            // Any listener other than a CropImageActivity throws here.
                            var ia = it as CropImageActivity
                            if (error == null) {
                                val bundleOptions = ia.k
                                val rect = bundleOptions.W
                                if (rect != null) {
                                    ia.l?.setCropRect(rect)
                                }
                                // Only a positive rotation is applied; zero or negative keeps the
                                // current one.
                                if (bundleOptions.X > 0) {
                                    ia.l?.setRotatedDegrees(bundleOptions.X)
                                }
                                if (bundleOptions.g0) {
                                    ia.i()
                                }
                            } else {
                                // On error the activity gets the error instead of the crop setup.
                                ia.j(null, error, 1)
                            }
                        }
                    }
                }
                // result.b is recycled when no view received it.
                if (!bitmapUsed) {
                    result.b?.recycle()
                }
            }

            else -> {
                // The remaining variant only passes the key and Long value to the scope's d.
                val key = firstArg as c1.f_2
                val value = secondArg as kotlin.Long
                (scope as c1.b_2).d(
                    key,
                    value
                )
            }
        }
    }
}
