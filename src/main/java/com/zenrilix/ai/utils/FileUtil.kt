/*
 * Creates and fills the app's storage folders. Folders live under the app's internal files
 * directory: per-avatar random-UUID folders with original and crop subfolders, per-uuid selected
 * and saved image folders, and temp folders for video, camera and collage. Bitmaps are written as
 * PNG through saveBitmap. Exported pictures go to the public Pictures/<app name> folder, and their
 * returned paths can be passed to scanMediaStorage so gallery apps see them. Folder creators call
 * mkdirs only when the folder is missing, so repeated calls with the same name reuse it, while
 * copy helpers move data in 1 KB chunks.
 */
package com.zenrilix.ai.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.AvatarFolderModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

/**
 * Each call makes a new random-UUID folder with original and crop subfolders and returns it
 * together with its UUID string, so callers can locate it again later.
 */
fun createAvatarFolder(context: Context): AvatarFolderModel {
    val uuid = UUID.randomUUID()
    val newUuid = uuid.toString()
    val appSave = File(context.filesDir, newUuid)
    if (!appSave.exists()) {
        appSave.mkdirs()
    }
    File(appSave.absolutePath, "original").mkdirs()
    File(appSave.absolutePath, "crop").mkdirs()
    return AvatarFolderModel(appSave, newUuid)
}

/**
 * Only the videos folder is created here; the returned video_<uuid>.mp4 file does not exist yet
 * and is left for the caller to write.
 */
fun createVideoFile(context: Context): File {
    val uuid = UUID.randomUUID()
    val newUuid = uuid.toString()
    val appSave = File(context.filesDir, "videos")
    if (!appSave.exists()) {
        appSave.mkdirs()
    }
    return File(appSave.absolutePath, "video_$newUuid.mp4")
}

fun createTempImagesFolderForVideo(context: Context): File {
    val appSave = File(context.filesDir, "video_temp_images")
    if (!appSave.exists()) {
        appSave.mkdirs()
    }
    return appSave
}

/**
 * Calling again with the same uuid reuses saved_person_images/<uuid> and its original and crop
 * subfolders instead of creating new ones.
 */
fun createSelectedImagesFolder(context: Context, uuid: String): File {
    val appSave = File(context.filesDir, "saved_person_images")
    if (!appSave.exists()) {
        appSave.mkdirs()
    }
    val uuidFolder = File(appSave.absolutePath, uuid)
    if (!uuidFolder.exists()) {
        uuidFolder.mkdirs()
    }
    File(uuidFolder.absolutePath, "original").mkdirs()
    File(uuidFolder.absolutePath, "crop").mkdirs()
    return uuidFolder
}

/**
 * Builds the same path as createSelectedImagesFolder but creates nothing, so the folder may not
 * exist yet.
 */
fun getSelectedImagesFolder(context: Context, uuid: String): File {
    val appSave = File(context.filesDir, "saved_person_images")
    return File(appSave.absolutePath, uuid)
}

fun createSaveImagesFolder(context: Context, uuid: String): File {
    val appSave = File(context.filesDir, "saved_images")
    if (!appSave.exists()) {
        appSave.mkdirs()
    }
    val uuidFolder = File(appSave.absolutePath, uuid)
    if (!uuidFolder.exists()) {
        uuidFolder.mkdirs()
    }
    return uuidFolder
}

fun createTempImagesFolderForCamera(context: Context): File {
    val appSave = File(context.filesDir, "camera_temp_images")
    if (!appSave.exists()) {
        appSave.mkdirs()
    }
    return appSave
}

/**
 * The file name is fixed, so each call overwrites the previous collage image.
 */
fun createAndSaveTempCollageImage(context: Context, bitmap: Bitmap): String {
    val appSave = File(context.filesDir, "collage")
    if (!appSave.exists()) {
        appSave.mkdirs()
    }
    saveBitmap(bitmap, "$appSave/collage_image.png")
    return "$appSave/collage_image.png"
}

/** Offers [file] to the apps that take an image, through the app's FileProvider. */
fun Context.shareImageFile(file: File) {
    val uri = FileProvider.getUriForFile(this, "com.zenrilix.ai.provider", file)
    startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, uri),
            getString(R.string.share_image)
        )
    )
}

/**
 * The bitmap is first scaled to 1024 px high and then written to filesDir/original, a folder
 * outside any avatar folder; an existing file with the same name is overwritten.
 */
fun saveTempBitmapToInternalAssets(context: Context, bmp: Bitmap?, fileName: String) {
    try {
        val bitmap = resizeBitmapWithPreservedAspectRatio(bmp!!)
        val fileOutputStream: FileOutputStream
        val appSave = File(context.filesDir, "original")
        appSave.mkdirs()
        fileOutputStream = FileOutputStream("$appSave/$fileName")
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

fun saveMediaToStorage(
    context: Context,
    packageName: String,
    avatarName: String,
    bitmap: Bitmap,
    timeStamp: String
): String {
    // Stays empty when any step throws, so an empty result means nothing was saved.
    var imageUrl = ""
    try {
        // Get the external storage directory path
        val path: String = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).toString()
        val subPath: File = File(path, context.getString(R.string.app_name))
        // Create the app folder if it does not exist
        if (!subPath.exists()) {
            subPath.mkdirs()
        }
        // Create a name for the saved image
        val uuid = UUID.randomUUID()
        val uuidStr = "_$uuid"
        // With timeStamp "T" this gives "T_" + uuid + ".png"; the random part keeps two saves with
        // the same stamp apart.
        val fileName = timeStamp + uuidStr + ".png"
        saveBitmap(bitmap, "$subPath/$fileName")
        imageUrl = subPath.toString() + "/" + fileName
    } catch (error: Exception) {
        error.printStackTrace()
    }
    return imageUrl
}

/**
 * Errors from opening or writing the path are thrown to the caller; saveMediaToStorage catches
 * them, createAndSaveTempCollageImage does not.
 */
fun saveBitmap(bitmap: Bitmap, path: String) {
    val fos = FileOutputStream(path)
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
    fos.close()
}

/**
 * The scan registers the given files with the media store; the callback only logs each path once
 * it is scanned.
 */
fun scanMediaStorage(context: Context, pathList: List<String>) {
    MediaScannerConnection.scanFile(
        context, pathList.toTypedArray(), null
    ) { path, _ ->
        Log.d(
            "Scan complete for: ", path
        )
    }
}

fun resizeBitmapWithPreservedAspectRatio(bitmap: Bitmap): Bitmap {
    val matrix = Matrix()
    // The factor makes the height exactly 1024: for example, 800x512 gives 2.0 and 1600x1024,
    // while 4000x2048 gives 0.5 and 2000x1024. Both axes use the same factor, so the aspect ratio
    // holds, and smaller images are enlarged.
    val heightRatio = 1024f / bitmap.height
    matrix.postScale(heightRatio, heightRatio)
    // Perform the resizing operation
    return Bitmap.createBitmap(
        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false
    )
}

@Throws(IOException::class)
fun copyAudioFromRawToFile(context: Context): File {
    val resources: Resources = context.resources
    // The bundled raw audio is copied to filesDir/sample_audio/sample_audio.mp3, replacing any
    // earlier copy on each call.
    val inputStream: InputStream = resources.openRawResource(R.raw.sample_audio)

    // Create a file to store the copied audio data
    val appSave = File(context.filesDir, "sample_audio")
    if (!appSave.exists()) {
        appSave.mkdirs()
    }

    val destinationFile = File(appSave.absolutePath, "sample_audio.mp3")
    val outputStream = FileOutputStream(destinationFile)
    copyFile(inputStream, outputStream)
    inputStream.close()
    outputStream.flush()
    outputStream.close()
    return destinationFile
}

@Throws(IOException::class)
private fun copyFile(inputStream: InputStream, outputStream: OutputStream) {
    val buffer = ByteArray(1024)
    var read: Int
    // read returns the number of bytes filled, up to 1024, or -1 at the end; writing only that
    // many bytes keeps a short last chunk from adding stale buffer bytes.
    while (inputStream.read(buffer).also { read = it } != -1) {
        outputStream.write(buffer, 0, read)
    }
}

/**
 * use closes both streams even when copying throws; dest is overwritten if it exists.
 */
fun copyFile(src: File, dest: File) {
    FileInputStream(src).use { `in` ->
        FileOutputStream(dest).use { out ->
            val buffer = ByteArray(1024)
            var len: Int
            while (`in`.read(buffer).also { len = it } != -1) {
                out.write(buffer, 0, len)
            }
        }
    }
}

/**
 * Only plain files at the top level are deleted, and subdirectories keep their contents. Any
 * exception is silently ignored, including the one from iterating a null listing when the
 * directory is missing.
 */
fun deleteFiles(directory: File) {
    try {
        val files = directory.listFiles()
        for (file in files) {
            if (!file.isDirectory) {
                file.delete()
            }
        }
    } catch (e: Exception) {
    }
}

fun deleteDirectory(directory: File) {
    // Subdirectories are emptied recursively, but no directory, including this one, is removed.
    // A path that is no directory has nothing to empty.
    val files: Array<File> = directory.listFiles() ?: return
    for (file in files) {
        if (file.isDirectory) {
            deleteDirectory(file)
        } else {
            // A failed delete is not reported, and the file simply remains.
            file.delete()
        }
    }
}
