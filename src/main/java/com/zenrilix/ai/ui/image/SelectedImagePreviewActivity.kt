package com.zenrilix.ai.ui.image

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.billing.ImageStatusCoroutine
import app.callback.DispatchTask
import app.hairstyle.ui.CropClickListener
import app.hairstyle.ui.ConfirmDialogClickListener
import app.hairstyle.ui.ImagePreviewTask
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.databinding.ActivitySelectedImagePreviewBinding
import com.zenrilix.ai.utils.Prefs
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.DismissClickListener
import java.util.UUID

/**
 * Crops and saves a picked or captured person photo. Extras: `imagePath`; to crop a saved person
 * again, `isImageUpdate` and `UUID_STR`.
 */
class SelectedImagePreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivitySelectedImagePreviewBinding
    lateinit var dialog: LoadingDialog
    val prefs: Prefs by lazy { Prefs(this) }

    /** Saves the crop off the main thread. */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    var imagePath: String = ""

    /** The saved person's id, and whether the photo is already saved (a crop of a saved one). */
    var uuid: String = ""
    var isSaved: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectedImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = LoadingDialog(this, getString(R.string.please_wait))
        imagePath = intent.getStringExtra("imagePath") ?: ""
        isSaved = intent.getBooleanExtra("isImageUpdate", false)
        uuid = intent.getStringExtra("UUID_STR") ?: UUID.randomUUID().toString()

        binding.headerLayout.backImg.setOnClickListener(CropClickListener(this, 1))
        binding.nameView.setOnClickListener(CropClickListener(this, 0))
        binding.rotateLeftImg.setOnClickListener(CropClickListener(this, 2))
        binding.rotateRightImg.setOnClickListener(CropClickListener(this, 3))
        binding.imageView.setOnCropImageCompleteListener { _, result ->
            hideProgress()
            binding.nameView.isEnabled = true
            val bitmap = if (result.isSuccessful) result.getBitmap(this) else null
            if (bitmap != null) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.use_this_photo))
                    .setPositiveButton(getString(R.string.yes), ConfirmDialogClickListener(1, this, bitmap))
                    .setNegativeButton(getString(R.string.no), DismissClickListener(0))
                    .show()
            } else {
                ImagePreviewTask(this, 0).run()
            }
        }

        // The photo is copied as a PNG into the camera folder first, then shown.
        showLoading()
        scope.launch { ImageStatusCoroutine(6, imagePath, this@SelectedImagePreviewActivity).execute() }
    }

    fun showProgress() {
        dialog.show()
    }

    fun hideProgress() {
        dialog.dismiss()
    }

    fun showLoading() {
        dialog.show()
    }

    /** Both answers of the subscription check (AdCallbackHandler 3) save the crop. */
    suspend fun checkImageCredits(bitmap: Bitmap) {
        handleImage(bitmap)
    }

    /** Runs off the main thread (ImageStatusCoroutine 6); the cropper is set on the main thread. */
    fun updatePreview() {
        runOnUiThread(DispatchTask(18, this, BitmapFactory.decodeFile(imagePath)))
    }

    /** A new person joins the saved persons with its crop. */
    fun setCroppedPath(path: String) {
        val list = prefs.getSavedPersonImage()
        list.add(SavedPersonImageModel(uuid, path))
        prefs.setSavedPersonImage(list)
    }

    fun showImage(bitmap: Bitmap) {
        binding.imageView.setImageBitmap(bitmap)
    }

    fun handleImage(bitmap: Bitmap) {
        scope.launch { ImageStatusCoroutine(7, this@SelectedImagePreviewActivity, bitmap).execute() }
    }
}
