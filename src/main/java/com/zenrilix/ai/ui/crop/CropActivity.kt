/*
 * Lets the user crop a list of photo paths one at a time and store the results under the avatar's
 * own folder. onCreate reads the avatar id and paths, then wires the header and buttons to
 * CropClickListener variants 0 to 4. It starts CropLoadCoroutine at index 0 on an IO scope. Each
 * finished crop with a bitmap goes to CropResultCoroutine with the current cropAction; one without
 * a bitmap goes to CropActionRunnable variant 0 on the main thread. The companion functions decode
 * a photo from a path and save a crop, together with its original, into files and the stored pack.
 */
package com.zenrilix.ai.ui.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.ActivityCropBinding
import com.zenrilix.ai.utils.Prefs
import crop.actions.CropActionRunnable
import crop.actions.CropClickListener
import crop.actions.CropLoadCoroutine
import crop.actions.CropResultCoroutine
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Crops an avatar's photos one after another. Extras: `id` (the avatar), `originalImageList`,
 * `isEditing`, `fileName`. Finishes with RESULT_OK and `id` = avatarId.
 */
class CropActivity : AppCompatActivity() {
    lateinit var binding: ActivityCropBinding
    lateinit var dialog: LoadingDialog

    /** Loads and saves the bitmaps off the main thread. */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    var avatarId: String? = null
    var imagePaths: ArrayList<String> = arrayListOf()
    var imageList: ArrayList<String> = arrayListOf()
    /**
     * Index into imagePaths of the photo being worked on.
     */
    var currentIndex: Int = 0
    var currentBitmap: Bitmap? = null
    var croppedBitmap: Bitmap? = null

    /** What the crop result does next: the variant of crop.actions.CropResultCoroutine. */
    val nextCropAction: Int = 0
    val doneCropAction: Int = 1
    /**
     * Starts as nextCropAction. saveBitmap reads it to decide which index a result belongs to.
     */
    var cropAction: Int = nextCropAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = LoadingDialog(this, getString(R.string.please_wait))
        avatarId = intent.getStringExtra("id")
        // A missing extra gives an empty list instead of null.
        imagePaths = intent.getStringArrayListExtra("originalImageList") ?: arrayListOf()

        binding.headerLayout.headerTitle.text = getString(R.string.crop)
        binding.headerLayout.backImg.setOnClickListener(CropClickListener(this, 0))
        binding.nextButton.setOnClickListener(CropClickListener(this, 1))
        binding.doneButton.setOnClickListener(CropClickListener(this, 2))
        binding.rotateLeftImg.setOnClickListener(CropClickListener(this, 3))
        binding.rotateRightImg.setOnClickListener(CropClickListener(this, 4))
        // The cropAction value is read when the result arrives and passed on, so changing it
        // afterwards does not affect a result already being handled.
        binding.cropImageView.setOnCropImageCompleteListener { _, result ->
            if (result.bitmap == null) runOnUiThread(CropActionRunnable(this, 0))
            else scope.launch { CropResultCoroutine(this@CropActivity, result, cropAction).run() }
        }
        scope.launch { CropLoadCoroutine(this@CropActivity, imagePaths, 0).run(this) }
    }

    fun buildImageList(paths: ArrayList<String>): ArrayList<String> {
        return ArrayList(paths)
    }

    companion object {
        @JvmStatic
        fun loadBitmap(activity: CropActivity, path: String): Bitmap? {
            // decodeFile returns null when the file is missing or cannot be decoded, hence the
            // nullable result.
            return BitmapFactory.decodeFile(path)
        }

        /**
         * Saves the crop of the photo shown before the result came (the next one is shown already
         * after Next) into the avatar's crop folder, and its original into the original folder
         * under the same name; a new photo is added to the stored avatar.
         */
        @JvmStatic
        fun saveBitmap(activity: CropActivity, bitmap: Bitmap) {
            // With cropAction at nextCropAction and currentIndex 3, the files come from
            // imagePaths[2]; with doneCropAction they come from imagePaths[3].
            val index = if (activity.cropAction == activity.nextCropAction) activity.currentIndex - 1 else activity.currentIndex
            val editing = activity.intent.getBooleanExtra("isEditing", false)
            // When editing, fileName must be present or !! throws. Otherwise each save gets a
            // fresh random name ending in .png.
            val name = if (editing) activity.intent.getStringExtra("fileName")!! else UUID.randomUUID().toString() + ".png"
            val folder = File(activity.filesDir, activity.avatarId!!)
            // The original and the crop share one name, so the pair can be matched across the two
            // folders.
            val original = File(folder, "original/$name")
            val crop = File(folder, "crop/$name")
            try {
                // Editing keeps the existing original. copyTo creates the target's missing parent
                // folders and overwrites an existing file.
                if (!editing) File(activity.imagePaths[index]).copyTo(original, true)
                // FileOutputStream does not create folders, so the crop folder must exist first.
                crop.parentFile!!.mkdirs()
                // PNG is lossless and ignores the quality argument. use closes the stream even if
                // compress throws.
                FileOutputStream(crop).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                // Any failure above shows CropActionRunnable variant 1 on the main thread and
                // returns before the prefs update.
                activity.runOnUiThread(CropActionRunnable(activity, 1))
                return
            }
            if (!editing) {
                val prefs = Prefs(activity)
                // If no pack has this id, nothing is recorded. Otherwise both absolute paths are
                // appended and the pack is written back under its own id.
                prefs.getAvatarPackDataUsingId(activity.avatarId!!)?.let {
                    it.originalImages.add(original.absolutePath)
                    it.cropImages.add(crop.absolutePath)
                    prefs.updateAvatarPackData(it.id, it)
                }
            }
        }
    }
}
