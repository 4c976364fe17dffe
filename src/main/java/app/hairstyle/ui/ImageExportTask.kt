/*
 * Finds the activity's generated image file, decodes it to a bitmap and chooses where the copy
 * goes: a folder named after the app under the public Pictures directory, or a fixed temp.png in
 * the cache directory. It does not write the bitmap itself. The bitmap and destination go to
 * AdManager.loadRewardedAd inside a BitmapSaveCallback. When the file lookup returns null or the
 * file is gone, a GeneratedImageSuspendTask runs on the main dispatcher, with a different code for
 * each failure branch.
 */
package app.hairstyle.ui

import ads.AdManager
import android.graphics.BitmapFactory
import android.os.Environment
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

// Mode 0 copies the image into the public Pictures folder, any other mode prepares a cached copy for sharing.
internal class ImageExportTask(
    private val activity: GeneratedImageActivity,
    private val mode: Int,
) {
    /**
     * It is suspend so the failure branches can switch to Dispatchers.Main. On success it returns
     * once the ad request is started and does not wait for the file write.
     */
    suspend fun run() {
        when (mode) {
            0 -> {
                // Only mode 0 catches exceptions. Any exception from the lookup, the decode or the
                // directory work ends in code 4 on the main thread.
                try {
                    val file = GeneratedImageActivity.findImageFile(activity)

                    if (file != null) {
                        if (file.exists()) {
                            // decodeFile returns null when the file cannot be decoded, and that
                            // value is passed straight into the callback.
                            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            val root = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            ).toString()
                            val myDir = File(root, activity.getString(R.string.app_name))

                            // mkdirs also creates any missing parent directories of the app
                            // folder.
                            if (!myDir.exists()) {
                                myDir.mkdirs()
                            }

                            // The source file name is kept, so saving the same image twice targets
                            // the same path. The old copy is deleted first so the write starts
                            // from no file.
                            val finalBmpFile = File(myDir, file.name)

                            if (finalBmpFile.exists()) {
                                finalBmpFile.delete()
                            }


                            // The bitmap write is handed to the rewarded-ad callback with mode 0,
                            // which runs SaveShareImage once the file is written.
                            AdManager.loadRewardedAd(
                                activity,
                                BitmapSaveCallback(bitmap, activity, Ref.ObjectRef(), finalBmpFile, 0)
                            )

                        } else {
                            // Reached when a path was found but the file no longer exists on disk.
                            // A null lookup result goes to code 3 instead.
                            withContext(Dispatchers.Main) {
                                GeneratedImageSuspendTask(activity, 2).invoke(this)
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            GeneratedImageSuspendTask(activity, 3).invoke(this)
                        }
                    }
                } catch (_: Exception) {
                    withContext(Dispatchers.Main) {
                        GeneratedImageSuspendTask(activity, 4).invoke(this)
                    }
                }
            }

            else -> {
                // This branch has no try, so any exception from the lookup or the decode reaches
                // the caller of run.
                val file = GeneratedImageActivity.findImageFile(activity)

                if (file != null) {
                    if (file.exists()) {
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        val imageCacheDirectory = File(activity.cacheDir.absolutePath)
                        // A single fixed name means each share replaces the previous temp.png in
                        // the cache.
                        val bmpFile = File(imageCacheDirectory, "temp.png")

                        if (bmpFile.exists()) {
                            bmpFile.delete()
                        }

                        // This is the same hand-off as mode 0, but the target is the cache file
                        // and the callback mode is 1.
                        AdManager.loadRewardedAd(
                            activity,
                            BitmapSaveCallback(bitmap, activity, Ref.ObjectRef(), bmpFile, 1)
                        )

                    } else {
                        withContext(Dispatchers.Main) {
                            GeneratedImageSuspendTask(activity, 5).invoke(this)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        GeneratedImageSuspendTask(activity, 6).invoke(this)
                    }
                }
            }
        }
    }
}
