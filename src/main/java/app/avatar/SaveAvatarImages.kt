/*
 * Saves every image of every avatar in activity.avatars to the pictures folder. It then has the
 * media scanner index the saved files and posts a completion runnable. Each non-empty image URL is
 * loaded on Dispatchers.IO through LoadAvatarImageCoroutine, stamped with the current time and
 * saved under the stored user and the avatar's display name. A shared counter is posted to the UI
 * after each successful save.
 */
package app.avatar

import android.graphics.Bitmap
import app.imageutil.saveBitmapToPictures
import app.imageutil.scanMediaFiles
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

internal suspend fun saveAvatarImages(activity: GeneratedAvatarActivity) {
    val user = activity.prefs.getString(activity.prefKey) ?: ""
    val array = ArrayList<String>()
    val count = activity.avatars.size
    val imagesCounter = Ref.IntRef()
    for (i in 0 until count) {
        val name = activity.avatars[i].displayName
        val imageCount = activity.avatars[i].images.size
        for (j in 0 until imageCount) {
            // Null or empty URLs are skipped and not counted. For example, three images with one
            // empty URL give a final count of 2.
            if (activity.avatars[i].images[j].image.isNullOrEmpty().not()) {
                // The count is logged before it is incremented, so the first logged value is 0.
                Log.d("ImagesCounter:: ", imagesCounter.element.toString())
                imagesCounter.element++
                try {
                    // Load the bitmap off the main thread
                    val loaded =
                        withContext(Dispatchers.IO, LoadAvatarImageCoroutine(activity, i, j, null) as suspend CoroutineScope.() -> Any?)
                    val timeStamp =
                        SimpleDateFormat("ddMMyyyy_HHmmss").format(Date())
                    val savedFile =
                        activity.applicationContext.saveBitmapToPictures(
                            user,
                            name,
                            (loaded as Bitmap),
                            timeStamp
                        )
                    array.add(savedFile)
                    activity.runOnUiThread(
                        AvatarUpdateRunnable(
                            activity,
                            imagesCounter,
                            0
                        )
                    )
                } catch (exception: Exception) {
                }
            }
        }
    }
    activity.applicationContext.scanMediaFiles(array)
    activity.runOnUiThread(DownloadCompleteRunnable(activity, 0))
}
