/*
 * Helpers shared across screens: a global stack of activities that can all be finished at once,
 * and picking avatar image URLs and saving them as numbered PNG files for a video. They also cover
 * the in-app review prompt, toasts, and drawing a watermark onto a bitmap.
 */
package ads

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.google.android.play.core.review.ReviewManagerFactory
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.PersonAvatar
import java.io.IOException
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Stack

/**
 * finishAllActivities casts every entry to Activity, so only activities should be pushed here.
 */
val activityStack = Stack<Any>()
fun finishAllActivities() {
    // Each entry has finish called on it in index order, and then the stack is emptied once at the
    // end.
    for (i in 0 until activityStack.size) {
        if (activityStack[i] != null) {
            if (activityStack.contains(activityStack[i])) {
                (activityStack[i] as Activity).finish()
            }
        }
    }
    activityStack.clear()
}

fun collectAvatarImages(generatedAvatarList: List<PersonAvatar>): ArrayList<String> {
    val imagesList = ArrayList<String>()
    // Takes one random image per avatar and skips avatars that have no images.
    generatedAvatarList.forEach { avatar ->
        val randomImage = avatar.images.randomOrNull()?.image
        if (randomImage != null) imagesList.add(randomImage)
    }
    // With five or fewer URLs, a second pass adds another random pick per avatar, which may repeat
    // one already chosen: 3 avatars give 6 URLs, 6 avatars give 6.
    if (imagesList.size <= 5) {
        generatedAvatarList.forEach { avatar ->
            val randomImage = avatar.images.randomOrNull()?.image
            if (randomImage != null) imagesList.add(randomImage)
        }
    }
    return imagesList
}

/**
 * Glide's submit().get() blocks until each download finishes, so this waits on the network for
 * every URL.
 */
fun saveVideoImages(context: Context, list: ArrayList<String>): ArrayList<String> {
    val tempVideoImages = File(context.filesDir, "video_temp_images")
    if (!tempVideoImages.exists()) tempVideoImages.mkdirs()
    var index = 0
    val result = ArrayList<String>()
    for (url in list) {
        try {
            // The index grows before the download, so a failed URL leaves a gap in the file
            // numbers that follow list position.
            index++
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(url)
                .set(
                    HttpGlideUrlLoader.TIMEOUT,
                    60000
                )
                .submit(512, 512).get()
            if (bitmap != null) {
                Log.d("Bitmap::", "Generated")

                // Creates the file
                val image =
                    File(tempVideoImages.absolutePath, "video_image_$index.png")
                // Files from an earlier run with the same number are replaced.
                if (image.exists()) {
                    image.delete()
                }

                val fOut = FileOutputStream(image)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.flush()
                fOut.close()

                result.add(image.absolutePath)
            }
        } catch (e: Exception) {
            // A failing URL is logged and skipped, so the result can be shorter than the list.
            Log.d("ImageBitmapGenerate::", "Error ${e.message}")
        }
    }

    // The reel drawable is saved last as file list.size + 1; a list of 4 gives video_image_5.png.
    // The drawable must be a BitmapDrawable for the cast.
    val bitmap = ContextCompat.getDrawable(context, R.drawable.video_reel_image).let {
        (it as BitmapDrawable).bitmap
    }

    if (bitmap != null) {
        val image =
            File(tempVideoImages.absolutePath, "video_image_${list.size.plus(1)}.png")

        val fOut = FileOutputStream(image)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        fOut.flush()
        fOut.close()

        result.add(image.absolutePath)
    }

    return result
}

fun requestInAppReview(activity: Activity) {
    val manager = ReviewManagerFactory.create(activity)
    // The review flow is launched only if the request succeeds; a failure is dropped silently.
    val reviewRequest = manager.requestReviewFlow()
    reviewRequest.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            manager.launchReviewFlow(activity, task.result)
        }
    }
}

fun Context.showToast(string: String) {
    Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
}

/**
 * Toasts a network failure (the HTTP client's IOException) with its message.
 */
fun Throwable.showErrorToast() {
    this.apply {
        // Only an IOException shows a toast, using the application instance as context; any other
        // throwable does nothing.
        when (this) {
            is IOException -> Toast.makeText(
                HairStyleApp.instance!!,
                message,
                Toast.LENGTH_SHORT
            ).show()

            else -> {}
        }
    }
}

fun addWatermark(context: Context, originalBitmap: Bitmap): Bitmap {
    // Load the watermark image from resources
    val watermarkBitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.watermark)

    // Create a mutable bitmap with the same dimensions as the original
    val combinedBitmap =
        Bitmap.createBitmap(
            originalBitmap.width,
            originalBitmap.height,
            originalBitmap.config!!
        )
    // Drawing goes into a new bitmap, so originalBitmap is left unchanged.
    val canvas = Canvas(combinedBitmap)

    // Draw the original image as the background
    canvas.drawBitmap(originalBitmap, 0f, 0f, null)

    // Define paint for watermark
    val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = false
        isDither = true
    }

    // Calculate watermark size
    val aspectRatio = originalBitmap.width.toFloat() / originalBitmap.height
    // aspectRatio times height equals width, so scale is width divided by watermark height. A
    // 1080-wide image with a watermark 200 tall gives 5.4, and the /8 below makes 0.675.
    val scale = originalBitmap.height.toFloat() * aspectRatio / watermarkBitmap.height

    val matrix = Matrix()
    matrix.postScale(scale / 8, scale / 8)

    // Calculate the position for the watermark
    val destinationRect =
        RectF(0f, 0f, watermarkBitmap.width.toFloat(), watermarkBitmap.height.toFloat())
    // mapRect gives the watermark's size after scaling, and that size sets the margins below.
    matrix.mapRect(destinationRect)
    val x = originalBitmap.width - destinationRect.width() - 20
    val y = originalBitmap.height - destinationRect.height() - 25
    // The translation is applied after scaling, so the image keeps a 20 px right margin and a 25
    // px bottom margin in output pixels.
    matrix.postTranslate(x, y)

    // Draw the watermark onto the combined image
    canvas.drawBitmap(watermarkBitmap, matrix, paint)

    return combinedBitmap
}
