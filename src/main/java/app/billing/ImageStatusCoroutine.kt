/*
 * Runs one of several unrelated screen or file bodies, chosen by the integer stage, after casting
 * target and value to the types that stage expects. Stages 0 and 1 update the purchase-status
 * screen after a person loads or a payment check fails. Stage 4 opens the collage preview. Stages
 * 6 and 7 re-encode images and store them for the selected-image preview screen. Every other stage
 * shows a product price. If the stage and arguments don't match, the first cast throws a
 * ClassCastException.
 */
package app.billing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.Toast
import app.hairstyle.ui.ImagePreviewTask
import com.android.billingclient.api.BillingResult
import com.google.gson.Gson
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.generated.collage.CollagePreviewActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import com.zenrilix.ai.ui.pro.ProActivity
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import com.zenrilix.ai.utils.createSelectedImagesFolder
import com.zenrilix.ai.utils.createTempImagesFolderForCamera
import com.zenrilix.ai.utils.deleteFiles

// Merged coroutine bodies, selected by stage
class ImageStatusCoroutine(private val stage: Int, private val target: Any?, private val value: Any?) {

    /**
     * The stage picks one body; every stage not matched runs the last branch. All return Unit.
     */
    fun execute(): Any? {
        // Stage numbers are not contiguous, so any stage without its own branch reaches else,
        // which needs a String target and a ProActivity value.
        when (stage) {
            0 -> {
                val activity = target as ImageStatusActivity
                val person = value as Person
                // The spinner and the purchase section are hidden before the process layout is
                // shown, so only the process view stays visible when the person is displayed.
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.purchaseLayout.visibility = View.GONE
                activity.binding.processLayout.visibility = View.VISIBLE
                activity.showPerson(person)
            }
            1 -> {
                val activity = target as ImageStatusActivity
                val billingResult = value as BillingResult
                // Only the billing result's debug message is used; its response code is ignored
                // here.
                Log.d("Payment::", "Failed, ${billingResult.debugMessage}")

                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.payment_pending_try_after_some_time),
                    Toast.LENGTH_SHORT
                ).show()

                activity.binding.verifyPurchaseTv.text = activity.getString(R.string.verificationFailed)

                // After a failure the spinner is left showing beside the failed label rather than
                // hidden.
                activity.binding.progressBar.visibility = View.VISIBLE
            }
            4 -> {
                val activity = target as GeneratedAvatarActivity
                val avatarImages = value as ArrayList<*>

                // The dialog is dismissed before the next activity starts, so it is not left open
                // on this screen.
                val dialog = activity.dialog
                dialog.dismiss()

                val generatedImages = activity.generatedImages

                val intent =
                    Intent(activity, CollagePreviewActivity::class.java)
                // Both lists travel as JSON strings, so the collage screen must read these exact
                // extra keys and parse them back.
                intent.putExtra("collageGeneratedImages", Gson().toJson(avatarImages))
                intent.putExtra("generatedImagesList", Gson().toJson(generatedImages))
                activity.startActivity(intent)
            }
            5 -> {
                // Stage 5 always throws a NullPointerException, so its caller never gets Unit
                // back.
                throw NullPointerException()
            }
            6 -> {
                val path = target as String
                // decodeFile returns null for an unreadable file; the resulting
                // NullPointerException at compress is caught below, so imagePath stays unchanged.
                val bitmap = BitmapFactory.decodeFile(path)
                // For "/x/photo.jpg" this yields "photo.jpg"; a path with no slash gives
                // lastIndexOf -1, plus 1 is 0, so the whole string is kept.
                val fileName: String = path.substring(path.lastIndexOf("/") + 1)
                val activity = value as SelectedImagePreviewActivity
                val file = File(createTempImagesFolderForCamera(activity), fileName)

                if (file.exists()) {
                    file.delete()
                }
                file.deleteOnExit()
                try {
                    // PNG is lossless and ignores the quality of 90, so the bytes are PNG even
                    // when the name keeps another extension.
                    FileOutputStream(file).use { fos ->
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            90,
                            fos
                        )
                    }
                    // The activity is pointed at the new copy only after the write finishes
                    // without an exception.
                    activity.imagePath = file.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The preview refreshes even when the write failed, showing whatever imagePath
                // already held.
                activity.updatePreview()
            }
            7 -> {
                val activity = target as SelectedImagePreviewActivity
                val croppedImage = value as Bitmap

                // Unsaved images are first copied into the person's "original" folder. Saved ones
                // only get a new crop, and its path is stored in prefs.
                if (!activity.isSaved) {
                    val fileName = activity.imagePath.substring(activity.imagePath.lastIndexOf("/") + 1)
                    // For "photo.v2.jpg" the base is "photo" and the extension is ".jpg", giving
                    // "photo_<millis>.jpg". A name with no dot makes indexOf return -1, so
                    // substring throws.
                    val baseName: String = fileName.substring(0, fileName.indexOf('.'))
                    val extension: String = fileName.substring(fileName.lastIndexOf("."))
                    val newFileName = "${baseName}_${System.currentTimeMillis()}$extension"

                    val personDir = createSelectedImagesFolder(activity, activity.uuid)
                    val savedImagePath = File(personDir.absolutePath, "original")
                    val cropedImagePath = File(personDir.absolutePath, "crop")
                    // The crop folder is emptied first, so it holds only the newest crop.
                    deleteFiles(cropedImagePath)
                    val newFile = File(savedImagePath.absolutePath, newFileName)
                    if (newFile.exists()) {
                        newFile.delete()
                    }
                    // Copy the original image into the person's folder
                    FileInputStream(File(activity.imagePath)).use { input ->
                        FileOutputStream(newFile).use { output ->
                            val buffer = ByteArray(1024)
                            // Copies 1024-byte chunks until read returns -1 at end of stream,
                            // writing only the bytes actually read.
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                output.write(buffer, 0, read)
                            }
                        }
                    }

                    val croppedFile = File(cropedImagePath, newFileName)
                    if (croppedFile.exists()) {
                        croppedFile.delete()
                    }
                    try {
                        val out = FileOutputStream(croppedFile)
                        croppedImage.compress(
                            Bitmap.CompressFormat.PNG,
                            90,
                            out
                        )
                        out.close()
                        // setCroppedPath is reached only after compress and close both succeed.
                        activity.setCroppedPath(croppedFile.absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val fileName = activity.imagePath.substring(activity.imagePath.lastIndexOf("/") + 1)
                    val baseName: String = fileName.substring(0, fileName.indexOf('.'))
                    val extension: String = fileName.substring(fileName.lastIndexOf("."))
                    val newFileName = "${baseName}_${System.currentTimeMillis()}$extension"
                    val cropedImagePath = File(
                        createSelectedImagesFolder(activity, activity.uuid).absolutePath,
                        "crop"
                    )
                    // As in the unsaved path, old crops are cleared so only this one remains.
                    deleteFiles(cropedImagePath)
                    val croppedFile =
                        File(cropedImagePath, newFileName)
                    if (croppedFile.exists()) {
                        croppedFile.delete()
                    }
                    try {
                        val out = FileOutputStream(croppedFile)
                        croppedImage.compress(
                            Bitmap.CompressFormat.PNG,
                            90,
                            out
                        )
                        out.close()
                        // For a saved image, the crop path is kept in prefs under the uuid instead
                        // of on the activity.
                        activity.prefs.updateSavedPersonImagesPackImagePath(
                            activity.uuid,
                            croppedFile.absolutePath
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Runs after either branch, including when writing the crop failed.
                activity.runOnUiThread(ImagePreviewTask(activity, 2))
            }
            else -> {
                // In this stage the price string arrives as target and the activity as value, the
                // reverse of the other stages.
                val productPrice = target as String
                Log.d("ProductPrice:: ", "${productPrice}")
                val activity = value as ProActivity
                activity.binding.priceText.text = productPrice
            }
        }
        return Unit
    }
}
