/*
 * Stores bitmaps as PNG files and manages the app's image folders. Bitmaps go to the cache
 * directory, to a Pictures subfolder named by the app_name string, or scaled into
 * filesDir/original. The folder helpers create saved_images/<name>, saved_person_images/<uuid>
 * with original and crop children, and camera_temp_images under filesDir. getPersonImageDir builds
 * the same person path as createPersonImageDir without creating it. The delete helpers remove
 * files but keep directories, and decodeBitmap picks a decoder by API level.
 */
package app.imageutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.zenrilix.ai.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * PNG is lossless, so the quality value 100 has no effect; an error opening the stream reaches the
 * caller.
 */
fun Bitmap.writePng(fileName: String) {
    // Compress bitmap into the file's stream, which is closed even when compress throws
    FileOutputStream(fileName).use { stream ->
        compress(Bitmap.CompressFormat.PNG, 100, stream)
    }
}

/**
 * 将[bt]图片以PNG格式保存到缓存目录，已存在的同名文件会先被删除
 *
 * ```
 *  context.cacheDir/名称
 *             ```
 *
 */
@Throws(IOException::class)
fun saveBitmapToCache(context: Context, bt: Bitmap, gsCropImgName: String): File {
    val cropFile = File(context.cacheDir, gsCropImgName)
    // An existing file with the same name is removed first, so the result never mixes old
    // and new bytes.
    if (cropFile.exists()) cropFile.delete()
    // An IOException from opening or writing the stream propagates to the caller, as the @Throws
    // declares.
    FileOutputStream(cropFile).use { out ->
        bt.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.flush()
    }
    return cropFile
}

/**
 * 保存[texture]bitmap图片到相册的应用目录，返回保存路径，失败时返回空字符串
 *
 * ```
 * pictures目录/应用名/[resultSign]_uuid.png
 *             ```
 *
 */
fun Context.saveBitmapToPictures(packageName: String, avatarName: String, texture: Bitmap, resultSign: String?): String {
    try {
        var dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        // The folder is the public Pictures directory joined with the app_name string; mkdirs
        // below also creates any missing parents.
        dir = File(dir, getString(R.string.app_name)).toString()
        var file = File(dir)
        if (!file.exists()) {
            file.mkdirs() //创建文件夹
        }
        // The random UUID keeps repeated saves from overwriting each other.
        val name = "_" + UUID.randomUUID()
        // With resultSign "style" the name becomes style_<uuid>.png; a null resultSign is written
        // as the text null.
        val fileName = resultSign + name + ".png"
        // The returned path is exactly the one written here, so it can be handed to
        // scanMediaFiles.
        texture.writePng("$dir/$fileName")
        return "$dir/$fileName"
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

/**
 * 将图片缩放到1024高度后保存到original目录
 * @param bitmap 要缩放的图片
 *
 */
fun saveScaledOriginal(context: Context, bitmap: Bitmap?, name: String) {
    // A null bitmap throws NullPointerException at the !! below, which this IOException catch does
    // not handle.
    try {

        // 计算缩放比例.
        val width = bitmap!!.width
        val matrix = Matrix()

        val height = bitmap.height
        // The factor maps the height to 1024 and scales the width by the same factor. A 1500x2048
        // bitmap gives 0.5 and becomes 750x1024, and images shorter than 1024 are enlarged.
        val scale = 1024f / height
        matrix.postScale(scale, scale)
        val createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        // The target is filesDir/original/<name>, and an existing file of that name is
        // overwritten.
        val file = File(context.filesDir, "original")
        file.mkdirs()
        FileOutputStream("$file/$name").use { outputStream ->
            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream) //压缩并保存
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

fun Context.scanMediaFiles(pathList: List<String?>) {
    val paths = pathList.toTypedArray()
    // A null MIME type array lets the scanner infer each type from the file extension; the
    // callback logs each path as its scan finishes.
    MediaScannerConnection.scanFile(this, paths, null) { path, _ -> Log.d("Scan complete for: ", path) }
}

fun getSavedImagesDir(context: Context, name: String?): File {
    val savedDir = File(context.filesDir, "saved_images")
    if (!savedDir.exists()) {
        savedDir.mkdirs()
    }
    // For example, name "abc" yields filesDir/saved_images/abc, created if missing.
    val subDir = File(savedDir.absolutePath, name)
    if (!subDir.exists()) {
        subDir.mkdirs()
    }
    return subDir
}

fun createPersonImageDir(context: Context, uuid: String): File {
    val personImagesDir = File(context.filesDir, "saved_person_images")
    if (!personImagesDir.exists()) {
        personImagesDir.mkdirs()
    }
    val personDir = File(personImagesDir.absolutePath, uuid)
    if (!personDir.exists()) {
        personDir.mkdirs()
    }
    // Each person directory always gets "original" and "crop" subdirectories.
    File(personDir.absolutePath, "original").mkdirs()
    File(personDir.absolutePath, "crop").mkdirs()
    // Returns the person folder itself, not its original or crop child.
    return personDir
}

fun getCameraTempDir(context: Context): File {
    val tempDir = File(context.filesDir, "camera_temp_images")
    if (!tempDir.exists()) {
        tempDir.mkdirs()
    }
    return tempDir
}

// Deletes the files in the directory tree, keeping the directories themselves
fun deleteFilesRecursively(file: File) {
    // listFiles returns null when the path is not a readable directory, and the non-null type then
    // makes this line throw NullPointerException.
    val files: Array<File> = file.listFiles()
    for (child in files) {
        if (child.isDirectory) {
            // Recursing empties subfolders but leaves each directory in place; a failed delete
            // returns false without notice.
            deleteFilesRecursively(child)
        } else {
            child.delete()
        }
    }
}

fun deleteFilesQuietly(file: File) {
    try {
        // Unlike deleteFilesRecursively, a null listing is swallowed by the catch, and subfolders
        // and their contents are left untouched.
        val files: Array<File> = file.listFiles()
        for (child in files) {
            if (!child.isDirectory) {
                child.delete()
            }
        }
    } catch (e: Exception) {
    }
}

@Throws(IOException::class)
fun decodeBitmap(context: Context, uri: Uri): Bitmap {
    // ImageDecoder only exists from API 28, so older versions use MediaStore.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        // A null result from getBitmap throws NullPointerException here instead of being returned.
        return bitmap!!
    }
    val source = ImageDecoder.createSource(context.contentResolver, uri)
    // If decoding fails, the IOException goes to the caller.
    val bitmap = ImageDecoder.decodeBitmap(source)
    return bitmap!!
}

/**
 * Points to the same folder createPersonImageDir returns but creates nothing, so the folder may
 * not exist.
 */
fun getPersonImageDir(context: Context, uuid: String): File {
    val personImagesDir = File(context.filesDir, "saved_person_images")
    return File(personImagesDir.absolutePath, uuid)
}
