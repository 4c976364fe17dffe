/*
 * Turns a picked image into a file path on an activity and then switches to Dispatchers.Main to
 * run a follow-up UI task. caseId chooses the body, and any value other than 10 to 14 does
 * nothing. Cases 10 and 12 read a picker's ActivityResult. They either copy a photos-provider
 * image into internal storage or accept a resolved filesystem path. Cases 11 and 13 decode one Uri
 * into a cache file, and case 14 does this for a list of Uris. Each instance takes scope, input
 * and caseId once and reads them only in invoke.
 */
package adapters

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import ads.showToast
import app.hairstyle.ui.GalleryImagePathLoader
import app.hairstyle.ui.GeneratedImageSuspendTask
import app.imageutil.decodeBitmap
import app.imageutil.saveBitmapToCache
import app.imageutil.saveScaledOriginal
import billing.UiTask
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paths.UriPathResolver
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

// Several suspend lambdas merged into one class; caseId selects the body.
class SuspendStateMachine : suspend (CoroutineScope) -> Unit {
    /**
     * Selects the body that invoke runs. It is fixed for the life of the instance.
     */
    @JvmField
    val caseId: Int

    /**
     * The meaning of input and scope depends on caseId. For 10 and 12, input is the activity and
     * scope the ActivityResult. For 11 and 13, scope is the activity and input a Uri. For 14,
     * scope is a list of Uris and input the activity.
     */
    @JvmField
    val input: Any?

    @JvmField
    var scope: Any? = null

    /**
     * Arguments come in the order scope, input, caseId, and neither value is checked until invoke
     * casts it.
     */
    constructor(scope: Any?, input: Any?, caseId: Int) {
        this.caseId = caseId
        this.scope = scope
        this.input = input
    }

    /**
     * The coroutineScope argument is not read. All work depends on the fields set at construction.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val target = input
        when (caseId) {
            10 -> {
                val activity = target as CreateImageActivity
                val intent = (scope as ActivityResult).data
                if (intent?.data != null) {
                    val data = intent.data
                    if (data != null) {
                        val uriText = data.toString()
                        // URIs from this photos provider are decoded from a stream and saved
                        // through saveScaledOriginal. The name is the first 10 characters of a
                        // random UUID, such as 1a2b3c4d-5, which gives the path
                        // original/1a2b3c4d-5.png under filesDir. A missing file only prints its
                        // stack trace.
                        if (uriText.startsWith("content://com.google.android.apps.photos.content", false)) {
                            try {
                                val stream = activity.contentResolver.openInputStream(data)!!
                                val bitmap = stream.use { BitmapFactory.decodeStream(it) }
                                val name = UUID.randomUUID().toString().substring(0, 10)
                                saveScaledOriginal(activity.applicationContext, bitmap, name + ".png")
                                val file = File(activity.filesDir, "original/" + name + ".png")
                                if (file.absolutePath.length > 0) {
                                    activity.imagePath = file.absolutePath
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                Log.d("select_image : ", data.toString())
                                // For other URIs the resolved path is accepted only if it contains
                                // PNG, JPEG, BMP or jpg, ignoring case. For example,
                                // /sdcard/a.jpeg matches JPEG, while /sdcard/a.webp is rejected
                                // and imagePath stays as it was.
                                val path = UriPathResolver.getPath(activity, data)
                                if (path.toString().contains("PNG", true)
                                    || path.toString().contains("JPEG", true)
                                    || path.toString().contains("BMP", true)
                                    || path.toString().contains("jpg", true)
                                ) {
                                    Log.d("AddPath::", "GetPath URIFileHelper")
                                    if (path != null && path.length > 0) {
                                        activity.imagePath = path.toString()
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure here shows a toast and leaves imagePath unchanged.
                                val message = activity.getString(R.string.something_wrong_please_try_again)
                                activity.showToast(message)
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // The follow-up task runs on the main thread whether or not a path was set above.
                val uiTask = GalleryImagePathLoader(activity, null, 0)
                withContext(Dispatchers.Main, uiTask as suspend CoroutineScope.() -> Unit)
            }

            11 -> {
                val activity = scope as CreateImageActivity
                // The decoded image is saved under the fixed name temp_gallery.png, and its
                // absolute path becomes imagePath.
                val bitmap = decodeBitmap(activity.applicationContext, target as Uri)
                val path = saveBitmapToCache(activity.applicationContext, bitmap, "temp_gallery.png")
                    .absolutePath
                activity.imagePath = path
                val uiTask = GalleryImagePathLoader(activity, null, 1)
                withContext(Dispatchers.Main, uiTask as suspend CoroutineScope.() -> Unit)
            }

            12 -> {
                // This case follows case 10 step for step, but it writes galleryImagePath and
                // continues with GeneratedImageSuspendTask in mode 0.
                val activity = target as GeneratedImageActivity
                val intent = (scope as ActivityResult).data
                if (intent?.data != null) {
                    val data = intent.data
                    if (data != null) {
                        val uriText = data.toString()
                        if (uriText.startsWith("content://com.google.android.apps.photos.content", false)) {
                            try {
                                val stream = activity.contentResolver.openInputStream(data)!!
                                val bitmap = stream.use { BitmapFactory.decodeStream(it) }
                                val name = UUID.randomUUID().toString().substring(0, 10)
                                saveScaledOriginal(activity.applicationContext, bitmap, name + ".png")
                                val file = File(activity.filesDir, "original/" + name + ".png")
                                if (file.absolutePath.length > 0) {
                                    activity.galleryImagePath = file.absolutePath
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                Log.d("select_image : ", data.toString())
                                val path = UriPathResolver.getPath(activity, data)
                                if (path.toString().contains("PNG", true)
                                    || path.toString().contains("JPEG", true)
                                    || path.toString().contains("BMP", true)
                                    || path.toString().contains("jpg", true)
                                ) {
                                    Log.d("AddPath::", "GetPath URIFileHelper")
                                    if (path != null && path.length > 0) {
                                        activity.galleryImagePath = path.toString()
                                    }
                                }
                            } catch (e: Exception) {
                                val message = activity.getString(R.string.something_wrong_please_try_again)
                                activity.showToast(message)
                                e.printStackTrace()
                            }
                        }
                    }
                }
                val uiTask = GeneratedImageSuspendTask(activity, 0)
                withContext(Dispatchers.Main, uiTask)
            }

            13 -> {
                // This case follows case 11, but it writes galleryImagePath and continues with
                // GeneratedImageSuspendTask in mode 1.
                val activity = scope as GeneratedImageActivity
                val bitmap = decodeBitmap(activity.applicationContext, target as Uri)
                val path = saveBitmapToCache(activity.applicationContext, bitmap, "temp_gallery.png")
                    .absolutePath
                activity.galleryImagePath = path
                val uiTask = GeneratedImageSuspendTask(activity, 1)
                withContext(Dispatchers.Main, uiTask)
            }

            14 -> {
                val uris = scope as List<*>
                val activity = target as AvatarDetailsActivity
                val paths = activity.images
                // Files are named by position, such as temp_gallery_0.png and
                // temp_gallery_1.png. Their paths are appended to images without clearing it
                // first.
                val size = uris.size
                for (index in 0 until size) {
                    val bitmap = decodeBitmap(activity.applicationContext, uris[index] as Uri)
                    paths.add(
                        saveBitmapToCache(activity.applicationContext, bitmap, "temp_gallery_" + index + ".png")
                            .absolutePath
                    )
                }
                // The UI task runs on the main thread only after every Uri in the list has been
                // decoded and saved.
                Log.d("imageArrayList", paths.toString())
                val uiTask = UiTask(activity)
                withContext(Dispatchers.Main, uiTask)
            }
        }
    }
}
