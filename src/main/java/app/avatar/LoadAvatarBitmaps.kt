/*
 * Downloads one avatar's images at full size and saves each one to the pictures folder under the
 * stored user and the given name. The saved paths are then passed to the media scanner. Progress
 * is posted to the UI thread three ways: a task before the loop, an update after every image and a
 * completion runnable at the end. The Glide call blocks with get(), so this must run off the main
 * thread.
 */
package app.avatar

import app.callback.DispatchTask
import app.imageutil.saveBitmapToPictures
import app.imageutil.scanMediaFiles
import com.bumptech.glide.Glide
import com.zenrilix.ai.data.model.Images
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

internal suspend fun loadAvatarBitmaps(activity: GeneratedAvatarActivity, images: List<Images>, name: String) {
    activity.runOnUiThread(DispatchTask(14, activity, images))
    val updateIndex = Ref.IntRef()
    val user = activity.prefs.getString(activity.prefKey) ?: ""
    val paths = ArrayList<String>()
    for (image in images) {
        // The index is raised before loading, so it counts attempted images, including ones that
        // fail and are not saved.
        updateIndex.element++
        val bitmap = try {
            // Int.MIN_VALUE requests the original image size
            Glide.with(activity.applicationContext).asBitmap()
                .load(image.image).submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
        bitmap?.let {
            // The stamp has one-second resolution, so images saved within the same second get the
            // same timestamp.
            val timeStamp = SimpleDateFormat("ddMMyyyy_HHmmss").format(Date())
            val path = activity.applicationContext.saveBitmapToPictures(user, name, it, timeStamp)
            paths.add(path)
        }
        activity.runOnUiThread(AvatarUpdateRunnable(activity, updateIndex, 1))
    }
    activity.scanMediaFiles(paths)
    activity.runOnUiThread(DownloadCompleteRunnable(activity, 1))
}
